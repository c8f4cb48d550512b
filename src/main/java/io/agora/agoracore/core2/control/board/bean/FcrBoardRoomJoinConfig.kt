package io.agora.agoracore.core2.control.board.bean

/**
 * What the board client needs to join a board room. hasOperationPrivilege is the drawing right
 * the main window starts with; the whiteboard control sets the real one after the join.
 */
data class FcrBoardRoomJoinConfig(
    val roomId: String,
    val roomToken: String,
    val boardRatio: Float,
    val userId: String?,
    val userName: String?,
    var hasOperationPrivilege: Boolean = false
)
