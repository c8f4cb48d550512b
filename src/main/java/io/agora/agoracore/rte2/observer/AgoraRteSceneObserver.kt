/*
 * Scene-level callbacks covering join results, scene messages, network stats and quality, scene
 * and user property changes, user join, leave and update batches, stream add, remove and update
 * batches, local and remote media stats, kick-outs and user info updates. Every method has an
 * empty default, so implementers override only the events they handle. Parameter order is not
 * uniform: most pass the scene id last, while scene property updates, media stats and kick-outs
 * pass it first, and user info updates name it roomId.
 */
package io.agora.agoracore.rte2.observer

import io.agora.agoracore.rte2.cmd.bean.AgoraUserKickOutType
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.internal.bean.AgoraRtcNetworkStats
import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalAudioStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalVideoStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteRemoteAudioStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteRemoteVideoStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesDeletedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserListPropertiesDeletedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserListPropertiesUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesDeletedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesUpdatedEvent
import io.agora.core.common.error.AgoraRteError

interface AgoraRteSceneObserver {
    fun onJoinSceneSuccess(sceneId: String) {}
    /**
     * Failure carries an AgoraRteError before the scene id.
     */
    fun onJoinSceneFailure(error: AgoraRteError, sceneId: String) {}

    fun onSceneMessageReceived(message: AgoraRteMessage, sceneId: String) {}

    fun onNetworkStatsUpdated(stats: AgoraRtcNetworkStats, sceneId: String) {}
    fun onNetworkQualityUpdated(streamId: String, txQuality: Int, rxQuality: Int, sceneId: String) {}

    /**
     * The previous properties map is nullable, and its values may be null.
     */
    fun onScenePropertiesUpdated(sceneId: String, event: AgoraRteScenePropertiesUpdatedEvent, lastSceneProperties: Map<String, Any?>?) {}
    fun onScenePropertiesDeleted(event: AgoraRteScenePropertiesDeletedEvent, sceneId: String) {}

    /**
     * User events arrive as lists, so one call may cover several users.
     */
    fun onUsersUpdated(events: List<AgoraRteUserEvent>, sceneId: String) {}
    fun onRemoteUsersJoined(events: List<AgoraRteUserEvent>, sceneId: String) {}
    fun onRemoteUsersLeft(events: List<AgoraRteUserEvent>, sceneId: String) {}
    /**
     * Property changes carry a single event rather than a list.
     */
    fun onUserPropertiesUpdated(event: AgoraRteUserPropertiesUpdatedEvent, sceneId: String) {}
    fun onUserPropertiesDeleted(event: AgoraRteUserPropertiesDeletedEvent, sceneId: String) {}

    /**
     * Stream changes also arrive in batches as lists.
     */
    fun onStreamsAdded(events: List<AgoraRteStreamEvent>, sceneId: String) {}
    fun onStreamsRemoved(events: List<AgoraRteStreamEvent>, sceneId: String) {}
    fun onStreamsUpdated(events: List<AgoraRteStreamEvent>, sceneId: String) {}

    /**
     * Stats callbacks put the scene id first and identify the stream by id.
     */
    fun onLocalVideoStatsUpdated(sceneId: String, streamId: String, stats: AgoraRteLocalVideoStats) {}
    fun onRemoteVideoStatsUpdated(sceneId: String, streamId: String, stats: AgoraRteRemoteVideoStats) {}

    fun onLocalAudioStatsUpdated(sceneId: String, streamId: String, stats: AgoraRteLocalAudioStats) {}
    fun onRemoteAudioStatsUpdated(sceneId: String, streamId: String, stats: AgoraRteRemoteAudioStats) {}

    /**
     * Gives the kicked user's info and the kick-out type.
     */
    fun onUserKickedOut(sceneId: String, userInfo: AgoraRteUserInfo, type: AgoraUserKickOutType) {}
    fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {}

    /**
     * Kept with an empty default so existing implementers still compile, though callers get a
     * deprecation warning.
     */
    @Deprecated("接口不会再下发这种结构，有的话，让接口改")
    fun onUserListPropertiesUpdated(event: AgoraRteUserListPropertiesUpdatedEvent, sceneId: String) {}
    @Deprecated("接口不会再下发这种结构，有的话，让接口改")
    fun onUserListPropertiesDeleted(event: AgoraRteUserListPropertiesDeletedEvent, sceneId: String) {}
}
