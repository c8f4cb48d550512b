/*
 * Lays out RecyclerView items as a stack of cards and shows at most config.maxItemCount of them.
 * Each layout pass scraps the attached children, recycles the positions past the limit, then adds
 * positions from last to first. Position 0 is therefore last in child order and is drawn on top.
 * Item i moves down by i times its height times translationY, and for i > 0 it is inset on both
 * sides by i times its width times translationX. Children are recycled and the recycler is cleared
 * when the view leaves the window.
 */
package cn.jalvilia.ui.foundation.component.notify

import androidx.recyclerview.widget.RecyclerView

class FcrCardLayoutManager constructor(val config: FcrCardLayoutConfig) : RecyclerView.LayoutManager(){
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        // 没有 item 时直接返回
        if (itemCount == 0) return

        // 跳过 preLayout，preLayout 主要用于支持动画
        if (state?.isPreLayout == true) return

        // 在布局之前，将所有的子 View 先 Detach 掉，放入到 Scrap 缓存中
        detachAndScrapAttachedViews(recycler)
        // 限制最多显示 config.maxItemCount 个
        val preLayoutMaxOffset = if (itemCount > config.maxItemCount) {

            // 将多余的 View 扔回缓存
            for (i in config.maxItemCount until itemCount) {
                val removeView = recycler.getViewForPosition(i)
                removeAndRecycleView(removeView, recycler)
            }
            // Only the first maxItemCount positions are laid out: with 5 items and a limit of 3,
            // positions 3 and 4 are recycled.
            config.maxItemCount
        } else {
            itemCount
        }

        // 填充 view
        for (i in preLayoutMaxOffset-1 downTo 0) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            // 除第一个之外，其余 item 按序号向下偏移并两侧缩进
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            val marginStart = layoutParams.marginStart
            // Example: a height of 100, i = 2 and translationY 0.1 give top = 20.
            val top = (view.measuredHeight * i * config.translationY).toInt()
            val right = marginStart + view.measuredWidth
            val bottom = top + view.measuredHeight
            when (i) {
                0 -> layoutDecorated(view, marginStart, top, right, bottom)
                else -> {
                    // Example: a decorated width of 300, translationX 0.05 and i = 2 pull the left
                    // edge in by 30 and the right edge in by 30.
                    layoutDecorated(
                        view,
                        (marginStart + getDecoratedMeasuredWidth(view) * config.translationX * i).toInt(),
                        top,
                        (marginStart + view.measuredWidth - getDecoratedMeasuredWidth(view) * config.translationX * i).toInt(),
                        bottom
                    )
                }

            }
        }
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        // 先全部移除
        removeAndRecycleAllViews(recycler)
        // 再清空
        recycler.clear()
    }

    /**
     * 启用自动测量，以支持 wrap_content 尺寸
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }
}
