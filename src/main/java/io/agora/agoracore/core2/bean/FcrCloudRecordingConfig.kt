/*
 * Cloud recording settings: an optional video encoder config and an audio profile, both null by
 * default.
 */
package io.agora.agoracore.core2.bean

import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoEncoderConfig

data class FcrCloudRecordingConfig(var videoEncoderConfig: AgoraRteVideoEncoderConfig? = null, var audioProfile: FcrCloudRecordingAudioProfile? = null)
