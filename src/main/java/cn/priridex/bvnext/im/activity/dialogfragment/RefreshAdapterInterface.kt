/*
 * Callback the contacts dialog makes after save dismisses it.
 */
package cn.priridex.bvnext.im.activity.dialogfragment

interface RefreshAdapterInterface {
    fun refreshAdapterData()
}
