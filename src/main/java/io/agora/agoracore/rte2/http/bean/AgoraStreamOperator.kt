/*
 * Pairs a mutable list of T with an optional cause defaulting to null.
 */
package io.agora.agoracore.rte2.http.bean

data class AgoraStreamOperator<T>(var streams: List<T>, var cause: Any? = null)
