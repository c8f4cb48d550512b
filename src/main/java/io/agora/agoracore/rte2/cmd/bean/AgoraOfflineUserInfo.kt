/*
 * Extends AgoraUserRes with a type, a nullable operator, stream uuid, streams and properties;
 * connectorType stays null because it is not forwarded.
 */
package io.agora.agoracore.rte2.cmd.bean

class AgoraOfflineUserInfo(
        userUuid: String,
        userName: String,
        role: String,
        val type: Int,
        val operator: AgoraUserRes?,
        val streamUuid: String,
        val streams: List<AgoraBaseStreamRes>,
        val userProperties: MutableMap<String, Any>

) : AgoraUserRes(userUuid, userName, role)
