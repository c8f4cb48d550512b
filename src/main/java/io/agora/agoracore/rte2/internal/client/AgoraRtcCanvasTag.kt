/*
 * Pairs a video canvas with its source id and optional connection.
 */
package io.agora.agoracore.rte2.internal.client

import io.agora.rtc2.RtcConnection
import io.agora.rtc2.video.VideoCanvas

data class AgoraRtcCanvasTag(var canvas : VideoCanvas, var sourceId: String, var connection: RtcConnection? = null)
