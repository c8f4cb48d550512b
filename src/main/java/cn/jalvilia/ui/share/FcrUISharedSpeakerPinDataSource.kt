/*
 * Keeps one pin data per room id in a process-wide map. getPinData returns null until init runs
 * for that room, and release drops one room or all of them.
 */
package cn.jalvilia.ui.share

import cn.jalvilia.video.window.remote.FcrUISpeakerPinPool

object FcrUISharedSpeakerPinDataSource {

    private val pinMap = mutableMapOf<String, FcrUISharedPinData?>()

    fun init(roomId: String) {
        // A repeated init keeps the existing pinned user and listeners.
        if (pinMap[roomId] == null) {
            pinMap[roomId] = FcrUISharedPinData(
                null,
                FcrUISpeakerPinPool(),
                mutableListOf()
            )
        }
    }

    fun getPinData(roomId: String): FcrUISharedPinData? {
        return pinMap[roomId]
    }

    fun release(roomId: String? = null) {
        if (roomId == null) {
            pinMap.clear()
        } else {
            pinMap.remove(roomId)
        }
    }
}
