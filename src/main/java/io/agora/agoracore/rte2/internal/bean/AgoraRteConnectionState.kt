/*
 * Connection states with integer codes from one for DISCONNECTED to five for ABORTED.
 */
package io.agora.agoracore.rte2.internal.bean

enum class AgoraRteConnectionState(val value: Int) {
    DISCONNECTED(1),
    CONNECTING(2),
    CONNECTED(3),
    RECONNECTING(4),
    ABORTED(5)
}
