/*
 * Every base room callback becomes exactly one LogX line made of the callback name and its
 * arguments joined by ||, with no other effect. A join failure is logged at error level, the
 * frequent network quality updates at debug level like the stats, and every other callback at info
 * level.
 */
package io.agora.agoracore.core2.control.observer.log

import io.agora.agoracore.core2.bean.FcrLiveStreamingState
import io.agora.agoracore.core2.bean.FcrNetworkQualityEvent
import io.agora.agoracore.core2.bean.FcrRecordingState
import io.agora.agoracore.core2.bean.FcrRoomState
import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.agoracore.rte2.internal.bean.AgoraRtcNetworkStats
import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesDeletedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesUpdatedEvent
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX

/**
 * Only logs each room callback. Open, so the log observers of the room kinds add their own
 * callbacks on top; they share this TAG.
 */
internal open class FcrLogBaseRoomObserver : FcrBaseRoomObserver {

    /**
     * A public instance val rather than a companion const, so it exists per instance and subclass
     * methods can read it directly.
     */
    val TAG = "FcrBaseRoomObserver"

    override fun onJoinRoomSuccess(roomId: String) {
        LogX.i(TAG, "onJoinRoomSuccess: roomId=$roomId")
    }

    override fun onJoinRoomFailure(roomId: String, error: AgoraRteError) {
        // The only error-level line in this class; the error is logged through its string form as
        // it stands.
        LogX.e(TAG, "onJoinRoomFailure: roomId=$roomId || error=$error")
    }

    override fun onRoomStateUpdated(roomId: String, state: FcrRoomState) {
        LogX.i(TAG, "onRoomStateUpdated: roomId=$roomId || state=$state")
    }

    override fun onNetworkStatsUpdated(roomId: String, stats: AgoraRtcNetworkStats) {
        // Stats arrive every few seconds; they go to the debug log only.
        LogX.d(TAG, "onNetworkStatsUpdated: roomId=$roomId || stats=$stats")
    }

    /**
     * Debug level like the stats above, which keeps these frequent updates out of info-level logs.
     */
    override fun onNetworkQualityUpdated(roomId: String, event: FcrNetworkQualityEvent) {
        LogX.d(TAG, "onNetworkQualityUpdated: roomId=$roomId || event=$event")
    }

    override fun onRoomPropertiesUpdated(roomId: String, event: AgoraRteScenePropertiesUpdatedEvent) {
        LogX.i(TAG, "onRoomPropertiesUpdated: roomId=$roomId || event=$event")
    }

    override fun onRoomPropertiesDeleted(roomId: String, event: AgoraRteScenePropertiesDeletedEvent) {
        LogX.i(TAG, "onRoomPropertiesDeleted: roomId=$roomId || event=$event")
    }

    override fun onRoomMessageReceived(roomId: String, message: AgoraRteMessage) {
        LogX.i(TAG, "onRoomMessageReceived: roomId=$roomId || message=$message")
    }

    /**
     * The url is logged with the state, so a streaming change can be matched to its destination.
     */
    override fun onLiveStreamingStateUpdated(roomId: String, state: FcrLiveStreamingState, url: String) {
        LogX.i(TAG, "onLiveStreamingStateUpdated: roomId=$roomId || state=$state || url=$url")
    }

    override fun onCloudRecordingStateUpdated(roomId: String, state: FcrRecordingState) {
        LogX.i(TAG, "onCloudRecordingStateUpdated: roomId=$roomId || state=$state")
    }
}
