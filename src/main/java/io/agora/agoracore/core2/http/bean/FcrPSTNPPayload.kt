package io.agora.agoracore.core2.http.bean

/**
 * PSTN payload
 *
 * @property callNumber String?
 * @property userName String?
 * @property reason Int?
 */
data class FcrPSTNPPayload (
    val callNumber: String?,
    val userName: String?,
    val reason: Int?
)
