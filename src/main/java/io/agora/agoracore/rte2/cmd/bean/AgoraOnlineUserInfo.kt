/*
 * Same shape as AgoraOfflineUserInfo without an operator; connectorType stays null because it is
 * never forwarded.
 */
package io.agora.agoracore.rte2.cmd.bean

class AgoraOnlineUserInfo(
        userUuid: String,
        userName: String,
        role: String,
        val type: Int,
        val streamUuid: String,
        val streams: List<AgoraBaseStreamRes>,
        val userProperties: MutableMap<String, Any>

) : AgoraUserRes(userUuid, userName, role)
