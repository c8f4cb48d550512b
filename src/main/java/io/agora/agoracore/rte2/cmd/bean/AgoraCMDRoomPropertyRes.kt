/*
 * Describes a room property change as an action code, the changed properties, an optional cause
 * and an optional operator. The operator's record can be turned into user info.
 * AgoraCMDUserPropertyRes builds on it for user property changes.
 */
package io.agora.agoracore.rte2.cmd.bean

import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteRoomConnectorType
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo

open class AgoraCMDRoomPropertyRes(
    val action: Int,
    val changeProperties: Map<String, Any>,
    val cause: Map<String, Any>?,
    val operator: AgoraUserRes?
) {

    // Converts the operator into user info, or null when there is no operator
    fun getOperatorUserInfo(): AgoraRteUserInfo? {
        return operator?.let {
            // A missing user name becomes an empty string. The role and connector type come from
            // the operator's raw values, looked up through AgoraRteRole and
            // AgoraRteRoomConnectorType.
            AgoraRteUserInfo(
                it.userUuid, it.userName ?: "",
                AgoraRteRole.getRole(operator.role),
                AgoraRteRoomConnectorType.getConnectorType(operator.connectorType)
            )
        }
    }
}
