/*
 * Models a video window built from an RTE stream. The factory derives zoom, render, screen-sharing
 * and audio-source flags from the stream and copies the owner's id, name and role onto the
 * inherited window fields. sortingPriority then turns these flags into a rank for the main view.
 * Pinned or sharing windows rank first, then spotlighted speakers when the spotlight pool is not
 * ignored, then sharing owners, then role and media state.
 */
package cn.jalvilia.video.window.model

import cn.jalvilia.stream.FcrVideoStream
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteRoomConnectorType
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType

/**
 * 视频类型窗口的数据
 */
data class FcrUIVideoWindowData(
    /** 视频信息流**/
    val streamId: String,

    /** 对应的音频信息流 **/
    var audioStreamId: String,

    var isZoomOut: Boolean,

    var hasMicrophoneAudioStreamPermission: Boolean,

    var hasVideoStream: Boolean,

    var videoSourceType: AgoraRteVideoSourceType,

    var audioSourceType: AudioSourceType,

    var audioStreamConnectorType: AgoraRteRoomConnectorType,

    var isNewSharing: Boolean = false,

    var isSpeakerSpotlight: Boolean = false,

    var canShowSpeakerSpotlight: Boolean = false,
) : FcrUIWindowData(FcrUIWindowType.VIDEO) {

    companion object {
        fun from(stream: AgoraRteStreamInfo): FcrUIVideoWindowData {
            return stream.run {
                val userInfo = owner
                // The audio stream id starts equal to the video stream id; it is a var, so it can
                // be reassigned after creation.
                val audioStreamId = streamId
                FcrUIVideoWindowData(
                    streamId = streamId,
                    audioStreamId = audioStreamId,
                    isZoomOut = FcrVideoStream.isZoomOut(stream),
                    hasMicrophoneAudioStreamPermission = false,
                    hasVideoStream = FcrVideoStream.enableRenderVideo(stream),
                    videoSourceType = videoSourceType,
                    audioSourceType = convertToAudioSourceType(this),
                    audioStreamConnectorType = connectorType,
                    isNewSharing = false,
                    isSpeakerSpotlight = false,
                    canShowSpeakerSpotlight = false,
                ).apply {
                    // isSharing is set before the permission is computed because the permission
                    // reads it to choose between the screen-audio check and the mic-audio check.
                    // This overwrites the false passed to the constructor.
                    isSharing = FcrVideoStream.isScreenSharing(stream)
                    hasMicrophoneAudioStreamPermission = if (isSharing) {
                        isOpenScreenAudioDevice()
                    } else {
                        isOpenMicAudioDevice()
                    }
                    userId = userInfo.userId
                    userName = userInfo.userName
                    ownerRoleType = userInfo.role
                }
            }
        }

        /**
         * With no connector, audio is local: loopback for a screen share and microphone otherwise.
         * PSTN, SIP and H323 map one to one. Because the when is an expression with no else, it
         * must cover every connector type, so a new type needs a branch here.
         */
        private fun convertToAudioSourceType(stream: AgoraRteStreamInfo): AudioSourceType {
            return when (stream.connectorType) {
                AgoraRteRoomConnectorType.NONE -> {
                    if (FcrVideoStream.isScreenSharing(stream)) {
                        AudioSourceType.LOOPBACK
                    } else {
                        AudioSourceType.MICROPHONE
                    }
                }
                AgoraRteRoomConnectorType.PSTN -> {
                    AudioSourceType.PSTN
                }
                AgoraRteRoomConnectorType.SIP -> {
                    AudioSourceType.SIP
                }
                AgoraRteRoomConnectorType.H323 -> {
                    AudioSourceType.H323
                }
            }
        }
    }

    //-----------------------------------common----------------------------------------
    override val id: String
        get() = streamId

    /**
     * The checks run in a fixed order and the first match wins. Example: an unpinned, non-sharing
     * host with the spotlight flag set ranks SPEAKER_SPOTLIGHT. With ignoredSpeakerSpotlightPool
     * true, the same window falls through to HOST, unless hasSharingOwner is set, in which case it
     * ranks SCREEN_SHARING_OWNER.
     */
    override fun sortingPriority(ignoredSpeakerSpotlightPool: Boolean): FcrUIVideoWindowMainSortingPriority {
        return if (isPin || isSharing) {
            FcrUIVideoWindowMainSortingPriority.FOCUS
        } else if (!ignoredSpeakerSpotlightPool && isSpeakerSpotlight) {
            FcrUIVideoWindowMainSortingPriority.SPEAKER_SPOTLIGHT
        } else if (!isSharing && hasSharingOwner) {
            FcrUIVideoWindowMainSortingPriority.SCREEN_SHARING_OWNER
        } else {
            // Role and local checks come before media state, so a host with camera and mic off
            // still ranks HOST, and a local cohost ranks MYSELF.
            if (ownerRoleType == AgoraRteRole.HOST) {
                FcrUIVideoWindowMainSortingPriority.HOST
            } else if (isLocalWindow) {
                FcrUIVideoWindowMainSortingPriority.MYSELF
            } else if (ownerRoleType == AgoraRteRole.COHOST) {
                FcrUIVideoWindowMainSortingPriority.COHOST
            } else if (hasVideoStream && hasMicrophoneAudioStreamPermission) {
                FcrUIVideoWindowMainSortingPriority.BOTH_OPEN
            } else if (hasVideoStream) {
                FcrUIVideoWindowMainSortingPriority.CAMERA_OPEN
            } else if (hasMicrophoneAudioStreamPermission) {
                FcrUIVideoWindowMainSortingPriority.MICROPHONE_OPEN
            } else {
                FcrUIVideoWindowMainSortingPriority.NONE
            }
        }
    }

    /**
     * A sharing window renders even when hasVideoStream is false.
     */
    fun enableRenderVideo() = isSharing || hasVideoStream

    /**
     * These connector checks read audioStreamConnectorType, which is copied from the stream's
     * connector when the window is created.
     */
    fun isPSTN() = audioStreamConnectorType == AgoraRteRoomConnectorType.PSTN

    fun isNone() = audioStreamConnectorType == AgoraRteRoomConnectorType.NONE
}
