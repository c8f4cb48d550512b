/*
 * Request holding a mutable list of target role names.
 */
package io.agora.agoracore.core2.control.privilege

data class FcrPrivilegeTargetRolesReq(var targetRoles: List<String>)
