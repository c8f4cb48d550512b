/*
 * Room-level event callbacks. Each one carries the room id, so one observer can serve several
 * rooms. Every method has an empty default body, so implementers override only the events they
 * need.
 */
package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.core2.bean.FcrLiveStreamingState
import io.agora.agoracore.core2.bean.FcrNetworkQualityEvent
import io.agora.agoracore.core2.bean.FcrRecordingState
import io.agora.agoracore.core2.bean.FcrRoomState
import io.agora.agoracore.rte2.internal.bean.AgoraRtcNetworkStats
import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesDeletedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesUpdatedEvent
import io.agora.core.common.error.AgoraRteError

interface FcrBaseRoomObserver {

    /**
     * Success and failure of a join are separate callbacks, so a caller waiting on a join must
     * handle both.
     */
    fun onJoinRoomSuccess(roomId: String) {}

    fun onJoinRoomFailure(roomId: String, error: AgoraRteError) {}

    fun onRoomStateUpdated(roomId: String, state: FcrRoomState) {}

    fun onNetworkStatsUpdated(roomId: String, stats: AgoraRtcNetworkStats) {}

    fun onNetworkQualityUpdated(roomId: String, event: FcrNetworkQualityEvent) {}

    /**
     * Property changes arrive as separate update and delete events. A local copy of the room
     * properties stays in step only if both are handled.
     */
    fun onRoomPropertiesUpdated(roomId: String, event: AgoraRteScenePropertiesUpdatedEvent) {}

    fun onRoomPropertiesDeleted(roomId: String, event: AgoraRteScenePropertiesDeletedEvent) {}

    fun onRoomMessageReceived(roomId: String, message: AgoraRteMessage) {}

    fun onLiveStreamingStateUpdated(roomId: String, state: FcrLiveStreamingState, url: String) {}

    fun onCloudRecordingStateUpdated(roomId: String, state: FcrRecordingState) {}

}
