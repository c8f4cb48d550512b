/*
 * Holds a nullable IP address, user name and integer reason together.
 */
package io.agora.agoracore.core2.http.bean

data class FcrH323SIPPayload constructor(
    val ipAddress: String?, 
    val userName: String?, 
    val reason: Int?)
