/*
 * Board credentials and region from a response; version may be absent and defaults to null.
 */
package io.agora.agoracore.core2.http.bean

data class FcrNetlessBoardTokenRes(
    val boardAppId: String,
    val boardId: String,
    val boardToken: String,
    val boardRegion: String,
    val version: Int? = null
)
