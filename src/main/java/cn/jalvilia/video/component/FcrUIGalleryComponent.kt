/*
 * A ViewGroup that keeps one child view per adapter item, creating children through the adapter's
 * view holders and recycling removed ones in a pool. setAdapter registers an observer and fires a
 * change notice, which routes through TableDataObserver to onDataChanged; that method resizes the
 * children to the item count, rebinds every position and requests layout. Measuring and
 * positioning are handed to whatever ILayoutManager the adapter returns for the current child
 * count.
 */
package cn.jalvilia.video.component

import android.content.Context
import android.database.Observable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.core.view.get

class FcrUIGalleryComponent(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    init {
        // Starting empty keeps the rule that every child was added by onDataChanged and carries
        // its view holder in its tag.
        removeAllViews()
    }

    interface ILayoutManager {

        fun onLayout(parent: ViewGroup, changed: Boolean, l: Int, t: Int, r: Int, b: Int)

        fun onMeasure(parent: ViewGroup, widthSpec: Int, heightSpec: Int)
    }

    abstract class Adapter<VH : Adapter.ViewHolder> {

        abstract class ViewHolder(val itemView: View) {

            abstract fun bindData(position: Int)
        }

        abstract fun getLayoutManager(childCount: Int): ILayoutManager?

        private val mObservable = AdapterDataObservable()

        abstract fun getItemCount(): Int

        abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

        fun unregisterAdapterDataObserver(observer: AdapterDataObserver) {
            mObservable.unregisterObserver(observer)
        }

        fun registerAdapterDataObserver(observer: AdapterDataObserver) {
            mObservable.registerObserver(observer)
        }

        fun notifyDataSetChanged() {
            mObservable.notifyChanged()
        }
    }

    private var mAdapter: Adapter<*>? = null
    private var tableDataObserver = TableDataObserver()

    private val viewHolderPool = mutableListOf<Adapter.ViewHolder>()

    class AdapterDataObservable : Observable<AdapterDataObserver>() {
        fun notifyChanged() {
            // Walk the observers in reverse order.
            for (i in mObservers.indices.reversed()) {
                mObservers[i].onChanged()
            }
        }
    }

    /**
     * Moves the observer from the previous adapter, if any, so only the current adapter's notices
     * reach this view.
     */
    private fun setAdapterInternal(adapter: Adapter<*>) {
        mAdapter?.unregisterAdapterDataObserver(tableDataObserver)
        mAdapter = adapter
        adapter.registerAdapterDataObserver(tableDataObserver)

        // Notifying at once builds the children for the new adapter's current item count.
        adapter.notifyDataSetChanged()
    }

    private fun onDataChanged() {
        mAdapter?.let { adapter ->
            val dataRows = adapter.getItemCount()
            val childCount = childCount
            if (dataRows < childCount) {
                // The loop reads the live childCount, which drops after each removal; with 5
                // children and 3 items it removes index 4, then index 3.
                while (dataRows != this.childCount) {
                    val view = this[this.childCount - 1]
                    removeView(view)
                    // The cast depends on the tag set when the holder was created.
                    viewHolderPool.add(view.tag as Adapter.ViewHolder)
                }
            } else if (dataRows > childCount) {
                while (dataRows != this.childCount) {
                    val viewHolder = if (viewHolderPool.isEmpty()) {
                        // A view type of 0 is always requested, so all pooled holders are treated
                        // as interchangeable.
                        adapter.onCreateViewHolder(this, 0).also {
                            it.itemView.tag = it
                        }
                    } else {
                        viewHolderPool.removeFirst()
                    }
                    addView(viewHolder.itemView)
                }
            }

            // Every position is rebound, including ones whose child stayed in place.
            for (position in 0 until dataRows) {
                val view = this[position]
                val viewHolder = view.tag as Adapter.ViewHolder
                viewHolder.bindData(position)
            }

            this.requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val layoutManager = mAdapter?.getLayoutManager(childCount)
        if (layoutManager == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // The manager measures the children; super.onMeasure then sets this view's own size from
        // the specs.
        layoutManager.onMeasure(this, widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // With no adapter or no manager, the children are not positioned.
        val layoutManager = mAdapter?.getLayoutManager(childCount) ?: return
        layoutManager.onLayout(this, changed, l, t, r, b)
    }

    fun setAdapter(adapter: Adapter<*>) {
        setAdapterInternal(adapter)
    }

    private inner class TableDataObserver : AdapterDataObserver {

        override fun onChanged() {
            onDataChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        }
    }
}
