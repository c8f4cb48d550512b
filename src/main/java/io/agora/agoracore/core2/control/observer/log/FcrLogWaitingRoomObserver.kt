/*
 * Logs waiting-room moves, using the room logging and the TAG it inherits from
 * FcrLogBaseRoomObserver and implementing the FcrWaitingRoomObserver callback.
 */
package io.agora.agoracore.core2.control.observer.log

import io.agora.agoracore.core2.bean.FcrLocalUserWaitingRoomMovedEvent
import io.agora.agoracore.core2.control.observer.FcrWaitingRoomObserver
import io.agora.core.common.log.LogX

internal class FcrLogWaitingRoomObserver : FcrLogBaseRoomObserver(), FcrWaitingRoomObserver {


    override fun onLocalUserMovedToMainRoom(
        roomId: String,
        event: FcrLocalUserWaitingRoomMovedEvent
    ) {
        // The message holds only the room id and event, with no callback name.
        LogX.i(TAG, "roomId:$roomId event:$event")
    }
}
