/*
 * Callbacks for a speaker tile: floating-window taps and unpin taps.
 */
package cn.jalvilia.video.component

import cn.jalvilia.video.window.model.FcrUIWindowData

interface OnFcrRoomSpeakerListener {
    fun onSpeakerFloatingClick(window: FcrUIWindowData)
    fun onUnPinClick(window: FcrUIWindowData)
}
