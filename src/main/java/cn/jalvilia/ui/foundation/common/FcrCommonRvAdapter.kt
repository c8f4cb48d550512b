/*
 * Base RecyclerView adapter over a list of items and a ViewBinding type. Assigning data refreshes
 * the whole list. The framework's bind call is forwarded to the abstract four-argument
 * onBindViewHolder, together with the holder's binding and its item.
 */
package cn.jalvilia.ui.foundation.common

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class FcrCommonRvAdapter<E, V : ViewBinding> : RecyclerView.Adapter<FcrCommonRvHolder<V>>() {

    open var data: List<E> = ArrayList()
        set(value) {
            field = value
            // The whole list is reported as changed, so a new size is picked up as well.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: FcrCommonRvHolder<V>, position: Int) {
        // Uses holder.adapterPosition, not the position argument, for both the passed index and
        // the item lookup.
        onBindViewHolder(holder, holder.adapterPosition, holder.binding, data[holder.adapterPosition])
    }

    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FcrCommonRvHolder<V>

    abstract fun onBindViewHolder(holder: FcrCommonRvHolder<V>, position: Int, binding: V, bean: E)
}
