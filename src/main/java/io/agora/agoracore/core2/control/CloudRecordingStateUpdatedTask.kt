/*
 * A runnable task that sends one cloud recording state change to both observer sets of a room
 * control. The regular observers are notified first, then the base observers, each through its own
 * adapter object.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.bean.FcrRecordingState

internal class CloudRecordingStateUpdatedTask(
    private val roomControl: FcrBaseRoomControlImpl<*>,
    private val sceneId: String,
    private val recordState: FcrRecordingState
) : () -> Unit {
    override fun invoke() {
        roomControl.forEachObserver(
            CloudRecordingStateForObservers(
                sceneId, recordState))
        roomControl.baseForEachObserver(
            CloudRecordingStateForBaseObservers(
                sceneId, recordState))
    }
}
