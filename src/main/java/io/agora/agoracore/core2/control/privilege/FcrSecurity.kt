/*
 * One security action, the user types it targets, and an optional untyped payload.
 */
package io.agora.agoracore.core2.control.privilege

import io.agora.agoracore.core2.bean.FcrTargetUserType

data class FcrSecurity(
    val action: FcrSecurityAction,
    val targetRoles: List<FcrTargetUserType>,
    val payload: Map<String, Any>?
)
