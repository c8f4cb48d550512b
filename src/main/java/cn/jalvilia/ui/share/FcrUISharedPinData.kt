/*
 * Holds a room's pinned user id, pin pool and listener list. Setting pinUserId notifies the
 * listeners.
 */
package cn.jalvilia.ui.share

import cn.jalvilia.video.window.remote.FcrUISpeakerPinPool

data class FcrUISharedPinData(
    private var userId: String? = null,
    val fcrUISpeakerPinPool: FcrUISpeakerPinPool,
    val listener: MutableList<FcrUISharedSpeakerPinListener>,
) {
    var pinUserId: String?
        get() = userId
        set(value) {
            // Equal values, including null to null, skip notification.
            if (userId != value) {
                userId = value
                listener.forEach {
                    it.onPinUserChanged(value)
                }
            }
        }
}
