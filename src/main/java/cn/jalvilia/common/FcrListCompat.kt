/*
 * Shows a subclass's items as a vertical RecyclerView list, without diffing. Items come from
 * getItems() when it returns an ArrayList, and otherwise from a private list that starts empty. On
 * construction it installs a LinearLayoutManager and an anonymous FcrBaseListAdapter that hands
 * view creation, view types and item count back to this class. onMoved and onRemoved change the
 * backing list first and then notify the adapter, so the list and the adapter stay in step.
 */
package cn.jalvilia.common

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 *
 *  a adapter compat to  FcrBaseListAdapter, enable use adapter items as module,
 *  and now not support diff function.
 */
abstract class FcrListCompat<T>(private val mRecyclerView: RecyclerView) {

    private var innerModules = ArrayList<T>()

    val adapter = object : FcrBaseListAdapter() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FcrBaseViewHolder {
            return this@FcrListCompat.onCreateViewHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: FcrBaseViewHolder, position: Int) {
            // The model is bound before the base adapter's own binding runs, so that binding
            // already sees the current item.
            tryBindModel(holder,position)
            super.onBindViewHolder(holder, position)
        }

        private fun tryBindModel(holder: FcrBaseViewHolder, position: Int){
            // getItemCount can be overridden to report more rows than the list holds, so positions
            // past the end get a plain Any as model.
            if (position < getModules().size) {
                val item = getModules()[position]
                holder.bindModel(item as Any)
            }else{
                holder.bindModel(Any())
            }
        }

        override fun onBindViewHolder(holder: FcrBaseViewHolder, position: Int, payloads: MutableList<Any>) {
            tryBindModel(holder,position)
            super.onBindViewHolder(holder, position, payloads)
        }

        override fun getItemViewType(position: Int): Int {
            return this@FcrListCompat.getItemViewType(position)
        }

        override fun getItemCount(): Int {
            return this@FcrListCompat.getItemCount()
        }
    }

    /**
     * The adapter property is declared above this block, so it is already built when it is
     * attached here.
     */
    init {
        setLayoutManager(LinearLayoutManager(mRecyclerView.context))
        mRecyclerView.adapter = adapter
    }

    @Suppress("UNCHECKED_CAST")
    fun getModules(): ArrayList<T> {
        // A List that is not an ArrayList, or null, falls back to innerModules, and then moves and
        // removals change innerModules rather than the subclass's list.
        val module = getItems() as? ArrayList<T>
        return module ?: innerModules
    }

    open protected fun getItems(): List<T>? {
        return null
    }

    fun getRecyclerView(): RecyclerView{
        return mRecyclerView
    }

    fun onMoved(fromPosition: Int, toPosition: Int){
        getModules().apply {
            // Moving 0 to 2 in [a, b, c] removes a to give [b, c], then inserts at 2 to give [b,
            // c, a]. An index outside the list throws.
            val item = removeAt(fromPosition)
            add(toPosition, item)
        }
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    fun onRemoved(position: Int){
        getModules().apply {
            removeAt(position)
        }
        adapter.notifyItemRemoved(position)
    }

    open fun getItemCount():Int{
        return getModules().size
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager){
        mRecyclerView.layoutManager = layoutManager
    }

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FcrBaseViewHolder

    open fun getItemViewType(position : Int): Int{
        return 0
    }
}
