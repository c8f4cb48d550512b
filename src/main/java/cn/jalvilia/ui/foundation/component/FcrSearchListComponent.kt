/*
 * Combines an optional title bar with a close button, an embedded FcrSearchComponent, a
 * RecyclerView and an empty-state view into one panel. The setters only forward to the inflated
 * views, and callers switch between list and empty state themselves through showVEmpty.
 */
package cn.jalvilia.ui.foundation.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.jalvilia.ui.foundation.common.FcrCommonComponent
import cn.jalvilia.ui.foundation.databinding.FcrSearchListComponentBinding

class FcrSearchListComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
    FcrCommonComponent(context, attrs, defStyleAttr) {

    private val binding: FcrSearchListComponentBinding

    private var onCloseListener: View.OnClickListener? = null

    init {
        binding = FcrSearchListComponentBinding.inflate(LayoutInflater.from(context), this, true)
        // The listener is read when the click happens, so setOnCloseListener may be called after
        // inflation. A click with no listener does nothing.
        binding.ivClose.setOnClickListener {
            onCloseListener?.onClick(it)
        }
    }

    fun setTitle(text: String) {
        binding.tvTitle.text = text
    }

    fun setSearchHint(hint: String) {
        binding.fcrSearch.setHint(hint)
    }

    fun hideTitleBar() {
        binding.llTitleBar.visibility = View.GONE
    }

    fun hideClose() {
        binding.ivClose.visibility = View.GONE
    }

    fun setOnCloseListener(listener: View.OnClickListener) {
        this.onCloseListener = listener
    }

    /**
     * Forwards to the inner search component, replacing any listener set there before.
     */
    fun setSearchListener(listener: FcrSearchComponent.FcrSearchTextChangedListener) {
        binding.fcrSearch.setTextChangedListener(listener)
    }

    fun initRecyclerView(
        layoutManager: RecyclerView.LayoutManager,
        adapter: RecyclerView.Adapter<*>?
    ) {
        binding.rvList.layoutManager = layoutManager
        // A null adapter leaves any current adapter in place, while the layout manager is always
        // replaced.
        adapter?.let {
            binding.rvList.adapter = it
        }
    }

    /**
     * icon is a drawable resource id passed to setImageResource.
     */
    fun initVEmpty(text: String, icon: Int) {
        binding.vLeaveEmpty.ivMembersEmpty.setImageResource(icon)
        binding.vLeaveEmpty.tvMembersEmpty.text = text
    }

    fun showVEmpty(isShow: Boolean) {
        // GONE removes the empty view from layout instead of only hiding it.
        binding.vLeaveEmpty.root.visibility = if (isShow) View.VISIBLE else View.GONE
    }

}
