/*
 * Arranges children in a grid of equal cells, 3 rows by 2 columns in portrait and 2 rows by 3
 * columns otherwise, with spacing pixels between them. onMeasure chooses the counts from the
 * orientation, stores them in fields and measures each child to one cell. onLayout reuses the
 * stored counts with its own bounds to recompute the cell and place children row by row. onMeasure
 * must run first, since the counts start at zero.
 */
package cn.jalvilia.video.component.gallery

import android.view.View
import android.view.ViewGroup
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.video.component.FcrUIGalleryComponent

/**
 * 适用于 6 个子视图，根据屏幕方向调整布局：
 * 1. 横屏时：2 行 3 列布局
 *    - 第一行：前 3 个子视图
 *    - 第二行：后 3 个子视图
 *
 * 2. 竖屏时：3 行 2 列布局
 *    - 第一行：前 2 个子视图
 *    - 第二行：中间 2 个子视图
 *    - 第三行：后 2 个子视图
 *
 * @param spacing 子视图之间的间距（像素）
 */
internal class FcrGrid6LayoutManager(
    private val spacing: Int
) : FcrUIGalleryComponent.ILayoutManager {

    private var rows: Int = 0

    private var columns: Int = 0

    override fun onMeasure(parent: ViewGroup, widthSpec: Int, heightSpec: Int) {
        val pWidth = View.MeasureSpec.getSize(widthSpec)
        val pHeight = View.MeasureSpec.getSize(heightSpec)

        // 根据屏幕方向调整布局行列数
        if (FcrDeviceUtils.isPortrait(parent.context)) {
            // 竖屏时：3 行 2 列布局
            rows = 3
            columns = 2
        } else {
            // 横屏时：2 行 3 列布局
            rows = 2
            columns = 3
        }

        // 计算每个子视图的宽高，扣除间距
        val childWidth = (pWidth - spacing * (columns - 1)) / columns
        val childHeight = (pHeight - spacing * (rows - 1)) / rows

        // 创建子视图的 measure specs
        val childWidthSpec = View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY)
        val childHeightSpec = View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY)

        for (i in 0 until parent.childCount) {
            parent.getChildAt(i).measure(childWidthSpec, childHeightSpec)
        }
    }

    override fun onLayout(parent: ViewGroup, changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val pWidth = r - l
        val pHeight = b - t

        // 计算每个子视图的宽高，扣除间距
        val childWidth = (pWidth - spacing * (columns - 1)) / columns
        val childHeight = (pHeight - spacing * (rows - 1)) / rows

        for (i in 0 until parent.childCount) {
            // Row-major by index: in portrait index 5 is row 2, column 1; in landscape it is row
            // 1, column 2.
            val row = i / columns
            val column = i % columns

            // 计算 childLeft 和 childTop 应用间距
            val childLeft = column * (childWidth + spacing)
            val childTop = row * (childHeight + spacing)
            val childRight = childLeft + childWidth
            val childBottom = childTop + childHeight

            // 设置子视图的确切位置
            parent.getChildAt(i).apply {
                layout(childLeft, childTop, childRight, childBottom)
            }
        }
    }
}
