/*
 * Screen capture targets, each carrying its integer code in value.
 */
package io.agora.agoracore.rte2.pub.bean

enum class AgoraRteScreenCaptureType(val value: Int) {
    SCREEN(1), WINDOW(2),
}
