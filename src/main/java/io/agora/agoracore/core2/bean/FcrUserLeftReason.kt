/*
 * Reasons a user left, each with a fixed integer code.
 */
package io.agora.agoracore.core2.bean

enum class FcrUserLeftReason(val value: Int) {
    LEAVEROOM(1),KICKOUT(2)
}
