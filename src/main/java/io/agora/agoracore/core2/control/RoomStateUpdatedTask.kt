/*
 * A task that sends a room state change to the regular observers and then to the base observers.
 * When the new state is CLOSED, it also leaves the room and marks the user as exited.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.bean.FcrRoomState

internal class RoomStateUpdatedTask(
    private val roomControl: FcrBaseRoomControlImpl<*>,
    private val roomState: FcrRoomState,
    private val sceneId: String
) : () -> Unit {

    override fun invoke() {
        roomControl.forEachObserver(RoomStateForObservers(sceneId, roomState))
        roomControl.baseForEachObserver(RoomStateForBaseObservers(sceneId, roomState))
        // Observers are notified before this step, so they see CLOSED before leave runs and before
        // the exit flag is set.
        if (roomState == FcrRoomState.CLOSED) {
            roomControl.leave()
            roomControl.userOnline.setExitRoom(true)
        }
    }

}
