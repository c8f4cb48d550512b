package io.agora.agoracore.core2.control.privilege

import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

/**
 * 权限的删除
 */
data class FcrPermissionInfoDeletedEvent(
    val permissionInfo: List<FcrPermissionInfo>,
    val operatorUser: AgoraBaseUserInfo?,
    val cause: Map<String, Any?>?
)
