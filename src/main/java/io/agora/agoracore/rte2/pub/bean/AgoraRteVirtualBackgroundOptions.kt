package io.agora.agoracore.rte2.pub.bean

/**
 * Virtual background settings. A null source or color keeps the one set before.
 */
data class AgoraRteVirtualBackgroundOptions(
    /**
     * 1 color, 2 image, 3 blur, 4 video
     */
    var type: Int = 1,
    /**
     * Path of the image or video
     */
    var source: String? = null,
    /**
     * Background color as 0xRRGGBB
     */
    var color: Int? = null
)
