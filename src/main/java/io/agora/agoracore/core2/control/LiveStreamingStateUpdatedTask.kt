/*
 * A task that sends a live streaming state change to a room control's regular observers and then
 * to its base observers. Each adapter gets the room control so that it can fetch the pull URL
 * itself at delivery time.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.bean.FcrLiveStreamingState

internal class LiveStreamingStateUpdatedTask(
    private val roomControl: FcrBaseRoomControlImpl<*>,
    private val sceneId: String,
    private val state: FcrLiveStreamingState
) : () -> Unit {
    override fun invoke() {
        roomControl.forEachObserver(
            LiveStreamingStateForObservers(
                sceneId, state, roomControl))
        roomControl.baseForEachObserver(
            LiveStreamingStateForBaseObservers(
                sceneId, state, roomControl))
    }
}
