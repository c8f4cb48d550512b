package cn.jalvilia.chat.component.floating

import androidx.recyclerview.widget.DiffUtil

/**
 * Floating messages are the same item when their ids match; the contents are compared in full,
 * so a changed bubble type redraws the row.
 */
class FcrChatFloatingMsgDiffCallback(
    private val oldList: List<FcrChatFloatingMsg>,
    private val newList: List<FcrChatFloatingMsg>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
