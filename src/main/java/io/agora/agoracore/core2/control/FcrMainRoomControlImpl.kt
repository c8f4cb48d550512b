/*
 * Acts as the main-room control. It joins a room through an HTTP pre-check whose entry result is
 * handed to joinRteScene, and it forwards waiting-room requests to FcrRoomRepository. It also
 * turns waiting-room property changes on the local user into onLocalUserMovedToWaitingRoom
 * callbacks. Both property handlers read the same security.waitingRoom and security.ticket keys
 * and notify observers on the main thread. The group and interpreter controls exist only after
 * createControl runs, and the log observer added at construction is removed in release.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrRoomJoinOptionsWithTicket
import io.agora.agoracore.core2.bean.FcrLocalUserWaitingRoomMovedEvent
import io.agora.agoracore.core2.bean.FcrTargetUserType
import io.agora.agoracore.core2.control.api.FcrGroupControl
import io.agora.agoracore.core2.control.api.FcrInterpreterControl
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.core2.control.api.FcrMonitorControl
import io.agora.agoracore.core2.control.observer.FcrMainRoomObserver
import io.agora.agoracore.core2.control.observer.log.FcrLogMainRoomObserver
import io.agora.agoracore.core2.helper.FcrRoomStateManager
import io.agora.agoracore.core2.http.FcrCoreRequestManager
import io.agora.agoracore.core2.http.FcrRoomPreService
import io.agora.agoracore.core2.http.FcrRoomRepository
import io.agora.agoracore.core2.http.bean.FcrPreCheckEntryReq
import io.agora.agoracore.core2.http.bean.FcrPreCheckStream
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteSceneConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserListPropertiesUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesUpdatedEvent
import io.agora.agoracore.rte2.http.bean.AgoraEntryRes
import io.agora.agoracore.rte2.utils.AgoraConvertManager
import io.agora.agoracore.rte2.utils.AgoraPropertyData
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.utils.CoroutinesHelper

class FcrMainRoomControlImpl(
    coreEngine: FcrCoreEngine,
    config: AgoraRteSceneConfig,
    monitor: FcrMonitorControl
) : FcrBaseRoomControlImpl<FcrMainRoomObserver>(coreEngine, config, monitor), FcrMainRoomControl {

    /**
     * Stays null until createControl runs; leave releases it but keeps the reference.
     */
    private var groupControl: FcrGroupControl? = null
    override fun getGroupControl() = groupControl

    private var interpreterControl: FcrInterpreterControl? = null
    override fun getInterpreterControl() = interpreterControl

    /**
     * Added in init and removed in release, so it receives every callback between the two.
     */
    private val logRoomObserver = FcrLogMainRoomObserver()

    private val roomRepository: FcrRoomRepository = FcrRoomRepository()

    init {
        addObserver(logRoomObserver)
    }

    /**
     * Handles a single-user property update; it notifies only when the cause is a waiting-room
     * move, the modified user is the local user and the waiting-room flag is 1.
     */
    override fun onUserPropertiesUpdated(event: AgoraRteUserPropertiesUpdatedEvent, sceneId: String) {
        // A missing key or a non-Int value gives -1, so only an explicit 1 counts as being placed
        // in the waiting room.
        val isInWaitingRoom = event.changedProperties?.get("security.waitingRoom") as? Int ?: -1
        // 自己在本房间 waitingRoom 属性变化 (cause command 3130 is handled as a waiting-room move)
        if (event.causeCMD == AgoraPropertyData.TYPE_MOVE_TO_WAITING_ROOM && event.modifiedUser?.userId == rteScene.getCurLocalUser()?.userId) {
            if (isInWaitingRoom == 1) {
                // The waiting-room id comes from FcrRoomStateManager, not from the event, and
                // falls back to an empty id when none is stored.
                val waitingRoomId = FcrRoomStateManager.getWaitingRoomId(this) ?: ""
                val ticket = event.changedProperties?.get("security.ticket") as? String
                // Observers are always called on the main thread, whatever thread delivered the
                // property event.
                CoroutinesHelper.runMainThread {
                    forEachObserver { it.onLocalUserMovedToWaitingRoom(
                        rteScene.getSceneId(),
                        FcrLocalUserWaitingRoomMovedEvent(waitingRoomId, event.operatorUser as? AgoraRteUserInfo, ticket))
                    }
                }
            }
        }
    }

    /**
     * Batch form of the handler above: it returns early when the cause has no cmd entry or the
     * local user is not in the modified list, then applies the same waiting-room checks to the
     * local user's entry.
     */
    override fun onUserListPropertiesUpdated(event: AgoraRteUserListPropertiesUpdatedEvent, sceneId: String) {
        val command = event.cause?.get("cmd")?: return
        val targetEvent = event.modifiedUserList?.firstOrNull{ it.user.userId == rteScene.getCurLocalUser()?.userId } ?: return
        val isInWaitingRoom =targetEvent.changedProperties?.get("security.waitingRoom") as? Int ?: -1
        if (targetEvent.user?.userId == rteScene.getCurLocalUser()?.userId && command == 3130) {
            if (isInWaitingRoom == 1) {
                val waitingRoomId = FcrRoomStateManager.getWaitingRoomId(this) ?: ""
                val ticket = targetEvent.changedProperties?.get("security.ticket") as? String
                CoroutinesHelper.runMainThread {
                    // The operator is taken from the batch event, while the ticket is taken from
                    // the local user's own entry.
                    forEachObserver { it.onLocalUserMovedToWaitingRoom(
                        rteScene.getSceneId(),
                        FcrLocalUserWaitingRoomMovedEvent(waitingRoomId, event.operatorUser as? AgoraRteUserInfo, ticket))
                    }
                }
            }
        }
    }

    /**
     * Builds both sub-controls after the base setup, passing them this room's rteScene and
     * monitor; calling it again replaces both instances.
     */
    override fun createControl() {
        super.createControl()
        groupControl = FcrGroupControlImpl(coreEngine, rteScene, monitor)
        interpreterControl = FcrInterpreterControlImpl(coreEngine, config, monitor, rteScene)
    }

    /**
     * Joins in two steps: an entry pre-check request to the room service, then joinRteScene with
     * the returned entry data and the response timestamp. Pre-check failures reach the callback as
     * AgoraRteError.
     */
    override fun joinWithTicket(
        options: FcrRoomJoinOptionsWithTicket,
        callback: FcrCallback<Unit>?,
    ) {
        // Clears any earlier exit mark on userOnline before the request is sent.
        userOnline.setExitRoom(false)
        //入会预检
        val roomPreStreams = arrayListOf<FcrPreCheckStream>()
        options.createStreamConfigs?.forEach {
            // getVideoAudioState maps one stream type to a pair: index 0 is the video source type
            // and index 1 the audio source type.
            val videoSourceType = AgoraConvertManager.getVideoAudioState(it.streamType)[0]
            val audioSourceType = AgoraConvertManager.getVideoAudioState(it.streamType)[1]
            roomPreStreams.add(
                FcrPreCheckStream(
                    it.videoSourceState,
                    videoSourceType,
                    it.videoSourceId,
                    it.audioSourceState,
                    audioSourceType,
                    it.audioSourceId,
                )
            )
        }
        val fcrTicketReq = FcrPreCheckEntryReq(
            options.userName,
            options.userRole.value,
            roomPreStreams,
            options.userProperties
        ).apply {
            this.password = options.password
            this.ticket = options.joinRoomTicket
        }
        // The password is also kept on this control. It is set before the request, so it is stored
        // even if the pre-check fails.
        this.password = options.password
        val preCheckCall = FcrCoreRequestManager.getService(FcrRoomPreService::class.java).joinRoomInternalEntry(
            AgoraRteUtils.getAppId(),
            config.sceneId,
            rteEngine.config.userId,
            fcrTicketReq)
        FcrCoreRequestManager.exc(preCheckCall, ErrorCodeModule.Fcr_Room, object : HttpCallback<HttpBaseRes<AgoraEntryRes>>(){
            override fun onSuccess(result: HttpBaseRes<AgoraEntryRes>?) {
                val entryRes = result?.data
                // A success response without data is reported as a failure with code -1 and
                // httpCode -1, and the scene is not joined.
                if (entryRes == null) {
                    callback?.onFailure(AgoraRteError(-1, "preCheckRoomEntry data is null", -1))
                    return
                }
                joinRteScene(entryRes, options, result.ts, callback)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                callback?.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    override fun enableWaitingRoom(
        enable: Boolean,
        targetRoles: ArrayList<FcrTargetUserType>,
        callback: FcrCallback<Any>,
    ) {
        // Delegates to the repository, scoped to this control's scene id; the callback receives
        // the repository's result.
        roomRepository.enableWaitingRoom(enable, config.sceneId, callback)
    }

    override fun moveToWaitingRoomByUserIds(
        userIds: ArrayList<String>,
        callback: FcrCallback<Any>,
    ) {
        roomRepository.moveToWaitingRoomByUserIds(config.sceneId, userIds, callback)
    }

    override fun moveToWaitingRoomByUserRoles(
        userRoles: ArrayList<AgoraRteRole>,
        callback: FcrCallback<Any>,
    ) {
        roomRepository.moveToWaitingRoomByUserRoles(config.sceneId, userRoles, callback)
    }

    /**
     * Base leave runs first and the group control is released afterwards; the reference is kept,
     * so getGroupControl still returns it.
     */
    override fun leave() {
        super.leave()
        groupControl?.release()
    }

    /**
     * Removing the log observer here pairs with its addition in init.
     */
    override fun release() {
        super.release()
        removeObserver(logRoomObserver)
    }

}
