/*
 * Requires a property map; the cause map is nullable yet has no default.
 */
package io.agora.agoracore.rte2.http.bean

class AgoraUpsertRoomPropertyReq(
    val properties: Map<String, Any?>,
    val cause: Map<String, Any?>?
)
