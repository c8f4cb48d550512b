/*
 * Callback contract for whole-data changes and for changes to a position range.
 */
package cn.jalvilia.video.component

interface AdapterDataObserver {

    fun onChanged()

    fun onItemRangeChanged(positionStart: Int, itemCount: Int)
}
