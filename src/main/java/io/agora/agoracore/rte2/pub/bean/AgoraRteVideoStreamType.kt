/*
 * Selects the high or low video stream, coded 0 and 1.
 */
package io.agora.agoracore.rte2.pub.bean

enum class AgoraRteVideoStreamType(val value: Int) {
    HIGH(0),
    LOW(1)
}
