/*
 * Wraps a mutable list of group updates, which callers can still add to after construction.
 */
package io.agora.agoracore.core2.http.bean

data class FcrUpdateGroupReq(var groups: MutableList<FcrUpdateGroup>)
