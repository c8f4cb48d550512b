/*
 * Lists the four sides, left, top, right and bottom, a share button can face.
 */
package cn.jalvilia.component.bars.actionbar

enum class FcrShareButtonDirection(value: Int) {
    LEFT(1),
    TOP(2),
    RIGHT(3),
    BOTTOM(4)
}
