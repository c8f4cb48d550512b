/*
 * Wraps a list of group entries of any element type T in one holder.
 */
package io.agora.agoracore.core2.http.bean

data class FcrGroupReq<T>(var groups: List<T>)
