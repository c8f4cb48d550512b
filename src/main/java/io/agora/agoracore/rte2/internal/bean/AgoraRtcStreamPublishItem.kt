/*
 * Mutable record of one stream's publishing state. It holds the RTC connection and whether it has
 * joined, the channel media options and the token. It also keeps the audio and video source ids,
 * their types and open states, and whether each track has been published. Every field is a plain
 * var with no checks, so callers set and read them in whatever order their flow needs.
 */
package io.agora.agoracore.rte2.internal.bean

import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.RtcConnection

class AgoraRtcStreamPublishItem {
    /**判断是否是主连接*/
    var isMainConnection = false

    /**执行事件是否成功*/
    var executeSuccess = false

    /**视频是否推送成功*/
    var videoHasPublished: Boolean = false

    /**音频是否推送成功 */
    var audioHasPublished: Boolean = false

    /**媒体流连接 */
    var connection: RtcConnection? = null

    /**
     * Tracks whether the connection has joined its channel, which is separate from whether
     * connection is non-null.
     */
    var connectionIsJoin = false

    /**token   */
    var token: String? = null

    /**音频索引 */
    var audioSourceId: String? = null

    /**视频索引 */
    var videoSourceId: String? = null

    /**视频流索引 */
    var videoStreamIndex: Boolean? = null

    var mediaOption: ChannelMediaOptions? = null

    /**视频的源类型*/
    var videoSourceType: AgoraRteVideoSourceType = AgoraRteVideoSourceType.CAMERA

    /**音频的源类型*/
    var audioSourceType: AgoraRteAudioSourceType = AgoraRteAudioSourceType.MIC

    /**视频源是否开启*/
    var videoSourceState: AgoraRteMediaSourceState = AgoraRteMediaSourceState.CLOSE

    /**音频源是否开启*/
    var audioSourceState: AgoraRteMediaSourceState = AgoraRteMediaSourceState.CLOSE


    /**
     * Shows connection.localUid as streamId and prints null when no connection is set. The token
     * appears in plain text in the output.
     */
    override fun toString(): String {
        return "Item(streamId=${connection?.localUid},videoHasPublished=$videoHasPublished, " +
                "audioHasPublished=$audioHasPublished, token=$token, videoSourceType=$videoSourceType, " +
                "audioSourceType=$audioSourceType, videoSourceState=$videoSourceState, audioSourceState=$audioSourceState," +
                " isMainConnection=$isMainConnection, connectionIsJoin=$connectionIsJoin)"
    }
}
