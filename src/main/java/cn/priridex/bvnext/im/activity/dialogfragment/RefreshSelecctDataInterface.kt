/*
 * Callback DialogAdapter uses to report how many selections remain.
 */
package cn.priridex.bvnext.im.activity.dialogfragment

interface RefreshSelecctDataInterface {
    fun refreshSelectData(nums:Int)
}
