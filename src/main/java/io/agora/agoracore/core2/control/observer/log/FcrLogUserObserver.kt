/*
 * Logs user-related callbacks at info level through LogX, all under one shared tag. Only
 * onUserInfoUpdated calls the superclass first and then logs; the other overrides only log and do
 * not call the base class. The batch join and leave callbacks write a header line with the room id
 * and then one line per event.
 */
package io.agora.agoracore.core2.control.observer.log

import io.agora.agoracore.core2.bean.FcrUserJoinedEvent
import io.agora.agoracore.core2.bean.FcrUserKickedOutEvent
import io.agora.agoracore.core2.bean.FcrUserLeftEvent
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesDeletedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesUpdatedEvent
import io.agora.core.common.log.LogX

internal open class FcrLogUserObserver : FcrUserObserver() {

    /**
     * Every log line in this class uses this tag, and subclasses of this open class can read it
     * too.
     */
    val TAG = "FcrUserControlObserver"

    override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
        // The base-class handling runs before the log line is written, so any failure there means
        // nothing is logged.
        super.onUserInfoUpdated(roomId, event)
        LogX.i(TAG, "onUserInfoUpdated: roomId=$roomId || event=$event")
    }

    override fun onUserPropertiesUpdated(
        roomId: String, event: AgoraRteUserPropertiesUpdatedEvent
    ) {
        LogX.i(TAG, "onUserPropertiesUpdated: roomId=$roomId || event=$event")
    }

    override fun onUserPropertiesDeleted(
        roomId: String, event: AgoraRteUserPropertiesDeletedEvent
    ) {
        LogX.i(TAG, "onUserPropertiesDeleted: roomId=$roomId || event=$event")
    }

    override fun onLocalUserKickedOut(roomId: String, type: FcrUserKickedOutEvent) {
        LogX.i(TAG, "onLocalUserKickedOut: roomId=$roomId || type=$type")
    }

    override fun onRemoteUsersJoined(roomId: String, events: List<FcrUserJoinedEvent>) {
        LogX.i(TAG, "onRemoteUsersJoined: roomId=$roomId ")

        // Each event gets its own line. An empty list logs only the header line above.
        events.forEach {
            LogX.i(TAG, "event=$it ")
        }
    }

    override fun onRemoteUsersLeft(roomId: String, events: List<FcrUserLeftEvent>) {
        LogX.i(TAG, "onRemoteUsersLeft: roomId=$roomId ")

        events.forEach {
            LogX.i(TAG, "event=$it ")
        }
    }

    override fun onAllUserCountUpdated(sceneId: String, count: Int) {
        LogX.i(TAG, "onAllUserCountUpdated: sceneId=$sceneId || count=$count")
    }
}
