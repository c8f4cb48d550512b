/*
 * Wraps a mutable list of FcrInterpreterRes entries, each one user with its languages.
 */
package io.agora.agoracore.core2.http.bean

data class FcrInterpreterUpdateReq(
    val interpreters: ArrayList<FcrInterpreterRes>
)
