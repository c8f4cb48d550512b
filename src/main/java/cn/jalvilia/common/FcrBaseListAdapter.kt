/*
 * Adapter base that forwards binding and window attach and detach events to FcrBaseViewHolder,
 * leaving each holder to fill itself from its position.
 */
package cn.jalvilia.common

import androidx.recyclerview.widget.RecyclerView

abstract class FcrBaseListAdapter: RecyclerView.Adapter<FcrBaseViewHolder>() {
    
    /**
     * It reports zero items unless a subclass overrides it, so by default nothing is bound.
     */
    override fun getItemCount(): Int { return 0 }

    override fun onBindViewHolder(holder: FcrBaseViewHolder, position: Int) {
        holder.initData(position)
    }

    override fun onBindViewHolder(
        holder: FcrBaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payload binds go to the holder's two-argument initData, which by default falls back to a
        // full bind.
        holder.initData(position, payloads)
    }

    override fun onViewAttachedToWindow(holder: FcrBaseViewHolder) {
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: FcrBaseViewHolder) {
        holder.onViewDetachedFromWindow()
    }
}
