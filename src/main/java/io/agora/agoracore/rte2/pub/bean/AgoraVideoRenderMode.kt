package io.agora.agoracore.rte2.pub.bean

/**
 * How a video fills its view; the value is the render mode the engine's canvas takes.
 */
enum class AgoraVideoRenderMode(val value: Int) {
    /**
     * Fills the view and crops what overflows.
     */
    HIDDEN(1),

    /**
     * Shows the whole frame and leaves bars where the ratios differ.
     */
    FIT(2)
}
