/*
 * Pairs a non-null session key and uuid with a nested FcrH323SIPPayload.
 */
package io.agora.agoracore.core2.http.bean

data class FcrH323SIPRes constructor(
    val sessionKey: String,
    val sessionUuid: String,
    val payload: FcrH323SIPPayload
)
