/*
 * Carries one tool state parsed by WhiteboardRoomBridge.toolInfoChange; its numbers may be NaN
 * when absent.
 */
package io.agora.board.forge.whiteboard

data class WhiteboardToolInfo(
    val tool: WhiteboardToolType,
    val fontSize: Number,
    val fontFamily: String,
    val strokeColor: String,
    val fillColor: String? = null,
    val strokeWidth: Number,
    val dashArray: List<Int>
)
