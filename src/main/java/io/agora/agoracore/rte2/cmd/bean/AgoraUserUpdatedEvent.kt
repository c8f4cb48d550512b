/*
 * Holds one user-update notice: who made the change, which users changed, and why.
 */
package io.agora.agoracore.rte2.cmd.bean

import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo

data class AgoraUserUpdatedEvent(
    var operatorUser: AgoraRteUserInfo?,
    var modifiedUser: List<AgoraRteUserInfo>,
    var reason: AgoraUserUpdatedReason
)
