/*
 * Immutable snapshot of received remote video: bitrate, frame size and frame rate.
 */
package io.agora.agoracore.rte2.pub.bean

import io.agora.agoracore.rte2.pub.track.bean.AgoraRteVideoSize

data class AgoraRteRemoteVideoStats(
    val receiveBitrate: Int,
    val dimensions: AgoraRteVideoSize,
    /**
     * 视频接收帧率
    */
    val frameRate: Int,
)
