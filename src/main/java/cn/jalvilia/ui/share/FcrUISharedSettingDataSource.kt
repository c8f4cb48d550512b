/*
 * Keeps four display toggles and a window style in a preference store behind one shared instance,
 * and each getter reads its value from that store. Each setter stores the new value and then calls
 * every registered listener, even when the value is unchanged. Listeners are added without
 * duplicates and are dropped by removeListener or release.
 */
package cn.jalvilia.ui.share

import io.agora.core.common.helper.SPreferenceManager

class FcrUISharedSettingDataSource private constructor() {
    /**
     * The getter asks the preference store with true as the default, so callers see the stored
     * value rather than this initializer.
     */
    var showMemberName: Boolean = true
        get() = SPreferenceManager.get(SP_SHOW_MEMBER_NAME, true) as Boolean
        set(value) {
            field = value
            SPreferenceManager.put(SP_SHOW_MEMBER_NAME, value)
            listeners.forEach {
                it.onShowMemberNameChanged(value)
            }

        }
    var hideNoVideoMember: Boolean = false
        get() = SPreferenceManager.get(SP_HIDE_NO_VIDEO_MEMBER, false) as Boolean

        set(value) {
            field = value
            SPreferenceManager.put(SP_HIDE_NO_VIDEO_MEMBER, value)
            listeners.forEach {
                it.onHideNoVideoMemberChanged(value)
            }
        }
    var hideMyVideo: Boolean = false
        get() = SPreferenceManager.get(SP_HIDE_MY_VIDEO, false) as Boolean
        set(value) {
            field = value
            SPreferenceManager.put(SP_HIDE_MY_VIDEO, value)
            listeners.forEach {
                it.onHideMyVideoChanged(value)
            }
        }

    var spotLight: Boolean = true
        get() = SPreferenceManager.get(SP_SPOT_LIGHT, true) as Boolean
        set(value) {
            field = value
            SPreferenceManager.put(SP_SPOT_LIGHT, value)
            listeners.forEach {
                it.onSpotLightChanged(value)
            }
        }

    /**
     * These are the preference keys. The accessors above use them before these lines, which works
     * because they are read only at call time.
     */
    val SP_SHOW_MEMBER_NAME = "cn.jalvilia.localConfig.isShowMemberName"
    val SP_HIDE_NO_VIDEO_MEMBER = "cn.jalvilia.localConfig.isHideNoVideoMember"
    val SP_HIDE_MY_VIDEO = "cn.jalvilia.localConfig.isHideMyVideo"
    val SP_SPOT_LIGHT = "cn.jalvilia.localConfig.isSpotLight"

    val SP_WINDOW_STYLE = "cn.jalvilia.localConfig.spWindowStyle"

    /**
     * Expected to hold one of the companion's WINDOW_STYLE constants. Any other string is still
     * stored and passed to listeners as is.
     */
    var windowStyle: String = WINDOW_STYLE_BIG_WINDOW
        get() = SPreferenceManager.get(SP_WINDOW_STYLE, WINDOW_STYLE_BIG_WINDOW) as String
        set(value) {
            field = value
            SPreferenceManager.put(SP_WINDOW_STYLE, value)
            listeners.forEach {
                it.onWindowStyleChanged(value)
            }
        }

    private var listeners: MutableList<FcrUISharedSettingListener> = mutableListOf()

    /**
     * Duplicate registration is ignored, so each listener is called once per assignment.
     */
    fun addListener(listener: FcrUISharedSettingListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: FcrUISharedSettingListener) {
        listeners.remove(listener)
    }

    /**
     * Only the listener list is cleared, and stored preference values remain.
     */
    fun release() {
        listeners.clear()
    }

    companion object {
        val WINDOW_STYLE_TOP_WINDOW = "window_style_top_window"
        val WINDOW_STYLE_BIG_WINDOW = "window_style_big_window"

        /**
         * Created with the companion, and the private constructor leaves shared() as the only way
         * to reach it.
         */
        private val shareSettingConfig = FcrUISharedSettingDataSource()

        fun shared(): FcrUISharedSettingDataSource {
            return shareSettingConfig
        }
    }
}
