/*
 * Holds a scene id and a room state and passes both to an observer's state update callback when it
 * is invoked.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.bean.FcrRoomState
import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver

internal class RoomStateForObservers(
    private val sceneId: String,
    private val roomState: FcrRoomState
) : (FcrBaseRoomObserver) -> Unit {
    override fun invoke(it: FcrBaseRoomObserver) {
        it.onRoomStateUpdated(sceneId, roomState)
    }
}
