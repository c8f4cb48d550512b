/*
 * Leaves a gap under every row but the last and paints the divider into that gap. Both steps
 * compare the row's adapter position with the item count from the state.
 */
package cn.jalvilia.component.members

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.ui.R

/**
 * A thin divider under every member row except the last, inset from the start by the avatar
 * column.
 */
class FcrMemberItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerHeight = context.resources.getDimensionPixelSize(R.dimen.fcr_members_divider_height)
    private val dividerInset = context.resources.getDimensionPixelSize(R.dimen.fcr_members_divider_inset)
    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.fcr_members_divider)
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = state.itemCount - 1
        // With three items, last is 2, so rows 0 and 1 get the gap; a row with no position (-1),
        // and every row of an empty list, gets none.
        outRect.set(0, 0, 0, if (position in 0 until last) dividerHeight else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val last = state.itemCount - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Rows without an adapter position, and the last row, are skipped, matching
            // getItemOffsets.
            if (position == RecyclerView.NO_POSITION || position >= last) continue
            val top = child.bottom.toFloat()
            // The divider runs from the inset past the left padding to the right padding edge.
            c.drawRect(
                (parent.paddingLeft + dividerInset).toFloat(), top,
                (parent.width - parent.paddingRight).toFloat(), top + dividerHeight, paint
            )
        }
    }
}
