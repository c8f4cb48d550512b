/*
 * Gives DiffUtil two copied toast lists and the rules for matching rows, so list changes can be
 * turned into insert, remove and move updates.
 */
package cn.jalvilia.ui.foundation.component.toast

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares two toast lists. An item is the same toast only if it is the same object, because two
 * toasts with equal text are still separate messages; its contents are the same when the data
 * classes are equal.
 */
class FcrUIToastDiffCallback(
    oldList: List<FcrUIToastItemData>,
    newList: List<FcrUIToastItemData>
) : DiffUtil.Callback() {

    // Snapshots, so a list that changes while the diff runs cannot change its size midway.
    private val oldItems = ArrayList(oldList)
    private val newItems = ArrayList(newList)

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Example: old [a] and new [a, b], where b equals a but is another object, give a kept row
        // and one insert at position 1.
        return oldItems[oldItemPosition] === newItems[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
