/*
 * Mutable model for one member row, holding user info, media streams and display state: audio,
 * video, screen share, avatar text and color, and sort priority. updateStream and removeStream
 * match list entries by isSameStream.
 */
package cn.jalvilia.component.members

import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo

class FcrUIMemberData(
    var userInfo: AgoraBaseUserInfo, var streams: MutableList<AgoraRteStreamInfo> = mutableListOf()) {
    var isLocalUser = false
    var isVideoOn = false
    /**
     * Both device fields start as ERROR until a caller sets them.
     */
    var videoDevice: MediaDeviceType = MediaDeviceType.ERROR
    var isAudioOn = false
    var audioDevice: MediaDeviceType = MediaDeviceType.ERROR
    var isShareScreen = false
    var avatarStr: String = ""
    var avatarColorStr: String = ""
    var sortingPriority: FcrUIMemberSortingPriority = FcrUIMemberSortingPriority.None
    /**
     * Removes every stream that isSameStream matches, then appends the new one, so [a, b] updated
     * with b' becomes [a, b'].
     */
    fun updateStream(stream: AgoraRteStreamInfo) {
        streams.removeAll {
            it.isSameStream(stream)
        }
        streams.add(stream)
    }

    fun removeStream(stream: AgoraRteStreamInfo) {
        // Does nothing when no stream matches.
        streams.removeAll {
            it.isSameStream(stream)
        }
    }
}
