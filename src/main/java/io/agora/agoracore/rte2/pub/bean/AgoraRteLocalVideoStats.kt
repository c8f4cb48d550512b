/*
 * Immutable snapshot of local video sending statistics: bitrates in bps, send and capture frame
 * rates, packet loss rate, and encoded frame size.
 */
package io.agora.agoracore.rte2.pub.bean

import io.agora.agoracore.rte2.pub.track.bean.AgoraRteVideoSize

data class AgoraRteLocalVideoStats(
    /**
     * 视频的码率（bps），不包括重传。
     */
    val sendBitrate: Int,
    /**
     * 视频的发送帧率--fps
     */
    val sendFrameRate: Int,
    val sendPacketLossRate: Int,
    val dimensions: AgoraRteVideoSize,
    /**
     * 设备的采集帧率
     */
    val frameRate: Int,
    /**
     * 视频的编码码率（bps）
     */
    val bitrate: Int
)
