/*
 * Carries three optional string-keyed maps, each null when not given.
 */
package io.agora.agoracore.core2.http.bean

data class FcrRoomFlexPropsReq (
	val increments: Map<String, Any>? = null,
	val properties: Map<String, Any>? = null,
	val extra: Map<String, Any>? = null
)
