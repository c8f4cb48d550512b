/*
 * Holds a screen-capture state and reason; both flags require reason 0.
 */
package io.agora.agoracore.rte2.internal

data class AgoraRtcScreenCaptureData(
    var state: Int,
    var reason: Int
) {
    val isScreenCapturing get() = state == 1 && reason == 0
    val isScreenSharing get() = state == 2 && reason == 0
}
