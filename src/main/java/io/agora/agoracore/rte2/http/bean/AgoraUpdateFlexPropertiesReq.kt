/*
 * Three nullable string-keyed maps with nullable values, each defaulting to null.
 */
package io.agora.agoracore.rte2.http.bean

data class AgoraUpdateFlexPropertiesReq(
    val increments: Map<String, Any?>? = null,
    val properties: Map<String, Any?>? = null,
    val cause: Map<String, Any?>? = null
)
