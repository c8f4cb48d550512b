/*
 * Holds the whiteboard size, an optional maximum scale ratio and a toolbar style, which toMap
 * flattens.
 */
package io.agora.board.forge.whiteboard

import io.agora.board.forge.ApplicationOption

data class WhiteboardOption(
    var width: Int,
    var height: Int,
    var maxScaleRatio: Float? = null,
    var defaultToolbarStyle: WhiteboardToolInfoOptions? = null
) : ApplicationOption() {

    /**
     * Nulls never go into the map: a missing ratio becomes -1 and a missing toolbar style becomes
     * the string "{}".
     */
    override fun toMap(): Map<String, Any> {
        return mapOf(
            "width" to width,
            "height" to height,
            "maxScaleRatio" to (maxScaleRatio ?: -1),
            "defaultToolbarStyle" to (defaultToolbarStyle?.toMap() ?: "{}")
        )
    }
}
