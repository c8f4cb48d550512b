/*
 * Gives DiffUtil the sizes and row comparisons it uses to turn an old chat row snapshot into a new
 * one as inserts, removals, moves and changes.
 */
package cn.jalvilia.chat.component

import androidx.recyclerview.widget.DiffUtil

class FcrChatMsgDiffCallback(
    private val oldList: List<FcrChatItemData>,
    private val newList: List<FcrChatItemData>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Text messages match by id alone, so one whose read or select flags differ is treated as
        // the same row with changed content; other rows need full equality.
        return if (oldItem is FcrChatItemData.FcrChatTextMessage && newItem is FcrChatItemData.FcrChatTextMessage) {
            oldItem.id == newItem.id
        } else {
            oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }


}
