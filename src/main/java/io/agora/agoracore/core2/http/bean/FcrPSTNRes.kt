package io.agora.agoracore.core2.http.bean

/**
 * PSTN request result
 *
 * @property sessionKey String
 * @property sessionUuid String
 * @property payload FcrPSTNPPayload
 */
data class FcrPSTNRes (
    val sessionKey : String,
    val sessionUuid: String,
    val payload: FcrPSTNPPayload,
)
