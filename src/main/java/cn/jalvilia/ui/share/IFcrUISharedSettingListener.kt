/*
 * Called by the setting data source after each assignment stores a new value.
 */
package cn.jalvilia.ui.share

interface IFcrUISharedSettingListener {
    fun onShowMemberNameChanged(on: Boolean)
    fun onHideNoVideoMemberChanged(on: Boolean)
    fun onHideMyVideoChanged(on: Boolean)
    fun onSpotLightChanged(on: Boolean)

    fun onWindowStyleChanged(windowStyle: String)
}
