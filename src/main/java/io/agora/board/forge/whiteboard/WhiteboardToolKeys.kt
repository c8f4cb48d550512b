/*
 * Defines the key names that WhiteboardToolInfoOptions.toMap writes, one per tool setting.
 */
package io.agora.board.forge.whiteboard

internal object WhiteboardToolKeys {
    const val TOOL = "tool"
    const val FONT_SIZE = "fontSize"
    const val FONT_FAMILY = "fontFamily"
    const val STROKE_COLOR = "strokeColor"
    const val FILL_COLOR = "fillColor"
    const val STROKE_WIDTH = "strokeWidth"
    const val DASH_ARRAY = "dashArray"
}
