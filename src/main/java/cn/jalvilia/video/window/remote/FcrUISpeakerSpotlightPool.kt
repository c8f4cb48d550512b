/*
 * Tracks at most one spotlighted speaker's audio stream and drops it after a set time.
 * Construction starts a loop on the main coroutine scope. Each cycle, the loop cuts every item's
 * countdown by CHECK_CYCLE, removes items below zero and tells callbacks. add tells callbacks when
 * an item arrives. The loop runs until stopJob cancels it.
 */
package cn.jalvilia.video.window.remote

import cn.jalvilia.video.window.model.FcrUIVideoWindowSpeakerSpotlightItem
import io.agora.core.common.log.LogX
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FcrUISpeakerSpotlightPool {
    companion object {
        const val TAG = "FcrUISpeakerSpotlightPool"
        private const val DEBUG = false

        /** 检查周期 */
        private const val CHECK_CYCLE = 1000L

        /** 持续时间 */
        private const val DURATION = 2000L
    }

    private val limitedCount = 1
    /**
     * A copy-on-write list lets the loop iterate while add or delete change the list.
     */
    private val spotlightItems = CopyOnWriteArrayList<FcrUIVideoWindowSpeakerSpotlightItem>()
    private var job: Job? = null
    val spotlights: List<FcrUIVideoWindowSpeakerSpotlightItem> = spotlightItems
    private val callbacks = arrayListOf<SpeakerSpotlightPoolCallback>()

    init {
        startJob()
    }

    fun add(audioStreamId: String) {
        // While a spotlight is present, new speakers are ignored rather than replacing it, until
        // that item expires or is deleted.
        if (spotlightItems.size >= limitedCount) return
        val item = FcrUIVideoWindowSpeakerSpotlightItem(audioStreamId, DURATION)
        spotlightItems.add(0, item)
        callbacks.forEach {
            it.onSpeakerSpotlightAdded(item)
        }
    }

    /**
     * Removes items without firing any callback, unlike expiry.
     */
    fun delete(audioStreamId: String) {
        spotlightItems.removeIf {
            it.audioStreamId == audioStreamId
        }
    }

    private fun startJob() {
        // Prevents a second loop from starting if one is already active.
        if (job?.isActive == true) return
        LogX.d(TAG, "start job")
        job = MainScope().launch {
            while (true) {
                spotlightItems.forEach {
                    it.countdown = it.countdown - CHECK_CYCLE
                }
                // Items are removed only below zero. An item added at 2000 reads 1000 after one
                // tick, 0 after two and -1000 after three, so it lasts roughly two to three
                // seconds depending on when it arrives between ticks.
                val needRemovedItems = spotlightItems.filter { it.countdown < 0 }
                needRemovedItems.forEach {
                    spotlightItems.remove(it)
                    callbacks.forEach { callback ->
                        callback.onSpeakerSpotlightRemoved(it)
                    }
                }
                delay(CHECK_CYCLE)
            }
        }
    }

    /**
     * After this call nothing counts down, so items stay until deleted. startJob is called only
     * from init, so a stopped pool does not restart.
     */
    fun stopJob() {
        job?.cancel()
    }

    fun isSpeakerSpotlight(audioStreamId: String): Boolean {
        return spotlightItems.any {
            it.audioStreamId == audioStreamId
        }
    }

    fun addSpeakerSpotlightCallback(callback: SpeakerSpotlightPoolCallback) {
        // Registering the same callback twice has no effect.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun removeSpeakerSpotlightCallback(callback: SpeakerSpotlightPoolCallback) {
        callbacks.remove(callback)
    }
}
