/*
 * Chat-permission request body: target role names plus an optional free-form payload map.
 */
package io.agora.agoracore.core2.control.privilege

data class FcrPrivilegeAllowSendChatReqBody(
    var targetRoles: List<String>,
    var payload: Map<String, Any>?
)
