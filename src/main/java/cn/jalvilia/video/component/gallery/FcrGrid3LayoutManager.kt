/*
 * Arranges a three-child gallery on a 2×2 grid of equal cells with spacing pixels between rows and
 * columns, using the orientation to decide how the last child is placed. onMeasure computes the
 * cell size from the parent's spec into fields, narrows the cell width to 16:9 in landscape when
 * two such cells fit, and measures each child. onLayout reads those fields and places children by
 * index. Both methods treat the last child by index specially, so they must agree on the
 * orientation, and onMeasure must run first.
 */
package cn.jalvilia.video.component.gallery

import android.view.View
import android.view.ViewGroup
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.video.component.FcrUIGalleryComponent

/**
 * 适用于 3 个子视图，根据屏幕方向调整布局：
 *
 * - 横屏时：2 行 2 列布局
 *   - 前 2 个元素在第一行居中，分别占一列
 *   - 最后 1 个元素在第二行居中
 *
 * - 竖屏时：2 行 2 列布局
 *   - 前 2 个元素在第一行，分别占一列
 *   - 最后 1 个元素占第二行整行
 *
 * @param spacing 行/列间距（单位：像素）
 */
internal class FcrGrid3LayoutManager(
    private val spacing: Int
) : FcrUIGalleryComponent.ILayoutManager {

    /**
     * Fixed at 2 by 2; cellWidth and cellHeight are written by onMeasure and read by onLayout.
     */
    private var rows: Int = 2

    private var columns: Int = 2

    private var cellHeight: Int = 0

    private var cellWidth: Int = 0

    override fun onMeasure(parent: ViewGroup, widthSpec: Int, heightSpec: Int) {
        val pWidth = View.MeasureSpec.getSize(widthSpec)
        val pHeight = View.MeasureSpec.getSize(heightSpec)

        // 计算基础单元的宽高（考虑间距）
        cellHeight = (pHeight - spacing * (rows - 1)) / rows
        cellWidth = (pWidth - spacing * (columns - 1)) / columns

        // 创建子视图 measure spec
        val childHeightSpec = View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY)

        if (FcrDeviceUtils.isPortrait(parent.context)) {
            // 竖屏：前 2 个元素各占一列，最后一个占整行
            val childWidthSpec = View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY)
            // In portrait the last child by index is measured to the parent's full width so it
            // spans its row.
            val fullWidthSpec = View.MeasureSpec.makeMeasureSpec(pWidth, View.MeasureSpec.EXACTLY)
            for (i in 0 until parent.childCount) {
                if (i == parent.childCount - 1) {
                    // 最后一个占整行
                    parent.getChildAt(i).measure(fullWidthSpec, childHeightSpec)
                } else {
                    // 其它各占一列
                    parent.getChildAt(i).measure(childWidthSpec, childHeightSpec)
                }
            }
        } else {
            // 横屏：2 行 2 列，宽度在放得下时按 16:9 计算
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
            // 竖屏（2 行 2 列）
            for (i in 0 until parent.childCount) {
                // 计算所在行列
                val row = i / columns
                val column = i % columns

                // 计算 childLeft 和 childTop 应用间距
                val childLeft = column * (cellWidth + spacing)
                val childTop = row * (cellHeight + spacing)
                // For three children the last index is 2, which is row 1, column 0, so childLeft
                // is 0 and the child spans to pWidth.
                val childRight = if (i == parent.childCount - 1) {
                    childLeft + pWidth
                } else {
                    childLeft + cellWidth
                }
                val childBottom = childTop + cellHeight

                // 设置子视图位置
                parent.getChildAt(i).apply {
                    layout(childLeft, childTop, childRight, childBottom)
                }
            }
        } else {
            // 横屏（2 行 2 列）
            val diffWidth = pWidth - cellWidth * columns - (columns - 1) * spacing
            val startLeft = diffWidth / 2

            for (i in 0 until parent.childCount) {
                // 计算所在行列
                val row = i / columns
                val column = i % columns

                val childTop = row * (cellHeight + spacing)
                val childBottom = childTop + cellHeight
                // The last child is centered on its own rather than aligned to a column, e.g.
                // (2000 - 880) / 2 = 560.
                val childLeft = if (i == parent.childCount - 1) {
                    ((pWidth - cellWidth) / 2f).toInt()
                } else {
                    column * (cellWidth + spacing) + startLeft
                }
                val childRight = childLeft + cellWidth

                // 设置子视图位置
                parent.getChildAt(i).apply {
                    layout(childLeft, childTop, childRight, childBottom)
                }
            }
        }
    }
}
