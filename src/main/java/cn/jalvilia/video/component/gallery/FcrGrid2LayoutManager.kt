/*
 * Places children in a two-cell grid chosen by orientation: stacked vertically in portrait and
 * side by side otherwise, with spacing pixels between the cells. onMeasure picks the row and
 * column counts from the current orientation, stores them in fields and measures every child to
 * one equal cell. onLayout reuses those stored counts with its own bounds to recompute the cell
 * and place each child by index. onMeasure must therefore run before onLayout, since the counts
 * start at zero.
 */
package cn.jalvilia.video.component.gallery

import android.view.View
import android.view.ViewGroup
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.video.component.FcrUIGalleryComponent

/**
 * 适用于 2 个子视图：
 * 1. 横屏时：1 行、2 列（左右排列，列间均分，间距 spacing）
 * 2. 竖屏时：2 行、1 列（上下排列，行间均分，间距 spacing）
 *
 * @param spacing 列间或行间的间距（px）
 */
internal class FcrGrid2LayoutManager(
    private val spacing: Int
) : FcrUIGalleryComponent.ILayoutManager {

    /**
     * Set by onMeasure and read by onLayout; they stay zero until the first measure.
     */
    private var rows: Int = 0
    private var columns: Int = 0

    override fun onMeasure(parent: ViewGroup, widthSpec: Int, heightSpec: Int) {
        val pWidth = View.MeasureSpec.getSize(widthSpec)
        val pHeight = View.MeasureSpec.getSize(heightSpec)

        // 根据屏幕方向动态调整行列数
        if (FcrDeviceUtils.isPortrait(parent.context)) {
            // 竖屏：2 行、1 列
            rows = 2
            columns = 1
        } else {
            // 横屏：1 行、2 列
            rows = 1
            columns = 2
        }

        // 计算每个格子的宽高，扣除间距
        val childWidth = (pWidth - spacing * (columns - 1)) / columns
        val childHeight = (pHeight - spacing * (rows - 1)) / rows

        // 创建子视图的 measure specs
        val childWidthSpec = View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY)
        val childHeightSpec = View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY)

        // 遍历所有子视图并测量
        for (index in 0 until parent.childCount) {
            parent.getChildAt(index).measure(childWidthSpec, childHeightSpec)
        }
    }

    override fun onLayout(parent: ViewGroup, changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val pWidth = r - l
        val pHeight = b - t

        // 计算每个格子的宽高，扣除间距
        val childWidth = (pWidth - spacing * (columns - 1)) / columns
        val childHeight = (pHeight - spacing * (rows - 1)) / rows

        // 遍历所有子视图并布局
        for (index in 0 until parent.childCount) {
            // Index fills rows left to right: in landscape (1 row, 2 columns) index 1 is row 0,
            // column 1; in portrait (2 rows, 1 column) it is row 1, column 0.
            val row = index / columns
            val column = index % columns
            // 计算 childLeft 和 childTop 应用间距
            val childLeft = column * (childWidth + spacing)
            val childTop = row * (childHeight + spacing)
            val childRight = childLeft + childWidth
            val childBottom = childTop + childHeight

            // 设置子视图的确切位置
            parent.getChildAt(index).apply {
                layout(childLeft, childTop, childRight, childBottom)
            }
        }
    }
}
