/*
 * Carries a single required, non-null user name.
 */
package io.agora.agoracore.core2.http.bean

data class FcrUpdateUserNameReq(val userName: String)
