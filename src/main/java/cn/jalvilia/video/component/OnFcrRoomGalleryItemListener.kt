/*
 * Callbacks a gallery tile uses to report long presses and unpin taps.
 */
package cn.jalvilia.video.component

import cn.jalvilia.video.window.model.FcrUIWindowData

interface OnFcrRoomGalleryItemListener {
    fun onLongClick(window: FcrUIWindowData): Boolean
    /** 点击 取消大窗 **/
    fun onUnPinClick(window: FcrUIWindowData)
}
