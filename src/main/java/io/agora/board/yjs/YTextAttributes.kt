/*
 * Optional formatting values, with bold defaulting to false and both colors to null.
 */
package io.agora.board.yjs

data class YTextAttributes(
    val bold: Boolean? = false,
    val color: String? = null,
    val background: String? = null
)
