/*
 * Requires a remote role string, while the local role defaults to null.
 */
package io.agora.agoracore.core2.http.bean

data class FcrUpdateUserRoleReq(val localRole: String? = null, val remoteRole: String)
