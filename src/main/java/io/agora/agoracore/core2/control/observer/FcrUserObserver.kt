package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.core2.bean.FcrUserJoinedEvent
import io.agora.agoracore.core2.bean.FcrUserKickedOutEvent
import io.agora.agoracore.core2.bean.FcrUserLeftEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesDeletedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesUpdatedEvent

/**
 * No-op adapter for IFcrUserControlObserver, so subclasses override only the user events they need
 * and anything not overridden is ignored. Joins and leaves arrive as lists, so one call may cover
 * several users in the same room. The count callback names its first parameter sceneId, not roomId
 * like its siblings.
 */
abstract class FcrUserObserver : IFcrUserControlObserver {

    /**
     * 远端用户加入房间事件回调
     *
     * @param roomId 房间ID
     * @param events 新加入房间的用户事件集合
     */
    override fun onRemoteUsersJoined(roomId: String, events: List<FcrUserJoinedEvent>) {}

    /**
     * 远端用户离开房间事件回调
     *
     * @param roomId 房间ID
     * @param events 离开房间的用户事件集合
     */
    override fun onRemoteUsersLeft(roomId: String, events: List<FcrUserLeftEvent>) {}

    /**
     * 用户信息更新回调
     *
     * @param roomId 房间ID
     * @param event 用户信息更新事件
     */
    override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {}

    /**
     * 用户总数更新回调
     *
     * @param count 用户总数
     */
    override fun onAllUserCountUpdated(sceneId: String, count: Int) {}

    /**
     * 用户属性更新回调
     *
     * @param roomId 房间ID
     * @param event 用户属性更新事件
     */
    override fun onUserPropertiesUpdated(
        roomId: String,
        event: AgoraRteUserPropertiesUpdatedEvent
    ) {
    }

    /**
     * 用户属性删除回调
     *
     * @param roomId 房间ID
     * @param event 用户属性删除事件
     */
    override fun onUserPropertiesDeleted(
        roomId: String,
        event: AgoraRteUserPropertiesDeletedEvent
    ) {
    }

    /**
     * 本地用户被踢出房间回调
     *
     * @param roomId 房间ID
     * @param type 踢出类型
     */
    override fun onLocalUserKickedOut(roomId: String, type: FcrUserKickedOutEvent) {}
}
