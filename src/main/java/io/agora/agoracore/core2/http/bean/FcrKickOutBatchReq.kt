/*
 * Holds an optional duration and nullable user uuid and role lists; only duration has a default.
 */
package io.agora.agoracore.core2.http.bean

data class FcrKickOutBatchReq(val duration: Int? = null, val toUserUuids: List<String>?, val toRoles: List<String>?)
