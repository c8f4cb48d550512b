/*
 * Pairs a session key and session uuid with a payload of type T.
 */
package io.agora.agoracore.core2.http.bean

data class FcrConnectorData<T>(
    val sessionKey:String,
    val sessionUuid:String,
    val payload: T,
)
