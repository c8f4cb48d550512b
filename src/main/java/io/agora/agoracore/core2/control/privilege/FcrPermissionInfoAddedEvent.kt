package io.agora.agoracore.core2.control.privilege

import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

/**
 * 权限的新增
 */
data class FcrPermissionInfoAddedEvent(
    val permissionInfo: List<FcrPermissionInfo>,
    val operatorUser: AgoraBaseUserInfo?,
    val cause: Map<String, Any?>?
)
