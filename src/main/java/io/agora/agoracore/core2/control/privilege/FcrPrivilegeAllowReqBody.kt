/*
 * Request body pairing target role names with an optional free-form payload map.
 */
package io.agora.agoracore.core2.control.privilege

data class FcrPrivilegeAllowReqBody(
    var targetRoles: List<String>,
    var payload: Map<String, Any>?
)
