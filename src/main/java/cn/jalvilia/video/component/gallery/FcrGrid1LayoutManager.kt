/*
 * Lays out every child of the gallery container so it fills the container: onMeasure gives each
 * child the container's full width and height as EXACTLY specs, and onLayout places each at the
 * container's top-left corner with that same size. No state is kept between the two calls, so they
 * can run in any order.
 */
package cn.jalvilia.video.component.gallery

import android.view.View
import android.view.ViewGroup
import cn.jalvilia.video.component.FcrUIGalleryComponent

internal class FcrGrid1LayoutManager() : FcrUIGalleryComponent.ILayoutManager {

    override fun onMeasure(parent: ViewGroup, widthSpec: Int, heightSpec: Int) {
        val pWidth = View.MeasureSpec.getSize(widthSpec)
        val pHeight = View.MeasureSpec.getSize(heightSpec)

        val childWidth = pWidth
        val childHeight = pHeight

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

        val childWidth = pWidth
        val childHeight = pHeight

        // 遍历所有子视图并布局
        for (index in 0 until parent.childCount) {
            // Children overlap completely, and with the default index drawing order the highest
            // index is drawn on top; coordinates are relative to the parent, so the origin is 0,0
            // whatever l and t are.
            parent.getChildAt(index).apply {
                layout(
                    0,
                    0,
                    childWidth,
                    childHeight
                )
            }
        }
    }
}
