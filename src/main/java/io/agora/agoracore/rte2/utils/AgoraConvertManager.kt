/*
 * Maps between stream type enums and pairs of 0/1 video and audio flags, and maps RTM link states
 * to connection states.
 */
package io.agora.agoracore.rte2.utils

import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamType
import io.agora.rtm.RtmConstants

object AgoraConvertManager {

    /**
     * Here 1 means on, and null counts the same as 0. For example, (1, null) gives VIDEO and
     * (null, null) gives NONE. Any other value, such as 2, falls through to NONE unless the other
     * flag alone is 1.
     */
    fun getStreamType(videoState : Int?, audioState : Int?) : AgoraRteStreamType{
        return if(videoState == 1 && audioState == 1){
            AgoraRteStreamType.BOTH
        }else if (videoState == 1 && (audioState == 0 || audioState == null)){
            AgoraRteStreamType.VIDEO
        }else if ((videoState == 0 || videoState == null) && audioState == 1){
            AgoraRteStreamType.AUDIO
        }else{
            AgoraRteStreamType.NONE
        }
    }

    /**
     * Returns [video, audio]. NONE and any other type give [0, 0]. For BOTH, VIDEO, AUDIO and
     * NONE, passing the result to getStreamType returns the original type.
     */
    fun getVideoAudioState(streamType: AgoraRteStreamType) : IntArray{
        var videoState = 0
        var audioState = 0
        when (streamType) {
            AgoraRteStreamType.BOTH -> {
                videoState = 1
                audioState = 1
            }
            AgoraRteStreamType.VIDEO -> {
                videoState = 1
                audioState = 0
            }
            AgoraRteStreamType.AUDIO -> {
                videoState = 0
                audioState = 1
            }
            else -> {}
        }
        return intArrayOf(videoState, audioState)
    }

    /**
     * SUSPENDED maps to null, meaning no matching connection state. FAILED becomes ABORTED, and
     * IDLE is treated as DISCONNECTED. The when is an exhaustive expression, so a new link state
     * fails compilation here until it is mapped.
     */
    fun convertConnectionState(state: RtmConstants.RtmLinkState): AgoraRteConnectionState? {
        return when (state) {
            RtmConstants.RtmLinkState.CONNECTING -> AgoraRteConnectionState.CONNECTING
            RtmConstants.RtmLinkState.CONNECTED -> AgoraRteConnectionState.CONNECTED
            RtmConstants.RtmLinkState.FAILED -> AgoraRteConnectionState.ABORTED
            RtmConstants.RtmLinkState.SUSPENDED -> null
            RtmConstants.RtmLinkState.DISCONNECTED -> AgoraRteConnectionState.DISCONNECTED
            RtmConstants.RtmLinkState.IDLE -> AgoraRteConnectionState.DISCONNECTED
        }
    }
}
