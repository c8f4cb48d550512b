/*
 * Bundles a board's app id, board id, token, region, float ratio and integer version.
 */
package io.agora.agoracore.core2.control.board.bean

data class FcrBoardParams(
    val boardAppId: String,
    val boardId: String,
    val boardToken: String,
    val boardRegion: FcrBoardRegion,
    val boardRatio: Float,
    val version: Int
)
