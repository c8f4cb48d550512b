package io.agora.agoracore.rte2.pub.track.bean

/**
 * Width and height of a video, in pixels.
 */
data class AgoraRteVideoSize(
    var width: Int,
    var height: Int
)
