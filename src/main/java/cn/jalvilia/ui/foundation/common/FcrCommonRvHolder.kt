package cn.jalvilia.ui.foundation.common

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Holder for FcrCommonRvAdapter: keeps the item's binding so the adapter can bind it again.
 */
open class FcrCommonRvHolder<V : ViewBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)
