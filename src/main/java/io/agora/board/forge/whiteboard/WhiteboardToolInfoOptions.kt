/*
 * Holds optional drawing-tool settings and turns them into a string-keyed map. The map contains
 * only the settings that were set. The tool is stored as its string value. The map keys come from
 * WhiteboardToolKeys.
 */
package io.agora.board.forge.whiteboard

data class WhiteboardToolInfoOptions(
    val tool: WhiteboardToolType? = null,
    val fontSize: Number? = null,
    val fontFamily: String? = null,
    val strokeColor: String? = null,
    val fillColor: String? = null,
    val strokeWidth: Number? = null,
    val dashArray: List<Int>? = null
) {
    /**
     * A LinkedHashMap keeps the keys in the order the fields are declared. Null fields are
     * skipped, so an instance with every field null yields an empty map.
     */
    fun toMap(): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        tool?.let { map.put(WhiteboardToolKeys.TOOL, it.value) }
        fontSize?.let { map.put(WhiteboardToolKeys.FONT_SIZE, it) }
        fontFamily?.let { map.put(WhiteboardToolKeys.FONT_FAMILY, it) }
        strokeColor?.let { map.put(WhiteboardToolKeys.STROKE_COLOR, it) }
        fillColor?.let { map.put(WhiteboardToolKeys.FILL_COLOR, it) }
        strokeWidth?.let { map.put(WhiteboardToolKeys.STROKE_WIDTH, it) }
        dashArray?.let { map.put(WhiteboardToolKeys.DASH_ARRAY, it) }
        return map
    }
}
