/*
 * Implements every setting callback as a no-op, so a subclass overrides only the changes it needs
 * before being passed to addListener.
 */
package cn.jalvilia.ui.share

open class FcrUISharedSettingListener : IFcrUISharedSettingListener {
    override fun onShowMemberNameChanged(on: Boolean) {
    }

    override fun onHideNoVideoMemberChanged(on: Boolean) {
    }

    override fun onHideMyVideoChanged(on: Boolean) {
    }

    override fun onSpotLightChanged(on: Boolean) {
    }

    override fun onWindowStyleChanged(windowStyle: String) {
    }
}
