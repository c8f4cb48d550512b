/*
 * Groups a session's key, uuid, optional payload, duration and interval values.
 */
package io.agora.agoracore.core2.bean

data class FcrRoomSessionResponse (
        var duration: Long,
        var sessionKey: String,
        var payload: Map<String, Any>? = null,
        var sessionUuid: String,
        var interval: Long
)
