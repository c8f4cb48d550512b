/*
 * Holds one optional Long duration, which is null when the no-argument constructor is used.
 */
package io.agora.agoracore.core2.http.bean

data class FcrKickOutReq constructor(val duration: Long? = null)
