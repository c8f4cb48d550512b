/*
 * Public user info that adds only a readable toString to its parent and passes every constructor
 * argument straight through.
 */
package io.agora.agoracore.rte2.pub.bean

/**
 * 用户信息
 */
open class AgoraRteUserInfo(
    userId: String,
    userName: String,
    role: AgoraRteRole,
    connectorType: AgoraRteRoomConnectorType
) : AgoraRtePrivateUserInfo(userId, userName, role, connectorType) {
    /**
     * Reads fields inherited from the parent, including userProperties, which this constructor
     * does not take.
     */
    override fun toString(): String {
        return "AgoraRteUserInfo(userUuid=$userId, userName='$userName', role='$role', connectorType=$connectorType，userProperties=$userProperties)"
    }
}
