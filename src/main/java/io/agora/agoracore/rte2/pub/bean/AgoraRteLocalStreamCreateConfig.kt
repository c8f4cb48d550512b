/*
 * Describes a local stream to create; only its type is required.
 */
package io.agora.agoracore.rte2.pub.bean

public data class AgoraRteLocalStreamCreateConfig(
    var streamName: String? = null,
    var streamType: AgoraRteStreamType,
    var videoSourceType: AgoraRteVideoSourceType = AgoraRteVideoSourceType.CAMERA,
    var audioSourceType: AgoraRteAudioSourceType = AgoraRteAudioSourceType.MIC,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore these ids.
     */
    var videoSourceId: String? = null
    var audioSourceId: String? = null
}
