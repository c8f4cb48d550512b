/*
 * Holds three optional string-keyed maps (increments, properties and cause), each null unless
 * given.
 */
package io.agora.agoracore.core2.http.bean

data class FcrUpdateFlexPropertiesReq(val increments: Map<String, Any>? = null, val properties: Map<String, Any>? = null, val cause: Map<String, Any>? = null)
