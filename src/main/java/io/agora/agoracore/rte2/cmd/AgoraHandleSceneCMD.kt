/*
 * Receives scene commands as an AgoraCMDListener and turns them into calls on the held
 * AgoraRteScene. User and stream events are handed to every observer from scene.forEachObserver
 * inside CoroutinesHelper.runMainThread, which suggests observer callbacks are meant for the main
 * thread. Room and user property changes go to AgoraParseRoomManager and AgoraParseUserManager
 * along with the scene. Stream additions and updates are filtered first, so observers only get
 * streams whose owner scene.getUser still finds.
 */
package io.agora.agoracore.rte2.cmd

import io.agora.agoracore.rte2.cmd.bean.AgoraCMDRoomPropertyRes
import io.agora.agoracore.rte2.cmd.bean.AgoraEventBatch
import io.agora.agoracore.rte2.cmd.bean.AgoraUserPropertiesEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.cmd.manager.AgoraParseRoomManager
import io.agora.agoracore.rte2.cmd.manager.AgoraParseUserManager
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraCustomMessage
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.core.common.log.LogX
import io.agora.core.common.utils.CoroutinesHelper

class AgoraHandleSceneCMD(var scene: AgoraRteScene) : AgoraCMDListener {
    companion object {
        const val TAG = "AgoraHandleSceneCMD"
    }

    override fun onRoomPropertyChanged(
        lastSceneProperties: MutableMap<String, Any>?,
        sceneId: String,
        data: AgoraCMDRoomPropertyRes
    ) {
        // lastSceneProperties is passed on as is, even when null, and sceneId is not used: the
        // held scene is always the target.
        AgoraParseRoomManager.updateRoomPropertiesChanged(lastSceneProperties, scene, data)
    }

    /** 远端人员加入 */
    override fun onRemoteUsersJoined(sceneId: String, users: List<AgoraRteUserInfo>) {

        // Each joined user is wrapped in a new AgoraRteUserEvent with only modifiedUser set. The
        // list is built before the main-thread post, so two users give two events in the same
        // order.
        val userEventList = mutableListOf<AgoraRteUserEvent>().apply {
            users.forEach { user ->
                add(AgoraRteUserEvent().apply { modifiedUser = user })
            }
        }

        CoroutinesHelper.runMainThread {
            scene.forEachObserver {
                it.onRemoteUsersJoined(userEventList, sceneId)
            }
        }
    }

    /** 远端人员退出 */
    override fun onRemoteUsersLeft(sceneId: String, users: List<AgoraRteUserEvent>) {

        // Departed users are forwarded as received. Unlike streams, they get no check against the
        // scene's current users.
        CoroutinesHelper.runMainThread {
            scene.forEachObserver {
                it.onRemoteUsersLeft(users, sceneId)
            }
        }

    }

    /**
     * 被动接收：远端的流增加
     *
     * 只转发发布者仍在场景中的流，其余的只记录日志
     */
    override fun onRemoteStreamsAdded(sceneId: String, streamEvents: List<AgoraRteStreamEvent>) {

        // Collects only the events whose stream owner is still in the scene. The check runs on the
        // calling thread, before the main-thread post.
        val streamEventList = mutableListOf<AgoraRteStreamEvent>()
        streamEvents.forEach { streamEvent ->

            val isOnline = scene.getUser(streamEvent.modifiedStream.owner.userId) != null
            // A non-null getUser result means the owner is present, and return@forEach skips the
            // log line. For example, three events where one owner is missing give observers two
            // events and write one log line.
            if (isOnline) {
                streamEventList.add(streamEvent)
                return@forEach
            }

            LogX.i(
                TAG,
                "streamId:${streamEvent.modifiedStream.streamId} " +
                        "owner userId:${streamEvent.modifiedStream.owner.userId} is offline"
            )
        }
        // Observers are called even when every event was filtered out, and then they receive an
        // empty list.
        CoroutinesHelper.runMainThread {
            scene.forEachObserver {
                it.onStreamsAdded(streamEventList, sceneId)
            }
        }
    }

    /**
     * 被动接收：远端的流移除
     */
    override fun onRemoteStreamsRemoved(sceneId: String, streamEvents: List<AgoraRteStreamEvent>) {
        // Removals are not filtered, so a stream whose owner has already left still reaches
        // observers.
        CoroutinesHelper.runMainThread {
            scene.forEachObserver {
                it.onStreamsRemoved(streamEvents, sceneId)
            }
        }
    }

    /**
     * 被动接收：远端的流更新
     *
     * 只转发发布者仍在场景中的流，其余的只记录日志
     */
    override fun onRemoteStreamsUpdated(sceneId: String, streamEvents: List<AgoraRteStreamEvent>) {

        // Uses the same owner-presence filter as onRemoteStreamsAdded.
        val streamEventList = mutableListOf<AgoraRteStreamEvent>()
        streamEvents.forEach { streamEvent ->
            val isOnline = scene.getUser(streamEvent.modifiedStream.owner.userId) != null
            if (isOnline) {
                streamEventList.add(streamEvent)
                return@forEach
            }

            LogX.i(
                TAG,
                "streamId:${streamEvent.modifiedStream.streamId} " +
                        "owner userId:${streamEvent.modifiedStream.owner.userId} is offline"
            )
        }

        CoroutinesHelper.runMainThread {
            scene.forEachObserver {
                it.onStreamsUpdated(streamEventList, sceneId)
            }
        }

    }

    override fun onUserTotalCount(sceneId: String, total: Int) {
        // The total is written straight to the scene on the calling thread. No main-thread post is
        // made and no observer is notified.
        scene.userTotalCount = total
    }

    override fun onRemoteUserUpdated(sceneId: String, userEvent: List<AgoraRteUserEvent>) {
        CoroutinesHelper.runMainThread {
            scene.forEachObserver {
                it.onUsersUpdated(userEvent, sceneId)
            }
        }
    }

    override fun onRemoteUserListPropertiesUpdated(
        sceneId: String,
        list: List<AgoraUserPropertiesEvent>,
        batch: AgoraEventBatch,
        action: Int,
        userInfoList: List<AgoraRteUserInfo>?,
        cause: Map<String, Any>?,
        operator: AgoraBaseUserInfo?
    ) {
        // Every argument except sceneId is passed through unchanged.
        AgoraParseUserManager.onUserPropertiesListUpdated(
            scene, list, batch, action, userInfoList, cause, operator
        )
    }

    override fun onRemoteUserPropertiesUpdated(
        sceneId: String,
        changedProperties: Map<String, Any>,
        action: Int,
        userInfo: AgoraRteUserInfo,
        cause: Map<String, Any>?,
        operator: AgoraBaseUserInfo?
    ) {
        // The argument order here differs from this method's own signature: userInfo comes before
        // action.
        AgoraParseUserManager.updateUserProperties(
            scene, changedProperties, userInfo, action, cause, operator
        )
    }

    override fun onUserUpdated(sceneId: String, event: AgoraUserUpdatedEvent) {
        CoroutinesHelper.runMainThread {
            scene.forEachObserver {
                it.onUserInfoUpdated(sceneId, event)
            }
        }
    }

    /**
     * Custom messages are accepted and ignored here.
     */
    override fun onCustomMessageReceived(type: Int, info: AgoraCustomMessage) {

    }

    /**
     * Subscription changes are not acted on here; the list may also be null.
     */
    override fun onUserSubscribed(sceneId: String, subscribeList: List<AgoraRteUserInfo>?) {
    }

    /**
     * Unsubscription changes are not acted on here either.
     */
    override fun onUserUnsubscribed(sceneId: String, unsubscribeList: List<AgoraRteUserInfo>?) {
    }

}
