package io.agora.agoracore.core2.control.privilege

import io.agora.agoracore.core2.bean.FcrTargetUserType

/**
 * 权限对象
 */
data class FcrPermission(
    val action: FcrPermissionAction,
    val params: Any?,
    val targetRoles: List<FcrTargetUserType>
)
