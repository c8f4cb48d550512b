/*
 * Holds the visible-card limit and the per-index offset fractions used to stack cards.
 */
package cn.jalvilia.ui.foundation.component.notify

data class FcrCardLayoutConfig(
    var maxItemCount: Int,
    var translationX: Float,
    var translationY: Float,
)
