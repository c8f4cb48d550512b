/*
 * Reports the local user being moved to another room, optionally with the operator and a join
 * value.
 */
package io.agora.agoracore.core2.bean

import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

data class FcrLocalUserWaitingRoomMovedEvent(
    val targetRoomId: String,
    val operatorUser: AgoraBaseUserInfo?,
    val joinRoomTicket: String? = null
)
