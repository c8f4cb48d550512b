/*
 * Joins main and waiting rooms through the core engine and records the joined room controls. A
 * successful join stores the room id in roomIdMap under the FcrRoomType name and registers the
 * control with FcrRoomControlManager. Main-room joins also add a privilege-control observer in
 * FcrWaitingRoomManager. joinRoom suspends and returns the engine resource, while the other join
 * methods report through FcrCallback. The getters read the stored ids, and a channel hands
 * approval data from a sender to a suspended waiter.
 */
package cn.jalvilia.scene

import cn.jalvilia.component.waitingroom.bean.FcrWrapData
import cn.jalvilia.component.waitingroom.manager.FcrWaitingRoomManager
import cn.jalvilia.ui.room.FcrRoomControlManager

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrRoomJoinOptions
import io.agora.agoracore.core2.bean.FcrRoomJoinOptionsWithTicket
import io.agora.agoracore.core2.bean.FcrRoomType
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.core2.control.api.FcrWaitingRoomControl
import io.agora.agoracore.core2.http.FcrResource
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamJoinConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamLatencyLevel
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamType
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback

import kotlinx.coroutines.channels.Channel

object FcrSceneRoomManager {

    private const val TAG = "FcrSceneRoomManager"

    /**
     * 房间id
     * [io.agora.agoracore.core2.bean.FcrRoomType]
     */
    internal val roomIdMap = hashMapOf<String, String>()

    /**
     * Created with no capacity, so it is a rendezvous channel: uiWaitingRoomApproveToMainRoom
     * suspends until uiWaitingRoomWaitApproveToMainRoom receives, and the reverse, so each
     * approval reaches exactly one waiter.
     */
    private val waitingRoomChannel = Channel<FcrWrapData>()

    /**
     * Builds one stream config from the engine's current camera and mic device ids with the given
     * stream type, then joins through createRoomControlAndJoin. The resource is returned as is,
     * whether the join succeeded or failed.
     */
    suspend fun joinRoom(
        engine: FcrCoreEngine,
        roomId: String,
        config: FcrUISceneConfig,
        streamType: AgoraRteStreamType = AgoraRteStreamType.NONE
    ): FcrResource<FcrBaseRoomControl<*>> {
        val camera = engine.getMobileMediaControl().getCameraInfo().deviceId
        val mic = engine.getMobileMediaControl().getMicInfo().deviceId
        // 主房间， 控制加入后的配置
        val streams = arrayListOf<AgoraRteStreamJoinConfig>()
        streams.add(
            AgoraRteStreamJoinConfig(
                null,
                camera,
                mic,
                "default",
                streamType
            )
        )
        val options = FcrRoomJoinOptions(
            userName = config.userName,
            userRole = config.userRole,
            userProperties = config.userProperties,
            roomToken = config.roomToken,
            streamLatency = AgoraRteStreamLatencyLevel.ULTRALOW,
            createStreamConfigs = streams,
            password = config.password,
        )
        val resource = engine.createRoomControlAndJoin(roomId, options)
        if (resource.isSuccessful) {
            // 更新状态
            val roomControl = resource.data!!
            // Shadows the roomId parameter. The control is registered under the id from its own
            // room info, or under an empty string when that id is null.
            val roomId = roomControl.getRoomInfo().roomId ?: ""
            FcrRoomControlManager.add(roomId, roomControl)
            // Only main and waiting room controls are written into roomIdMap; any other control
            // type is only added to FcrRoomControlManager.
            if (roomControl is FcrMainRoomControl) {
                // A null room id throws here, whereas the registration above falls back to an
                // empty string.
                val mainRoomId = roomControl.getRoomInfo().roomId!!
                roomIdMap[FcrRoomType.MAIN_ROOM.name] = mainRoomId
                FcrWaitingRoomManager.instance.addPrivilegeControlObserver(mainRoomId)
            } else if (roomControl is FcrWaitingRoomControl) {
                val waitingRoomId = roomControl.getRoomInfo().roomId!!
                roomIdMap[FcrRoomType.WAITING_ROOM.name] = waitingRoomId
                LogX.i(TAG, "join success ${roomControl.getRoomInfo().roomId}")
            }
        } else {
            LogX.i(TAG, "join failed ${resource.msg}")
        }
        return resource
    }


    /**
     * Creates a main room control for config.roomId and joins it with a ticket. The id record,
     * registration and privilege observer happen only in the success callback, before the caller's
     * callback runs.
     */
    fun joinWithTicket(
        engine: FcrCoreEngine,
        joinRoomTicket: String,
        config: FcrUISceneConfig,
        callback: FcrCallback<Unit>,
        streamType: AgoraRteStreamType
    ) {
        val camera = engine.getMobileMediaControl().getCameraInfo().deviceId
        val mic = engine.getMobileMediaControl().getMicInfo().deviceId
        // 主房间， 控制加入后的配置
        val streams = arrayListOf<AgoraRteStreamJoinConfig>()
        streams.add(
            AgoraRteStreamJoinConfig(
                null,
                camera,
                mic,
                "default",
                streamType
            )
        )
        val options = FcrRoomJoinOptionsWithTicket(
            userName = config.userName,
            userRole = config.userRole,
            userProperties = config.userProperties,
            roomToken = config.roomToken,
            streamLatency = AgoraRteStreamLatencyLevel.ULTRALOW,
            createStreamConfigs = streams,
            password = config.password,
            joinRoomTicket = joinRoomTicket
        )

        LogX.i(TAG, "joinWithTicket target roomId:${config.roomId}")
        val mainRoomControl = engine.createMainRoomControl(config.roomId)
        val joinCallback = object : FcrCallback<Unit> {
            override fun onSuccess(res: Unit?) {
                // 更新数据
                val mainControlRoomId = mainRoomControl!!.getRoomInfo().roomId!!
                roomIdMap[FcrRoomType.MAIN_ROOM.name] = mainControlRoomId
                FcrRoomControlManager.add(mainControlRoomId, mainRoomControl!!)
                FcrWaitingRoomManager.instance
                    .addPrivilegeControlObserver(mainControlRoomId)
                callback.onSuccess(res)
            }

            // On failure, roomIdMap and FcrRoomControlManager are left unchanged and the error is
            // only forwarded.
            override fun onFailure(error: AgoraRteError) {
                super.onFailure(error)
                callback.onFailure(error)
            }
        }

        // If createMainRoomControl returned null, no join starts and the caller's callback never
        // fires.
        mainRoomControl?.joinWithTicket(options, joinCallback)
    }


    /**
     * Joins a waiting room with no stream configs, unlike the main-room joins that pass camera and
     * mic ids.
     */
    fun joinWaitingRoomWithMainRoom(
        engine: FcrCoreEngine,
        roomId: String,
        config: FcrUISceneConfig,
        callback: FcrCallback<Unit>? = null
    ) {

        val options = FcrRoomJoinOptions(
            userName = config.userName,
            userRole = config.userRole,
            userProperties = config.userProperties,
            roomToken = config.roomToken,
            streamLatency = AgoraRteStreamLatencyLevel.ULTRALOW,
            createStreamConfigs = null,
            password = config.password
        )
        // A null control means no join and no callback, whether or not one was given.
        val waitingRoomControl = engine.createWaitingRoomControl(roomId)
        waitingRoomControl?.join(options, object :FcrCallback<Unit>{
            override fun onSuccess(res: Unit?) {
                // The map keeps the requested roomId, while the control below is registered under
                // the id from its room info.
                roomIdMap[FcrRoomType.WAITING_ROOM.name] = roomId
                val waitingRoomId = waitingRoomControl.getRoomInfo().roomId!!
                FcrRoomControlManager.add(waitingRoomId,waitingRoomControl)
                // Marks the local user as joined to this waiting room before the caller is
                // notified.
                FcrWaitingRoomManager.instance.updateLocalUserWaitingRoomJoinStatuesLiveData(true, roomId)
                callback?.onSuccess(res)
                LogX.i(TAG, "join success roomId：${roomId}   ${waitingRoomControl.getRoomInfo().roomId!!}")
            }

            override fun onFailure(error: AgoraRteError) {
                super.onFailure(error)
                callback?.onFailure(error)
                LogX.i(TAG, "join failed $error")
            }
        })
    }

    /**
     * Joins with a control and options the caller has already built. Unlike
     * joinWaitingRoomWithMainRoom, it does not update the waiting-room join status in
     * FcrWaitingRoomManager.
     */
    fun joinWaitingRoomOnly(
        waitingRoomControl: FcrWaitingRoomControl,
        options: FcrRoomJoinOptions,
        callback: FcrCallback<Unit>?
    ) {
        waitingRoomControl.join(options, object : FcrCallback<Unit>{
            override fun onSuccess(res: Unit?) {
                // Both the map and the registry use the control's own room id, and a null id
                // throws.
                roomIdMap[FcrRoomType.WAITING_ROOM.name] = waitingRoomControl.getRoomInfo().roomId!!
                FcrRoomControlManager.add(waitingRoomControl.getRoomInfo().roomId!!, waitingRoomControl)
                LogX.i(TAG, "joinWaitingRoom success ${waitingRoomControl.getRoomInfo().roomId}")
                callback?.onSuccess(res)
            }

            override fun onFailure(error: AgoraRteError) {
                super.onFailure(error)
                LogX.i(TAG, "join failed $error")
                callback?.onFailure(error)
            }
        })
    }

    /**
     * Null until a waiting-room join succeeds, and again after removeWaitingRoomId.
     */
    fun getWaitingRoomId(): String? {
        return roomIdMap[FcrRoomType.WAITING_ROOM.name]
    }

    /**
     * Null until a main-room join succeeds; no method here removes this entry.
     */
    fun getMainRoomId(): String? {
        return roomIdMap[FcrRoomType.MAIN_ROOM.name]
    }

    /**
     * False when no waiting room id is stored, because a non-null roomId never equals null.
     */
    fun isWaitingRoomId(roomId: String): Boolean {
        return roomId == getWaitingRoomId()
    }

    /**
     * Removes only the map entry and leaves FcrRoomControlManager untouched.
     */
    fun removeWaitingRoomId() {
        roomIdMap.remove(FcrRoomType.WAITING_ROOM.name)
    }

    /**
     * 等待房间通知权限变更
     */
    suspend fun uiWaitingRoomWaitApproveToMainRoom(): FcrWrapData = waitingRoomChannel.receive()

    /**
     * 房间通知申請上麦者通过权限
     */
    suspend fun uiWaitingRoomApproveToMainRoom(data: FcrWrapData) = waitingRoomChannel.send(data)
}
