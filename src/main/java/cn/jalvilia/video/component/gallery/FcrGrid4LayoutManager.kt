/*
 * Arranges four children in a 2×2 grid with spacing pixels between rows and columns. onMeasure
 * computes cellHeight and cellWidth into fields from the parent's spec. In landscape it narrows
 * the width to a 16:9 cell when two such cells and their gap fit, then measures every child to
 * that cell. onLayout reads the stored cell size, places each child by index and centers the grid
 * horizontally in landscape. onMeasure must run before onLayout for the fields to hold the current
 * sizes.
 */
package cn.jalvilia.video.component.gallery

import android.view.View
import android.view.ViewGroup
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.video.component.FcrUIGalleryComponent

/**
 * 适用于 4 个子视图：
 * 1. 横屏时：2 行 2 列布局（水平居中）
 *    - 第一行：前 2 个子视图
 *    - 第二行：后 2 个子视图
 *
 * 2. 竖屏时：2 行 2 列布局
 *    - 每行 2 个子视图，铺满宽度
 *
 * @param spacing 子视图之间的间距（像素）
 */
internal class FcrGrid4LayoutManager(
    private val spacing: Int
) : FcrUIGalleryComponent.ILayoutManager {

    /**
     * Row and column counts stay 2; only the cell size fields change between measures.
     */
    private var rows: Int = 2

    private var columns: Int = 2

    private var cellHeight: Int = 0

    private var cellWidth: Int = 0

    override fun onMeasure(parent: ViewGroup, widthSpec: Int, heightSpec: Int) {
        val pWidth = View.MeasureSpec.getSize(widthSpec)
        val pHeight = View.MeasureSpec.getSize(heightSpec)

        // 初始化 cellHeight 和 cellWidth，考虑间距
        cellHeight = (pHeight - spacing * (rows - 1)) / rows
        cellWidth = (pWidth - spacing * (columns - 1)) / columns

        // 创建子视图的 measure specs
        val childHeightSpec =
            View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY)

        // Portrait fills the width with two equal columns, and the cell size from the even split
        // is used unchanged.
        if (FcrDeviceUtils.isPortrait(parent.context)) {
            // 竖屏时：2 行 2 列布局，每个子视图占一格
            val childWidthSpec =
                View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY)
            for (i in 0 until parent.childCount) {
                parent.getChildAt(i).measure(childWidthSpec, childHeightSpec)
            }
        } else {
            // 横屏时：尝试 2 行 2 列布局
            // 计算基于 16:9 比例的最大宽度
            val maxChildWidth = cellHeight * 16 / 9f
            // 检查在该最大宽度下，2 列加间距是否适合屏幕宽度
            if (columns * maxChildWidth + (columns - 1) * spacing <= pWidth) {
                cellWidth = maxChildWidth.toInt()
            }

            // 创建子视图的 measure spec
            val childWidthSpec =
                View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY)
            for (i in 0 until parent.childCount) {
                parent.getChildAt(i).measure(childWidthSpec, childHeightSpec)
            }
        }
    }

    override fun onLayout(parent: ViewGroup, changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val pWidth = r - l

        if (FcrDeviceUtils.isPortrait(parent.context)) {
            // 竖屏时：2 行 2 列布局，应用间距
            for (i in 0 until parent.childCount) {
                // 计算所在行列
                val row = i / columns
                val column = i % columns

                // 计算 childLeft 和 childTop 应用间距
                val childLeft = column * (cellWidth + spacing)
                val childTop = row * (cellHeight + spacing)
                val childRight = childLeft + cellWidth
                val childBottom = childTop + cellHeight

                // 设置子视图的确切位置
                parent.getChildAt(i).apply {
                    layout(childLeft, childTop, childRight, childBottom)
                }
            }
        } else {
            // 横屏时：2 行 2 列布局
            val diffWidth = pWidth - cellWidth * columns - (columns - 1) * spacing
            val startLeft = diffWidth / 2

            for (i in 0 until parent.childCount) {
                // 计算所在行列
                val row = i / columns
                val column = i % columns

                // 计算 childLeft 和 childTop 应用间距
                val childLeft = column * (cellWidth + spacing) + startLeft
                val childTop = row * (cellHeight + spacing)
                val childRight = childLeft + cellWidth
                val childBottom = childTop + cellHeight

                // 设置子视图的确切位置
                parent.getChildAt(i).apply {
                    layout(childLeft, childTop, childRight, childBottom)
                }
            }
        }
    }

}
