/*
 * Maps the kick-out kinds CANCEL, FOREVER and ONCE to the Int states 0, 1 and 2.
 */
package io.agora.agoracore.rte2.cmd.bean

enum class AgoraUserKickOutType(val state: Int) {
    CANCEL(0),
    FOREVER(1),
    ONCE(2)
}
