/*
 * Identifies local media devices by integer code, starting at one.
 */
package io.agora.agoracore.rte2.pub.bean

enum class AgoraRteDeviceType(val value: Int) {
    CAMERA(1), MIC(2), SPEAKER(3)
}
