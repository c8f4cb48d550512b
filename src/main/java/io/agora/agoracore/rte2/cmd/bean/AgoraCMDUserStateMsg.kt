/*
 * Holds one user's uuid, name, role and optional connector type, plus the acting user.
 */
package io.agora.agoracore.rte2.cmd.bean

class AgoraCMDUserStateMsg(
        val userUuid: String,
        val userName: String,
        val role: String,
        val connectorType: Int? = null,
        val operator: AgoraUserRes,
)
