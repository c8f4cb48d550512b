package io.agora.agoracore.rte2.pub.bean

/**
 * value is the integer code for the level: LOW is 1, ULTRALOW is 2.
 */
enum class AgoraRteStreamLatencyLevel(val value: Int) {
    /**
     * Low latency mode.
     */
    LOW(1),

    /**
     * Ultra-low latency mode.
     */
    ULTRALOW(2),
}
