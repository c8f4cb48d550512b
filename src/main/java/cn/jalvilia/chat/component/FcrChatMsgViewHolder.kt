/*
 * Wraps any ViewBinding's root view as a RecyclerView row holder, whatever the binding type.
 */
package cn.jalvilia.chat.component

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class FcrChatMsgViewHolder constructor(
    binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root)
