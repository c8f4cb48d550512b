/*
 * Holds one stream's source types, source states and publish states together with its owner, and
 * answers questions about the stream by combining those fields. Each has...Stream check needs the
 * publish state Open and a matching source type. Each isOpen...Device check needs the source state
 * OPEN and a matching source type. Each ...Enable check needs both. Identity rests on streamId
 * alone: equals, hashCode and isSameStream ignore every other field.
 */
package io.agora.agoracore.rte2.pub.bean

data class AgoraRteStreamInfo(
    val streamId: String,
    var streamName: String?,
    var videoSourceType: AgoraRteVideoSourceType,
    var audioSourceType: AgoraRteAudioSourceType,
    var videoSourceState: AgoraRteMediaSourceState,
    var audioSourceState: AgoraRteMediaSourceState,
    var videoState: AgoraMediaState,
    var audioState: AgoraMediaState,
    val owner: AgoraBaseUserInfo,
    var updateTime: Long?,
    var videoSourceId: String? = null,
    var audioSourceId: String? = null,
    var connectorType: AgoraRteRoomConnectorType = AgoraRteRoomConnectorType.NONE
) {

    /**
     * Only construction replaces a null or empty name with DEF_STREAM_NAME; a later assignment of
     * null or "" to streamName is kept as given.
     */
    init {
        if (streamName.isNullOrEmpty()) {
            streamName = DEF_STREAM_NAME
        }
    }

    /**
     * Any connector type other than NONE rules the stream out, even when its video source is
     * CAMERA.
     */
    fun isMainStream(): Boolean {
        return connectorType == AgoraRteRoomConnectorType.NONE && videoSourceType == AgoraRteVideoSourceType.CAMERA
    }

    fun isScreenStream(): Boolean {
        return connectorType == AgoraRteRoomConnectorType.NONE && videoSourceType == AgoraRteVideoSourceType.SCREEN
    }

    /**
     * Reads only the publish states and ignores the source states. For example, videoState Open
     * with audioState not Open gives VIDEO, even if the audio device is OPEN.
     */
    fun getStreamType(): AgoraRteStreamType {
        return if (videoState == AgoraMediaState.Open && audioState == AgoraMediaState.Open) {
            AgoraRteStreamType.BOTH
        } else if (videoState == AgoraMediaState.Open) {
            AgoraRteStreamType.VIDEO
        } else if (audioState == AgoraMediaState.Open) {
            AgoraRteStreamType.AUDIO
        } else {
            AgoraRteStreamType.NONE
        }
    }

    fun isSameStream(streamInfo: AgoraRteStreamInfo): Boolean {
        return streamId == streamInfo.streamId
    }

    /**
     * For example, audioSourceType MIC with audioState Open but audioSourceState not OPEN gives
     * false.
     */
    fun isMicAudioEnable(): Boolean {
        return hasMicAudioStream() && isOpenMicAudioDevice()
    }

    /**
     * Screen audio is the LOOPBACK source type, so a MIC source never counts here.
     */
    fun isScreenAudioEnable(): Boolean {
        return hasScreenAudioStream() && isOpenScreenAudioDevice()
    }

    fun isCameraVideoEnable(): Boolean {
        return hasCameraVideoStream() && isOpenCameraVideoDevice()
    }

    fun isScreenVideoEnable(): Boolean {
        return hasScreenVideoStream() && isOpenScreenVideoDevice()
    }

    /**
     * Checks the publish state, not the device. A camera whose source state is not OPEN can still
     * pass here, and then fails isCameraVideoEnable.
     */
    fun hasCameraVideoStream(): Boolean {
        return videoState == AgoraMediaState.Open && videoSourceType == AgoraRteVideoSourceType.CAMERA
    }

    fun hasScreenVideoStream(): Boolean {
        return videoState == AgoraMediaState.Open && videoSourceType == AgoraRteVideoSourceType.SCREEN
    }

    fun isOpenCameraVideoDevice(): Boolean {
        return videoSourceType == AgoraRteVideoSourceType.CAMERA && videoSourceState == AgoraRteMediaSourceState.OPEN
    }

    fun isOpenScreenVideoDevice(): Boolean {
        return videoSourceType == AgoraRteVideoSourceType.SCREEN && videoSourceState == AgoraRteMediaSourceState.OPEN
    }

    fun hasMicAudioStream(): Boolean {
        return audioSourceType == AgoraRteAudioSourceType.MIC && audioState == AgoraMediaState.Open
    }

    fun hasScreenAudioStream(): Boolean {
        return audioSourceType == AgoraRteAudioSourceType.LOOPBACK && audioState == AgoraMediaState.Open
    }

    fun isOpenMicAudioDevice(): Boolean {
        return audioSourceType == AgoraRteAudioSourceType.MIC && audioSourceState == AgoraRteMediaSourceState.OPEN
    }

    fun isOpenScreenAudioDevice(): Boolean {
        return audioSourceType == AgoraRteAudioSourceType.LOOPBACK && audioSourceState == AgoraRteMediaSourceState.OPEN
    }

    /**
     * A copy with different states or a different owner still equals the original, so list lookups
     * and set membership match on the stream id alone.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is AgoraRteStreamInfo && other.streamId == this.streamId
    }

    // Must stay consistent with equals, which compares only streamId
    override fun hashCode(): Int {
        return streamId.hashCode()
    }

    /**
     * Prints owner last and leaves out updateTime.
     */
    override fun toString(): String {
        return "AgoraRteStreamInfo(streamId='$streamId', " +
                "streamName=$streamName, " +
                "videoSourceType=$videoSourceType, " +
                "audioSourceType=$audioSourceType, " +
                "videoSourceState=$videoSourceState, " +
                "audioSourceState=$audioSourceState, " +
                "videoState=$videoState, " +
                "audioState=$audioState, " +
                "videoSourceId=$videoSourceId, " +
                "audioSourceId=$audioSourceId," +
                " connectorType=$connectorType"+
                ", owner=$owner)"
    }

    companion object {
        const val DEF_STREAM_NAME = "default"
    }
}
