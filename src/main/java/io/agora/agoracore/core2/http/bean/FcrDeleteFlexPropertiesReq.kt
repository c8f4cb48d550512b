/*
 * Names the property keys to delete, with an optional cause map.
 */
package io.agora.agoracore.core2.http.bean

data class FcrDeleteFlexPropertiesReq(
    val properties: List<String>,
    val cause: Map<String, Any>?
)
