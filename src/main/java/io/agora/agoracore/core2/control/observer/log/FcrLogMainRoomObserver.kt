/*
 * Adds logging of the one callback that only the main room has, moving the local user to the
 * waiting room, to the base room logging, and reuses the inherited TAG.
 */
package io.agora.agoracore.core2.control.observer.log

import io.agora.agoracore.core2.bean.FcrLocalUserWaitingRoomMovedEvent
import io.agora.agoracore.core2.control.observer.FcrMainRoomObserver
import io.agora.core.common.log.LogX

internal class FcrLogMainRoomObserver : FcrLogBaseRoomObserver(), FcrMainRoomObserver {

    override fun onLocalUserMovedToWaitingRoom(
        roomId: String,
        event: FcrLocalUserWaitingRoomMovedEvent
    ) {
        LogX.i(TAG, "onLocalUserMovedToWaitingRoom: roomId=$roomId || event=$event")
    }
}
