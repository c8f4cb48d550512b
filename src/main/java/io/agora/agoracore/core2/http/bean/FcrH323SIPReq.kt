/*
 * Holds a single nullable IP address string.
 */
package io.agora.agoracore.core2.http.bean

data class FcrH323SIPReq constructor(
    val ipAddress: String?
)
