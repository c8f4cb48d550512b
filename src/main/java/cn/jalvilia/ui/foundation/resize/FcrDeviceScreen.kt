/*
 * Lists the four device cases, phone or tablet in landscape or portrait, as singletons so a when
 * over them can be exhaustive.
 */
package cn.jalvilia.ui.foundation.resize

sealed class FcrDeviceScreen {

    /**
     * 横屏手机
     */
    data object FcrLandscapePhone : FcrDeviceScreen()

    /**
     * 竖屏手机
     */
    data object FcrPortraitPhone : FcrDeviceScreen()

    /**
     * 横屏平板
     */
    data object FcrLandscapePad : FcrDeviceScreen()

    /**
     * 竖屏平板
     */
    data object FcrPortraitPad : FcrDeviceScreen()
}
