package io.agora.agoracore.core2.bean

/**
 * Class FcrPhoneConnectorSession
 */
data class FcrPhoneConnectorSession(
    val sessionId: String,
    val phoneNumber: String?,
)
