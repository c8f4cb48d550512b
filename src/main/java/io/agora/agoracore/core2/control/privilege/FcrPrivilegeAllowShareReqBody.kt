/*
 * Sharing-permission request body: target roles plus a typed payload whose fields all default to
 * null.
 */
package io.agora.agoracore.core2.control.privilege

data class FcrPrivilegeAllowShareReqBody(
    var targetRoles: List<String>,
    var payload: Payload
) {
    data class Payload(
        val screen:Int? = null,
        val board:PayloadBoard? = null
    )

    /**
     * Board part of the sharing payload; null fields stay unset.
     */
    data class PayloadBoard(
        val start: Int? = null,
        val write: Int? = null
    )
}
