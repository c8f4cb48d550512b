/*
 * Names each command with an integer code, grouped in blocks for room (2–5), user (20–26), stream
 * (40–41) and message (99, 101) events.
 */
package io.agora.agoracore.rte2.cmd

enum class AgoraCMDId(var value: Int) {
    RoomInfoChanged(2),
    RoomPropertyChanged(4),
    RoomPropertiesChanged(5),

    UserJoinOrLeave(20),
    UserInfoChange(21),
    UserPropertyChanged(22),
    UserPropertiesChanged(23),
    UserPrivatePropertiesChanged(26),
    UserRoleChanged(24),

    StreamStateChange(40),
    StreamsStateChange(41),

    CustomMsgReceived(99),
    PeerMsgReceived(101),
}
