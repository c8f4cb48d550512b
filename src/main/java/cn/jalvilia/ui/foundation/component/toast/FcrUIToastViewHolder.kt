/*
 * Wraps a view binding's root as a RecyclerView item holder, keeping no reference to the binding.
 */
package cn.jalvilia.ui.foundation.component.toast

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class FcrUIToastViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
