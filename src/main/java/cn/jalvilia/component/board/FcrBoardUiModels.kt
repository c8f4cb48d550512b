/*
 * Maps each whiteboard tool type to an icon and a tip string, and builds the first drawing config
 * from shared stroke widths and color resources. Both `when` blocks cover every tool constant with
 * no `else`, so a new constant fails to compile until it is mapped here. Where a tool has nothing
 * to show, the mapping returns 0.
 */
package cn.jalvilia.component.board

import android.content.Context
import androidx.core.content.ContextCompat
import cn.jalvilia.ui.R
import io.agora.agoracore.core2.control.board.bean.FcrBoardToolType

/**
 * These are the allowed stroke widths, in order; `defaultDrawConfig` takes index 0, so the first
 * entry is the default width.
 */
val strokeWidths = listOf(2, 4, 6)

/**
 * Returns a mipmap icon id for the tool. LASER_POINTER, CLICKER and PENTAGRAM return 0, so callers
 * must treat 0 as having no icon rather than pass it on as a resource.
 */
fun FcrBoardToolType.imgResId(): Int {
    return when (this) {
        FcrBoardToolType.SELECTOR -> R.mipmap.fcr_whiteboard_whitechoose
        FcrBoardToolType.LASER_POINTER -> 0
        FcrBoardToolType.ERASER -> R.mipmap.fcr_mobile_whiteboard_eraser
        FcrBoardToolType.TEXT -> R.mipmap.fcr_mobile_whiteboard_text
        FcrBoardToolType.CURVE -> R.mipmap.fcr_whiteboard_pen1
        FcrBoardToolType.STRAIGHT -> R.mipmap.fcr_whiteboard_shap_line
        FcrBoardToolType.ARROW -> R.mipmap.fcr_whiteboard_shap_arrow
        FcrBoardToolType.RECTANGLE -> R.mipmap.fcr_whiteboard_shap_square
        FcrBoardToolType.TRIANGLE -> R.mipmap.fcr_whiteboard_shap_triangle
        FcrBoardToolType.RHOMBUS -> R.mipmap.fcr_whiteboard_shap_rehumbus
        FcrBoardToolType.ELLIPSE -> R.mipmap.fcr_whiteboard_shap_circle
        FcrBoardToolType.CLICKER -> 0
        FcrBoardToolType.PENTAGRAM -> 0
    }
}

/**
 * Returns a string id for the tool's tip. LASER_POINTER, RHOMBUS, CLICKER and PENTAGRAM return 0,
 * so RHOMBUS has an icon but no tip.
 */
fun FcrBoardToolType.toastResId(): Int {
    return when (this) {
        FcrBoardToolType.SELECTOR -> R.string.fmt_whiteboard_tips_selector
        FcrBoardToolType.LASER_POINTER -> 0
        FcrBoardToolType.ERASER -> R.string.fmt_screenshare_whiteboard_button_eraser
        FcrBoardToolType.TEXT -> R.string.fmt_whiteboard_tips_text
        FcrBoardToolType.CURVE -> R.string.fmt_screenshare_whiteboard_button_paintbrush
        FcrBoardToolType.STRAIGHT -> R.string.fmt_whiteboard_tips_straight
        FcrBoardToolType.ARROW -> R.string.fmt_whiteboard_tips_arrow
        FcrBoardToolType.RECTANGLE -> R.string.fmt_whiteboard_tips_rectangle
        FcrBoardToolType.TRIANGLE -> R.string.fmt_whiteboard_tips_triangle
        FcrBoardToolType.RHOMBUS -> 0
        FcrBoardToolType.ELLIPSE -> R.string.fmt_whiteboard_tips_circle
        FcrBoardToolType.CLICKER -> 0
        FcrBoardToolType.PENTAGRAM -> 0
    }
}
/**
 * Resolves colors through the context, so it needs a live context. For example, it returns CURVE
 * with strokeWidth `strokeWidths[0]` = 2, the yellow stroke color and the white background color.
 */
fun defaultDrawConfig(context: Context): FcrBoardUiDrawConfig {
    return FcrBoardUiDrawConfig(
        toolType = FcrBoardToolType.CURVE,
        strokeWidth = strokeWidths[0],
        strokeColor = ContextCompat.getColor(context, R.color.fcr_whiteboard_color_yellow),
        backgroundColor = ContextCompat.getColor(context, R.color.fcr_whiteboard_bg_white)
    )
}
