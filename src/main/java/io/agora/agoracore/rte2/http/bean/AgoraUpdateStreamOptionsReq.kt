/*
 * Wraps a required stream state with optional cause and role lists, all defaulting to null.
 */
package io.agora.agoracore.rte2.http.bean

data class AgoraUpdateStreamOptionsReq(
    var stream: AgoraUpdateStreamState,
    var cause: Any? = null,
    var includeRoles: List<String>? = null,
    var excludeRoles: List<String>? = null
)
