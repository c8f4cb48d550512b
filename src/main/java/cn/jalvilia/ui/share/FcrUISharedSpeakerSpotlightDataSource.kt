/*
 * Keeps one spotlight pool per room id in a process-wide map. init creates the pool, and
 * getSpotlightPool fetches it, returning null for a room that was never initialized.
 */
package cn.jalvilia.ui.share

import cn.jalvilia.video.window.remote.FcrUISpeakerSpotlightPool

object FcrUISharedSpeakerSpotlightDataSource {

    private val speakerSpotlightPoolMap = mutableMapOf<String, FcrUISpeakerSpotlightPool?>()

    fun init(roomId: String) {
        if (speakerSpotlightPoolMap[roomId] == null) {
            speakerSpotlightPoolMap[roomId] = FcrUISpeakerSpotlightPool()
        }
    }

    fun getSpotlightPool(roomId: String): FcrUISpeakerSpotlightPool? {
        return speakerSpotlightPoolMap[roomId]
    }

    fun release(roomId: String? = null) {
        if (roomId == null) {
            // Each pool's job is stopped before its entry is removed, whether for all rooms or for
            // the given one.
            speakerSpotlightPoolMap.values.forEach {
                it?.stopJob()
            }
            speakerSpotlightPoolMap.clear()
        } else {
            speakerSpotlightPoolMap[roomId]?.stopJob()
            speakerSpotlightPoolMap.remove(roomId)
        }
    }
}
