/*
 * Tells one base observer about a live streaming state change and adds the pull streaming address
 * from the room control.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.bean.FcrLiveStreamingState
import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver

internal class LiveStreamingStateForBaseObservers(
    private val sceneId: String,
    private val state: FcrLiveStreamingState,
    private val roomControl: FcrBaseRoomControlImpl<*>
) : (FcrBaseRoomObserver) -> Unit {

    override fun invoke(it: FcrBaseRoomObserver) {
        // The config is read again for each observer, so each one gets the value current at that
        // moment. A missing config or URL becomes an empty string.
        val pullStreamingUrl = roomControl.getLiveStreamingConfig()?.pullStreamingUrl ?: ""
        it.onLiveStreamingStateUpdated(sceneId, state, pullStreamingUrl)
    }

}
