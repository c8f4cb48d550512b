/*
 * Keeps at most one pinned stream id. add clears any earlier pin before storing the new one, so
 * pinning a second stream replaces the first.
 */
package cn.jalvilia.video.window.remote

class FcrUISpeakerPinPool {
    companion object {
        const val PIN_COUNT = 1
    }

    private val pins = arrayListOf<String>()

    fun add(streamId: String): Boolean {
        pins.clear()
        if (!pins.contains(streamId)) {
            pins.add(streamId)
            return true
        }
        return false
    }

    /**
     * Returns whether the id was pinned before the call.
     */
    fun delete(streamId: String) = pins.remove(streamId)

    fun isPin(streamId: String) = pins.contains(streamId)

    fun getPinStreamId() = pins.firstOrNull()
}
