/*
 * Tells one observer about a live streaming state change and looks up the pull streaming address
 * from the room control when applied.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.bean.FcrLiveStreamingState
import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver

internal class LiveStreamingStateForObservers(
    private val sceneId: String,
    private val state: FcrLiveStreamingState,
    private val roomControl: FcrBaseRoomControlImpl<*>
) : (FcrBaseRoomObserver) -> Unit {

    override fun invoke(it: FcrBaseRoomObserver) {
        // The lookup runs on each call rather than at construction. A null config or a null URL
        // gives an empty string.
        val pullStreamingUrl = roomControl.getLiveStreamingConfig()?.pullStreamingUrl ?: ""
        it.onLiveStreamingStateUpdated(sceneId, state, pullStreamingUrl)
    }

}
