/*
 * Describes one toolbox entry: its type, icon, tools, index and selection.
 */
package cn.jalvilia.component.board

import io.agora.agoracore.core2.control.board.bean.FcrBoardToolType

data class ToolBoxItem(
    val type: FcrBoardToolBoxType,
    var iconResId: Int,
    val tools: List<FcrBoardToolType> = emptyList(),

    var index: Int = 0,
    // Selection status
    var isSelected: Boolean = false
)
