/*
 * A function object that reports a scene id and the new room state to one base room observer's
 * state callback.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.bean.FcrRoomState
import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver

internal class RoomStateForBaseObservers(
    private val sceneId: String,
    private val roomState: FcrRoomState
) : (FcrBaseRoomObserver) -> Unit {
    override fun invoke(it: FcrBaseRoomObserver) {
        it.onRoomStateUpdated(sceneId, roomState)
    }
}
