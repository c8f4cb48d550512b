/*
 * Wraps a RecyclerView of tool items and keeps its own copy of the list, so the adapter's click
 * position can be turned back into the item it shows before reaching the listener. The list runs
 * vertically until setOrientation replaces the layout manager.
 */
package cn.jalvilia.component.board

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The list of board tools: a row of items, across or down as set.
 */
class FcrBoardToolBoxLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView = RecyclerView(context)
    private val adapter = FcrBoardToolBoxAdapter(emptyList())
    private var items: List<ToolBoxItem> = emptyList()
    private var onItemClick: ((ToolBoxItem) -> Unit)? = null

    init {
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        // With no item animator, item changes show without animation.
        recyclerView.itemAnimator = null
        addView(recyclerView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        adapter.setItemClickListener(object : FcrBoardToolBoxAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // A position outside the current list is dropped rather than reported.
                items.getOrNull(position)?.let { onItemClick?.invoke(it) }
            }
        })
    }

    fun setOrientation(@RecyclerView.Orientation orientation: Int) {
        recyclerView.layoutManager = LinearLayoutManager(context, orientation, false)
    }

    fun setItems(items: List<ToolBoxItem>) {
        // Kept alongside the adapter's list so that click positions match the items.
        this.items = items
        adapter.setItems(items)
    }

    fun setDrawConfig(config: FcrBoardUiDrawConfig) {
        adapter.setDrawConfig(config)
    }

    fun setOnToolItemClickListener(listener: (ToolBoxItem) -> Unit) {
        onItemClick = listener
    }
}
