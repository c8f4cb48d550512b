/*
 * Ties one user uuid to a mutable ArrayList of language strings.
 */
package io.agora.agoracore.core2.http.bean

data class FcrInterpreterRes(
    val userUuid: String,
    val languagePair: ArrayList<String>
)
