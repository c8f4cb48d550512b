/*
 * Callbacks the user control fires per room: remote joins and leaves in batches, user info and
 * property changes, the total user count, and the local user being removed.
 */
package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.core2.bean.FcrUserJoinedEvent
import io.agora.agoracore.core2.bean.FcrUserKickedOutEvent
import io.agora.agoracore.core2.bean.FcrUserLeftEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesDeletedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesUpdatedEvent

/**
 * User events of one room, as the user control reports them.
 */
interface IFcrUserControlObserver {

    fun onRemoteUsersJoined(roomId: String, events: List<FcrUserJoinedEvent>)

    fun onRemoteUsersLeft(roomId: String, events: List<FcrUserLeftEvent>)

    fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent)

    /**
     * Unlike the others, this names its room parameter sceneId, and it carries a plain count
     * rather than an event.
     */
    fun onAllUserCountUpdated(sceneId: String, count: Int)

    fun onUserPropertiesUpdated(roomId: String, event: AgoraRteUserPropertiesUpdatedEvent)

    fun onUserPropertiesDeleted(roomId: String, event: AgoraRteUserPropertiesDeletedEvent)

    /**
     * The parameter named type is the kick-out event itself.
     */
    fun onLocalUserKickedOut(roomId: String, type: FcrUserKickedOutEvent)
}
