package io.agora.agoracore.rte2.pub.track.bean

import android.util.Size

/**
 * 屏幕共享参数
 * @param dimensions [Size] 尺寸
 * @param frameRate [Int] 帧率
 * @param bitrate [Int] 码率
 * @param hasAudio [Boolean] 是否带系统声音
 */
data class AgoraRteScreenCaptureParams(
    var dimensions: Size,
    var frameRate: Int,
    var bitrate: Int,
    var hasAudio: Boolean
)
