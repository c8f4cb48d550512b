/*
 * Callbacks reporting a list position updated, added or removed, or a full reset.
 */
package cn.jalvilia.component.members

interface FcrUIMemberDataSourceObserver {
    fun onListUpdate(index: UInt)
    fun onListAdded(index: UInt)
    fun onListRemoved(index: UInt)
    fun onListReset()
}
