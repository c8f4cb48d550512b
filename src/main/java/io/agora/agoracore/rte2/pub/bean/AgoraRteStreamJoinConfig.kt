/*
 * Collects the options for joining a stream. Every constructor field has a default, so an empty
 * constructor gives streamType NONE with camera video and mic audio. videoSourceState and
 * audioSourceState are declared in the body, so equals, hashCode, toString, copy and the component
 * functions all leave them out.
 */
package io.agora.agoracore.rte2.pub.bean

data class AgoraRteStreamJoinConfig(
    var videoEncoderConfig: AgoraRteVideoEncoderConfig? = null,
    var videoSourceId: String? = null,
    var audioSourceId: String? = null,
    var streamName: String? = null,
    var streamType: AgoraRteStreamType = AgoraRteStreamType.NONE,
    var videoSourceType: AgoraRteVideoSourceType = AgoraRteVideoSourceType.CAMERA,
    var audioSourceType: AgoraRteAudioSourceType = AgoraRteAudioSourceType.MIC,
) {
    /**
     * Plain Int that starts at 0, unlike the enum-typed source states in AgoraRteStreamInfo.
     */
    var videoSourceState: Int = 0
    var audioSourceState: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgoraRteStreamJoinConfig) return false

        // Compares exactly the seven constructor fields, in declaration order.
        if (videoEncoderConfig != other.videoEncoderConfig) return false
        if (videoSourceId != other.videoSourceId) return false
        if (audioSourceId != other.audioSourceId) return false
        if (streamName != other.streamName) return false
        if (streamType != other.streamType) return false
        if (videoSourceType != other.videoSourceType) return false
        if (audioSourceType != other.audioSourceType) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with 0 for null. It covers
        // the same fields as equals, so equal configs always hash the same.
        var result = videoEncoderConfig?.hashCode() ?: 0
        result = 31 * result + (videoSourceId?.hashCode() ?: 0)
        result = 31 * result + (audioSourceId?.hashCode() ?: 0)
        result = 31 * result + (streamName?.hashCode() ?: 0)
        result = 31 * result + streamType.hashCode()
        result = 31 * result + videoSourceType.hashCode()
        result = 31 * result + audioSourceType.hashCode()
        return result
    }

    override fun toString(): String {
        return "AgoraRteStreamJoinConfig(videoEncoderConfig=$videoEncoderConfig," +
                " videoSourceId=$videoSourceId, " +
                "audioSourceId=$audioSourceId, " +
                "streamName=$streamName, " +
                "streamType=$streamType, " +
                "videoSourceType=$videoSourceType, " +
                "audioSourceType=$audioSourceType)"
    }


}
