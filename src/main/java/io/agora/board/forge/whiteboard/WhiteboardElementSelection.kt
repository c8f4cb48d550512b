/*
 * Holds one selected element's identifiers, attribute names and bounding rectangle.
 */
package io.agora.board.forge.whiteboard

import android.graphics.RectF

data class WhiteboardElementSelection(
    val userId: String,
    val layerId: String,
    val uuid: String,
    val attributes: List<String>,
    val boundingRect: RectF
)
