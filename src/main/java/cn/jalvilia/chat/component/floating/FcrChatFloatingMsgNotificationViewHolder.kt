/*
 * Holds the root view of a binding for notification rows and adds no behaviour.
 */
package cn.jalvilia.chat.component.floating

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

internal class FcrChatFloatingMsgNotificationViewHolder(
    binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

}
