/*
 * Arranges five children by orientation: a 3-row, 2-column grid in portrait whose last child spans
 * its row, and a 2-row, 3-column grid in landscape whose rows are each centered. onMeasure stores
 * the row and column counts and the cell size in fields, narrows the landscape cell to 16:9 when
 * three such cells fit, and measures the children. onLayout reads those fields to position each
 * child by index. onMeasure must run before onLayout, as the counts start at zero.
 */
package cn.jalvilia.video.component.gallery

import android.view.View
import android.view.ViewGroup
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.video.component.FcrUIGalleryComponent

/**
 * 适用于 5 个子视图，根据屏幕方向调整布局：
 * 1. 横屏时：2 行 3 列布局（每行水平居中）
 *    - 第一行：前 3 个子视图
 *    - 第二行：后 2 个子视图
 *
 * 2. 竖屏时：3 行 2 列布局
 *    - 前 4 个子视图占前两行，每行 2 个
 *    - 最后 1 个子视图占第三行的整行
 *
 * @param spacing 子视图之间的间距（像素）
 */
internal class FcrGrid5LayoutManager(
    private val spacing: Int
) : FcrUIGalleryComponent.ILayoutManager {

    /**
     * rows, columns, cellHeight and cellWidth are written only by onMeasure and read by onLayout.
     */
    private var rows: Int = 0

    private var columns: Int = 0

    private var cellHeight: Int = 0

    private var cellWidth: Int = 0

    override fun onMeasure(parent: ViewGroup, widthSpec: Int, heightSpec: Int) {
        val pWidth = View.MeasureSpec.getSize(widthSpec)
        val pHeight = View.MeasureSpec.getSize(heightSpec)

        if (FcrDeviceUtils.isPortrait(parent.context)) {
            // 竖屏时：3 行 2 列布局
            rows = 3
            columns = 2
            cellHeight = (pHeight - spacing * (rows - 1)) / rows
            cellWidth = (pWidth - spacing * (columns - 1)) / columns

            // 创建子视图的 measure specs
            val childHeightSpec = View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY)
            val childWidthSpec = View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY)

            // 最后一个子视图占整行宽度
            val fullWidthSpec = View.MeasureSpec.makeMeasureSpec(pWidth, View.MeasureSpec.EXACTLY)
            for (i in 0 until parent.childCount) {
                // Only the last child by index gets the full width; with five children that is
                // index 4, alone in row 2.
                if (i == parent.childCount - 1) {
                    // 最后一个子视图占整行宽度
                    parent.getChildAt(i).measure(fullWidthSpec, childHeightSpec)
                } else {
                    parent.getChildAt(i).measure(childWidthSpec, childHeightSpec)
                }
            }
        } else {
            // 横屏时：2 行 3 列布局
            rows = 2
            columns = 3
            cellHeight = (pHeight - spacing * (rows - 1)) / rows
            cellWidth = (pWidth - spacing * (columns - 1)) / columns

            // 创建子视图的 measure specs
            val childHeightSpec = View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY)
            // Example: height 600 and spacing 10 give cellHeight 295, and 295 * 16 / 9f ≈ 524.4.
            // Three cells plus two gaps need about 1593, which fits width 2000, so cellWidth
            // becomes 524.
            val maxChildWidth = cellHeight * 16 / 9f
            if (columns * maxChildWidth + (columns - 1) * spacing <= pWidth) {
                cellWidth = maxChildWidth.toInt()
            }
            val childWidthSpec = View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY)
            for (i in 0 until parent.childCount) {
                parent.getChildAt(i).measure(childWidthSpec, childHeightSpec)
            }
        }
    }

    override fun onLayout(parent: ViewGroup, changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val pWidth = r - l

        if (FcrDeviceUtils.isPortrait(parent.context)) {
            // 竖屏时：3 行 2 列布局
            for (i in 0 until parent.childCount) {
                val row = i / columns
                val column = i % columns

                val childLeft = column * (cellWidth + spacing)
                val childTop = row * (cellHeight + spacing)
                // Index 4 falls at row 2, column 0, so childLeft is 0 and the right edge reaches
                // pWidth.
                val childRight = if (i == parent.childCount - 1) {
                    childLeft + pWidth
                } else {
                    childLeft + cellWidth
                }
                val childBottom = childTop + cellHeight

                parent.getChildAt(i).apply {
                    layout(childLeft, childTop, childRight, childBottom)
                }
            }
        } else {
            // 横屏时：2 行 3 列布局
            val firstRowExtra = (pWidth - cellWidth * 3 - spacing * (3 - 1)) / 2
            val secondRowExtra = (pWidth - cellWidth * 2 - spacing) / 2
            for (i in 0 until parent.childCount) {
                val row = i / columns
                val column = i % columns

                val childTop = row * (cellHeight + spacing)
                val childBottom = childTop + cellHeight
                // Indices 0 to 2 land in row 0 and indices 3 and 4 in row 1, e.g. index 4 is
                // column 1 and starts at 534 + 471 = 1005.
                val childLeft = if (row < 1) {
                    column * (cellWidth + spacing) + firstRowExtra
                } else {
                    column * (cellWidth + spacing) + secondRowExtra
                }
                val childRight = childLeft + cellWidth

                parent.getChildAt(i).apply {
                    layout(childLeft, childTop, childRight, childBottom)
                }
            }
        }
    }
}
