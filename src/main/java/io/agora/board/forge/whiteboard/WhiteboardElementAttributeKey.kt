/*
 * Maps element attribute names to constants. fromKey does an exact, case-sensitive match, so
 * "StrokeColor" yields UNKNOWN.
 */
package io.agora.board.forge.whiteboard

enum class WhiteboardElementAttributeKey(val key: String) {
    STROKE_COLOR("strokeColor"),
    FILL_COLOR("fillColor"),
    STROKE_WIDTH("strokeWidth"),
    FONT_SIZE("fontSize"),
    DASH_ARRAY("dashArray"),
    HEAD_ARROW("headArrow"),
    TAIL_ARROW("tailArrow"),
    UNKNOWN("unknown");

    companion object {
        fun fromKey(key: String): WhiteboardElementAttributeKey {
            return entries.find { it.key == key } ?: UNKNOWN
        }
    }
}
