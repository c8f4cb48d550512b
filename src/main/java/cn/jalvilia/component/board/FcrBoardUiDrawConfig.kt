/*
 * Holds the drawing settings for the whiteboard: tool, stroke width, stroke color and background
 * color.
 */
package cn.jalvilia.component.board

import io.agora.agoracore.core2.control.board.bean.FcrBoardToolType

data class FcrBoardUiDrawConfig(
    val toolType: FcrBoardToolType,
    val strokeWidth: Int,
    val strokeColor: Int,
    val backgroundColor: Int
)
