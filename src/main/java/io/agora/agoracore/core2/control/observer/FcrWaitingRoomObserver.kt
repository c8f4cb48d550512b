/*
 * Extends FcrBaseRoomObserver with one waiting-room callback, whose empty default lets
 * implementers skip it.
 */
package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.core2.bean.FcrLocalUserWaitingRoomMovedEvent

interface FcrWaitingRoomObserver : FcrBaseRoomObserver {
    /**
     * 本地自己被移入主房间
     */
    fun onLocalUserMovedToMainRoom(roomId: String, event: FcrLocalUserWaitingRoomMovedEvent){}
}
