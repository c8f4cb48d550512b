/*
 * Turns user-property updates into notices that the local user has been moved to the main room,
 * and forwards requests to move users to the main room by role or by id. Both update handlers
 * react only to the move-to-waiting-room command, and only when the local user's
 * "security.waitingRoom" value becomes 0. In that case observers are told on the main thread, with
 * the main room id and the optional "security.ticket". The main room id is read from the scene
 * properties at MAIN_ROOM_UUID. A logging observer is added at construction and removed on
 * release.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrLocalUserWaitingRoomMovedEvent
import io.agora.agoracore.core2.control.api.FcrMonitorControl
import io.agora.agoracore.core2.control.api.FcrWaitingRoomControl
import io.agora.agoracore.core2.control.observer.FcrWaitingRoomObserver
import io.agora.agoracore.core2.control.observer.log.FcrLogWaitingRoomObserver
import io.agora.agoracore.core2.http.FcrRoomRepository
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteSceneConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserListPropertiesUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesUpdatedEvent
import io.agora.agoracore.rte2.utils.AgoraPropertyData
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.utils.CoroutinesHelper

/**
 * 等候室控制器
 */
class FcrWaitingRoomControlImpl(
    coreEngine: FcrCoreEngine,
    config: AgoraRteSceneConfig,
    monitor: FcrMonitorControl
) : FcrBaseRoomControlImpl<FcrWaitingRoomObserver>(coreEngine, config, monitor), FcrWaitingRoomControl {

    /**
     * Registered in init and removed in release, so it receives every observer callback for the
     * life of this control.
     */
    private val logWaitingRoomObserver = FcrLogWaitingRoomObserver()

    private val roomRepository = FcrRoomRepository()

    companion object {
        // 主房间uuid的属性路径
        const val MAIN_ROOM_UUID = "info.mainRoomUuid"
    }

    init {
        addObserver(logWaitingRoomObserver)
    }

    override fun onUserPropertiesUpdated(
        event: AgoraRteUserPropertiesUpdatedEvent,
        sceneId: String
    ) {
        val isLeave = "security.waitingRoom"
        // A missing value or a non-Int value becomes -1, which never equals 0, so no move event is
        // raised for it.
        val isLeaveRoomValue = event.changedProperties?.get(isLeave) as? Int ?: -1
        // Other cause commands are ignored here, even if they change the same property.
        if (event.causeCMD == AgoraPropertyData.TYPE_MOVE_TO_WAITING_ROOM) {
            if (
                event.modifiedUser?.userId == rteScene.getCurLocalUser()?.userId &&
                isLeaveRoomValue == 0
            ) {
                val ticket = event.changedProperties?.get("security.ticket") as? String
                // The main room id is read inside the main-thread block here, so it reflects the
                // scene properties at the time the block runs.
                CoroutinesHelper.runMainThread {
                    val mainRoomId = getMainRoomId()
                    forEachObserver {
                        it.onLocalUserMovedToMainRoom(
                            rteScene.getSceneId(),
                            FcrLocalUserWaitingRoomMovedEvent(
                                mainRoomId,
                                event.operatorUser as? AgoraBaseUserInfo,
                                ticket
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onUserListPropertiesUpdated(
        event: AgoraRteUserListPropertiesUpdatedEvent,
        sceneId: String
    ) {
        // The handler returns with no notice when the cause has no "cmd", the modified list is
        // null, or no entry belongs to the local user. If several entries match, only the first is
        // used.
        val cmd = event.cause?.get("cmd") ?: return
        val userPropertiesEvent = event.modifiedUserList?.let { list ->
            list.firstOrNull { it ->
                it.user.userId == rteScene.getCurLocalUser()?.userId
            } ?: return
        } ?: return
        val name = "security.waitingRoom"
        when (cmd) {
            AgoraPropertyData.TYPE_MOVE_TO_WAITING_ROOM -> {
                if (
                    userPropertiesEvent.user?.userId == rteScene.getCurLocalUser()?.userId &&
                    ((userPropertiesEvent.changedProperties?.get(name)) as? Int) == 0
                ) {
                    // The id is read before posting, so the event carries the value from the
                    // moment the update arrived.
                    val mainRoomId = getMainRoomId()
                    val ticket = userPropertiesEvent.changedProperties?.get("security.ticket") as? String
                    CoroutinesHelper.runMainThread {
                        forEachObserver {
                            it.onLocalUserMovedToMainRoom(
                                rteScene.getSceneId(),
                                FcrLocalUserWaitingRoomMovedEvent(
                                    mainRoomId,
                                    event.operatorUser as? AgoraRteUserInfo,
                                    ticket
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun moveToMainRoomByUserRoles(
        userRoles: ArrayList<AgoraRteRole>,
        callback: FcrCallback<Any>
    ) {
        // If no main room id is set, the repository receives an empty string.
        val mainRoomId = getMainRoomId()
        roomRepository.moveToMainRoomByUserRoles(
            mainRoomId,
            userRoles,
            callback
        )
    }

    private fun getMainRoomId(): String {
        // A missing property or a non-String value both give an empty string.
        val mainRoomUuid = rteScene.getScenePropertiesByKeyPath(MAIN_ROOM_UUID) as? String
        return mainRoomUuid ?: ""
    }

    override fun moveToMainRoomByUserIds(
        userIds: ArrayList<String>,
        callback: FcrCallback<Any>
    ) {
        val mainRoomId = getMainRoomId()
        roomRepository.moveToMainRoomByUserIds(
            mainRoomId,
            userIds,
            callback
        )
    }


    override fun release() {
        // The base release runs before the logging observer is removed.
        super.release()
        removeObserver(logWaitingRoomObserver)
    }

}
