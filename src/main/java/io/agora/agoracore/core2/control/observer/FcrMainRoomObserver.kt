/*
 * Main-room observer that adds a callback for when the local user is moved to the waiting room.
 */
package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.core2.bean.FcrLocalUserWaitingRoomMovedEvent

interface FcrMainRoomObserver : FcrBaseRoomObserver {

    fun onLocalUserMovedToWaitingRoom(roomId: String, event: FcrLocalUserWaitingRoomMovedEvent) {}

}
