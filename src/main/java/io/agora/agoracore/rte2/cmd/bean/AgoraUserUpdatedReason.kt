/*
 * Gives the reason codes for a user update, each paired with an integer.
 */
package io.agora.agoracore.rte2.cmd.bean

enum class AgoraUserUpdatedReason(val value: Int) {
    NAME(1),
    ROLE(2);
}
