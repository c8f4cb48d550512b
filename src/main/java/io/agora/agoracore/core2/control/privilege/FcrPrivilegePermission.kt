/*
 * Describes one permission: a single module and action, optional parameters, and the user types it
 * covers.
 */
package io.agora.agoracore.core2.control.privilege

import io.agora.agoracore.core2.bean.FcrTargetUserType

data class FcrPrivilegePermission(
    val module: FcrPrivilegeModuleEnum,
    val action: FcrPrivilegeActionEnum,
    val params: Map<String, Any>?,      //额外参数
    val roles: List<FcrTargetUserType> //目标用户类型
);
