/*
 * Carries a nickname and an avatar, both nullable and null when omitted.
 */
package io.agora.agoracore.core2.control.board.bean

data class FcrBoardUserPayload(
    val nickName: String? = null,
    val avatar: String? = null
)
