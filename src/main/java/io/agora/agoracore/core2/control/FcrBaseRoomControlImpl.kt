/*
 * Runs one room's lifecycle on top of an RTE scene. Join is two-phase: an HTTP entry request
 * returns a snapshot, and the scene is then joined with it; only when both succeed are the child
 * controls built and isJoinSuccess set. isJoinSuccess is what every later room action (state, live
 * streaming, cloud recording, flex properties, messages) checks through isNext. joinGuard tracks
 * the join attempt, so a second join made while one is in progress is refused, and a leave made
 * mid-join turns a late success into a failure. Scene events come in through sceneObserver, are
 * turned into room events and go out to two observer sets, chosen per observer in addObserver.
 */
package io.agora.agoracore.core2.control

import android.content.Context

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrCloudRecordingAudioProfile
import io.agora.agoracore.core2.bean.FcrCloudRecordingConfig
import io.agora.agoracore.core2.bean.FcrLiveStreamingConfig
import io.agora.agoracore.core2.bean.FcrLiveStreamingLayoutType
import io.agora.agoracore.core2.bean.FcrLiveStreamingState
import io.agora.agoracore.core2.bean.FcrRecordingState
import io.agora.agoracore.core2.bean.FcrRoomInfo
import io.agora.agoracore.core2.bean.FcrRoomJoinOptions
import io.agora.agoracore.core2.bean.FcrRoomSchedule
import io.agora.agoracore.core2.bean.FcrRoomState
import io.agora.agoracore.core2.bean.FcrUploadTagInfo
import io.agora.agoracore.core2.bean.FcrUserJoinedEvent
import io.agora.agoracore.core2.bean.FcrUserKickedOutEvent
import io.agora.agoracore.core2.bean.FcrUserLeftEvent
import io.agora.agoracore.core2.bean.FcrUserLeftReason
import io.agora.agoracore.core2.bean.LoginState
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.control.api.FcrChatConnection
import io.agora.agoracore.core2.control.api.FcrMonitorControl
import io.agora.agoracore.core2.control.api.FcrRoomConnectorControl
import io.agora.agoracore.core2.control.api.FcrRoomSessionControl
import io.agora.agoracore.core2.control.api.FcrStreamControl
import io.agora.agoracore.core2.control.api.FcrUserControl
import io.agora.agoracore.core2.control.board.FcrWhiteboardControl
import io.agora.agoracore.core2.control.board.FcrWhiteboardControlImpl
import io.agora.agoracore.core2.control.chat.FcrChatRoomControl
import io.agora.agoracore.core2.control.chat.FcrChatRoomControlImpl
import io.agora.agoracore.core2.control.chat.easemob.EasemobChatRoom
import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.agoracore.core2.control.observer.FcrInterpreterRoomObserver
import io.agora.agoracore.core2.control.observer.FcrMainRoomObserver
import io.agora.agoracore.core2.control.observer.FcrSubRoomObserver
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.observer.FcrWaitingRoomObserver
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeControl
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeControlImpl
import io.agora.agoracore.core2.control.privilege.FcrPrivilegePermissionParserImpl
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeSecurityParserImpl
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import io.agora.agoracore.core2.helper.FcrRoomStateManager
import io.agora.agoracore.core2.http.FcrCoreRequestManager
import io.agora.agoracore.core2.http.FcrRoomPreService
import io.agora.agoracore.core2.http.FcrRoomService
import io.agora.agoracore.core2.http.bean.FcrCloudRecordingReq
import io.agora.agoracore.core2.http.bean.FcrDeleteFlexPropertiesReq
import io.agora.agoracore.core2.http.bean.FcrLiveStreamingLayoutReq
import io.agora.agoracore.core2.http.bean.FcrLiveStreamingReq
import io.agora.agoracore.core2.http.bean.FcrPreCheckEntryReq
import io.agora.agoracore.core2.http.bean.FcrPreCheckStream
import io.agora.agoracore.core2.http.bean.FcrRecordConfigRequest
import io.agora.agoracore.core2.http.bean.FcrRecordWebRecordConfig
import io.agora.agoracore.core2.http.bean.FcrRoomFlexPropsReq
import io.agora.agoracore.rte2.cmd.AgoraUserOnline
import io.agora.agoracore.rte2.cmd.manager.AgoraParseRoomManager
import io.agora.agoracore.rte2.code.ErrorCodeManager
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.code.ErrorCodeService
import io.agora.agoracore.rte2.http.bean.AgoraEntryRes
import io.agora.agoracore.rte2.internal.bean.AgoraRtcNetworkStats
import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage
import io.agora.agoracore.rte2.observer.AgoraRteSceneObserver
import io.agora.agoracore.rte2.pub.api.AgoraRteEngine
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.agoracore.rte2.pub.bean.AgoraRteSceneConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteSceneJoinSnapshotOptions
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesDeletedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserListPropertiesUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesUpdatedEvent
import io.agora.agoracore.rte2.utils.AgoraConvertManager
import io.agora.agoracore.rte2.utils.AgoraPropertyData
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.http.interceptor.FcrHttpHeaderManager
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.AbsAgoraObserver
import io.agora.core.common.obs.AgoraCallback
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.utils.CoroutinesHelper

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

/**
 * Base for concrete room controls, each fixing its observer type T. Construction creates the scene
 * at once and registers sceneObserver, so an instance listens to scene events before join is
 * called. Subclasses may override createControl and the two user-property hooks.
 */
abstract class FcrBaseRoomControlImpl<T : FcrBaseRoomObserver>(
    coreEngine: FcrCoreEngine,
    config: AgoraRteSceneConfig,
    monitor: FcrMonitorControl
) : AbsAgoraObserver<T>(), FcrBaseRoomControl<T> {


    /**
     * Log tag used by every LogX call in this class, except the warning in isNext.
     */
    private val TAG = "FcrBaseRoomControlImpl"

    /**
     * Holds the scene configuration passed in. Its sceneId is the room id sent in every HTTP
     * request below. Inside startCloudRecording a local named config hides it, which is why that
     * method writes this.config.
     */
    var config: AgoraRteSceneConfig
    var coreEngine: FcrCoreEngine
    /**
     * Created once in init from coreEngine.rteEngine and never replaced, so join, leave and all
     * getters always work on this same scene object.
     */
    var rteScene: AgoraRteScene
    val monitor: FcrMonitorControl
    /**
     * Filled by join from the join options, or lazily by getRoomInfo from the privilege control's
     * password security info when it is still null or empty.
     */
    protected var password: String? = null
    var context: Context
    var rteEngine: AgoraRteEngine
    /**
     * Log tag sent with uploadLog. It starts with only the user id; joinRteScene fills in name,
     * room id, room name and role, so uploads made after a join carry those fields.
     */
    private var tagInfo = FcrUploadTagInfo(coreEngine.config.userId)
    /**
     * Set only through injectChatConnection. createControl reads it, so a connection injected
     * after join has succeeded never produces a chat room control.
     */
    private var chatConnection: FcrChatConnection? = null
    /**
     * Receives every observer that is not one of the four child-room observer types. It is
     * notified through baseForEachObserver; the copy-on-write list lets observers be added or
     * removed while a dispatch is iterating.
     */
    private val baseObservers = CopyOnWriteArrayList<FcrBaseRoomObserver>()

    /**
     * 本地用户上线相关的
     */
    internal val userOnline: AgoraUserOnline = AgoraUserOnline()
    /**
     * Tracks the join attempt: UNKNOWN at start, ING while join is running, FINISH once the HTTP
     * entry step ends, OUT after leave. Only ING blocks a new join, so join may be called again
     * after FINISH or OUT.
     */
    private val joinGuard = AtomicReference<LoginState>(LoginState.UNKNOWN)
    /**
     * Server-side room error code built once. It is used for the repeated-join, interrupted-join
     * and empty-entry failures that this class raises itself.
     */
    private val defHttpErrorCode =
        ErrorCodeManager.getCode(ErrorCodeService.Fcr_Server, ErrorCodeModule.Fcr_Room, 0)

    private fun preJoin() {
        joinGuard.set(LoginState.ING)
    }

    private fun preLeave() {
        joinGuard.set(LoginState.OUT)
    }

    private fun finishJoin() {
        joinGuard.set(LoginState.FINISH)
    }

    /**
     * Runs after the property initializers above, because Kotlin runs initializers and init blocks
     * in the order they are written. The !! makes construction throw if createScene returns null,
     * so rteScene is never null after this point.
     */
    init {
        this.coreEngine = coreEngine
        this.config = config
        this.monitor = monitor
        rteScene = coreEngine.rteEngine.createScene(this.config)!!
        this.context = coreEngine.context
        this.rteEngine = coreEngine.rteEngine
    }


    /**
     * Must be called before join finishes for the chat room control to exist, because
     * createControl reads chatConnection only once.
     */
    override fun injectChatConnection(chatConnection: FcrChatConnection) {
        this.chatConnection = chatConnection
    }

    /**
     * Posts the entry request first and moves to joinRteScene only when the response carries data.
     * The callback gets exactly one result from the failure paths here or from joinRteScene.
     */
    override fun join(options: FcrRoomJoinOptions, callback: FcrCallback<Unit>?) {
        LogX.i(TAG, "join room : ${config.sceneId} , is join: ${joinGuard.get()}")

        // 防止重复调用join
        if (joinGuard.get() == LoginState.ING) {
            // 重复登录的返回错误给客户
            callback?.onFailure(AgoraRteError(defHttpErrorCode, "repeated Join", 0))
            return
        }

        // The guard is set before any request goes out, so a leave called from this point on is
        // seen by both success handlers.
        preJoin()
        userOnline.setExitRoom(false)

        // The Authorization header is registered before the entry request is issued. Its value
        // comes from options.roomToken through getToken.
        FcrHttpHeaderManager.addHeader("Authorization", FcrHttpHeaderManager.getToken(options.roomToken))
        // Turns each stream config into a pre-check stream. When createStreamConfigs is null, an
        // empty list is sent.
        val fcrPreCheckStreamList = arrayListOf<FcrPreCheckStream>()
        options.createStreamConfigs?.let {
            it.forEach {
                // getVideoAudioState(streamType) is evaluated twice per stream. Element 0 is
                // placed beside the video source fields and element 1 beside the audio source
                // fields.
                fcrPreCheckStreamList.add(
                    FcrPreCheckStream(
                        it.videoSourceState,
                        AgoraConvertManager.getVideoAudioState(it.streamType)[0],
                        it.videoSourceId,
                        it.audioSourceState,
                        AgoraConvertManager.getVideoAudioState(it.streamType)[1],
                        it.audioSourceId
                    )
                )
            }
        }
        val data = FcrPreCheckEntryReq(
            userName = options.userName,
            role = options.userRole.value,
            streams = fcrPreCheckStreamList,
            userProperties = options.userProperties
        ).apply {
            // The password goes both into the request body and into this control's password field,
            // where getRoomInfo later reads it.
            this.password = options.password
            this@FcrBaseRoomControlImpl.password = options.password
        }
        // The entry call is keyed by app id, room id (config.sceneId) and the engine's configured
        // user id.
        val call = FcrCoreRequestManager.getService(
            FcrRoomPreService::class.java
        ).joinRoomInternalEntry(
            AgoraRteUtils.getAppId(),
            config.sceneId,
            rteEngine.config.userId,
            data
        )

        FcrCoreRequestManager.exc(call,
            ErrorCodeModule.Fcr_Room,
            object : HttpCallback<HttpBaseRes<AgoraEntryRes>>() {
                override fun onSuccess(result: HttpBaseRes<AgoraEntryRes>?) {
                    // leave sets OUT while the request is in flight. The guard is checked before
                    // finishJoin, so it stays OUT and the caller is told the join was interrupted.
                    if (joinGuard.get() == LoginState.OUT) {
                        callback?.onFailure(
                            AgoraRteError(
                                defHttpErrorCode,
                                "Call leave to interrupt joining",
                                0
                            )
                        )
                        return
                    }
                    finishJoin()
                    val entrySnapshot = result?.data
                    // A success response without data counts as a failure. The caller's callback
                    // fires on the current thread, while both observer sets are told on the main
                    // thread.
                    if (entrySnapshot == null) {
                        val error = AgoraRteError(
                            defHttpErrorCode,
                            "join room entry data is null",
                            -1
                        )
                        callback?.onFailure(error)
                        CoroutinesHelper.runMainThread {
                            forEachObserver { it.onJoinRoomFailure(config.sceneId, error) }
                            baseForEachObserver { onJoinRoomFailure(config.sceneId, error) }
                        }
                        return
                    }
                    // result cannot be null here, since entrySnapshot came from it and is
                    // non-null. The response timestamp is passed on as the join time for the
                    // scene.
                    val ts = result!!.ts
                    joinRteScene(entrySnapshot, options, ts, callback)
                }

                // HTTP and server errors fill AgoraRteError as (code, message, httpCode), the same
                // order every request callback below uses.
                override fun onError(httpCode: Int, code: Int, message: String?) {
                    finishJoin()
                    callback?.onFailure(AgoraRteError(code, message, httpCode))
                }
            })
    }

    /**
     * Second join phase, also reachable directly through the interface with a snapshot obtained
     * elsewhere. It joins the scene and, on success, sets up online reporting and the child
     * controls.
     */
    override fun joinRteScene(
        snapshot: AgoraEntryRes,
        options: FcrRoomJoinOptions,
        time: Long,
        callback: FcrCallback<Unit>?
    ) {

        // tagInfo is filled before the scene join, so the upload on success and any later upload
        // from leave carry these values.
        tagInfo.userName = options.userName
        tagInfo.roomUuid = config.sceneId
        tagInfo.roomName = snapshot.room.roomInfo.roomName
        tagInfo.role = options.userRole.index

        rteScene.join(
            AgoraRteSceneJoinSnapshotOptions(
                snapshot,
                null,
                options.streamLatency,
                time
            ),
            object : AgoraCallback<Unit> {
                override fun onSuccess(res: Unit?) {
                    // 如果中途调用了leave 则不往下执行
                    if (joinGuard.get() == LoginState.OUT) {
                        callback?.onFailure(
                            AgoraRteError(
                                defHttpErrorCode,
                                "Call leave to interrupt joining",
                                0
                            )
                        )
                        return
                    }

                    // From here on, isNext lets room actions through.
                    isJoinSuccess = true
                    val localUser = snapshot.localUser
                    // Online reporting is set up from the snapshot: the check flag comes from
                    // localUser.subscribe, and the delay from sysConfig, which may be null. The
                    // local user is then marked online and reported.
                    userOnline.setCheckOnLine(localUser.subscribe)
                    userOnline.setOnlineStateEnsureDelay(
                        snapshot.sysConfig?.onlineStateEnsureDelay)
                    userOnline.setLocalOnLine(true)
                    userOnline.reportOnlineStatus(rteScene.getSceneId(), localUser.userUuid)
                    // Controls are created before callback.onSuccess, so a caller may use
                    // getUserControl and the other getters inside its success handler. Before this
                    // they return null.
                    createControl()
                    callback?.onSuccess(res)
                    rteEngine.getMonitor()?.uploadLog(tagInfo)
                }

                // A failed scene join clears isJoinSuccess. It uploads a fresh tag holding only
                // the snapshot's user uuid instead of the filled tagInfo. joinGuard is not changed
                // here.
                override fun onFailure(error: AgoraRteError) {
                    isJoinSuccess = false
                    callback?.onFailure(error)

                    val info = FcrUploadTagInfo(snapshot.localUser.userUuid)
                    rteEngine.getMonitor()?.uploadLog(info)
                }
            }
        )
    }

    /**
     * Builds every child control on the joined scene. It is open so subclasses can add their own;
     * an override that skips super leaves these getters null.
     */
    open fun createControl() {
        userControl = FcrUserControlImpl(rteScene).apply {
            addObserver(object : FcrUserObserver() {
                // A kicked-out event keeps the local online flag at true.
                override fun onLocalUserKickedOut(roomId: String, type: FcrUserKickedOutEvent) {
                    userOnline.setLocalOnLine(true)
                }

                override fun onRemoteUsersJoined(
                    roomId: String,
                    events: List<FcrUserJoinedEvent>
                ) {
                    // Remote join and leave events may include the local user's own id. Only a
                    // match with the local user id changes the online flag.
                    val event = events.find { event ->
                        event.modifiedUser.userId == rteScene.getLocalUser()?.getLocalUserId()
                    }
                    if (event != null) {
                        userOnline.setLocalOnLine(true)
                    }
                }

                override fun onRemoteUsersLeft(roomId: String, events: List<FcrUserLeftEvent>) {
                    val event = events.firstOrNull { event ->
                        event.modifiedUser.userId == rteScene.getLocalUser()?.getLocalUserId()
                    }
                    if (event != null) {
                        // The flag stays true only when the reason is KICKOUT; any other leave
                        // reason sets it to false. The new state is reported for the room id
                        // carried by the event.
                        userOnline.setLocalOnLine(event.reason == FcrUserLeftReason.KICKOUT)
                        userOnline.reportOnlineStatus(roomId, rteScene.getLocalUser()?.getLocalUserId())
                    }
                }
            })
        }
        streamControl = FcrStreamControlImpl(rteScene)
        widgetControl = FcrWidgetControlImpl()
        roomSessionControl = FcrRoomSessionControlImpl(rteEngine, rteScene)
        connectorControl = FcrRoomConnectorControlImpl(rteScene)
        // Without an injected chat connection this block is skipped and getChatRoomControl returns
        // null.
        chatConnection?.let {
            val chatRoom = EasemobChatRoom(it)
            chatRoomControl = FcrChatRoomControlImpl(
                it,
                userControl,
                rteScene,
                chatRoom
            ).apply { init() }
        }

        val fcrPrivilegeSecurityParser = FcrPrivilegeSecurityParserImpl()
        val fcrPrivilegePermissionParser = FcrPrivilegePermissionParserImpl()

        // The privilege control must exist before the whiteboard control, which takes it with !!.
        // Reordering these two would throw.
        privilegeControl = FcrPrivilegeControlImpl(
            rteScene, fcrPrivilegeSecurityParser, fcrPrivilegePermissionParser)
            .apply { init() }

        boardRoomControl = FcrWhiteboardControlImpl(
            rteScene,
            privilegeControl!!,
            context
        ).apply { init() }
    }

    //region 子Control
    private var userControl: FcrUserControl? = null
    /**
     * The child-control getters return null until createControl has run after a successful join.
     */
    override fun getUserControl() = userControl

    private var streamControl: FcrStreamControl? = null
    override fun getStreamControl() = streamControl

    private var roomSessionControl: FcrRoomSessionControl? = null
    override fun getRoomSessionControl() = roomSessionControl

    private var chatRoomControl: FcrChatRoomControl? = null
    override fun getChatRoomControl() = chatRoomControl
    private var widgetControl: FcrWidgetControlImpl? = null

    private var privilegeControl: FcrPrivilegeControl? = null
    override fun getPrivilegeControl() = privilegeControl

    private var connectorControl: FcrRoomConnectorControl? = null

    override fun getRoomConnectorControl(): FcrRoomConnectorControl? = connectorControl

    private var boardRoomControl: FcrWhiteboardControl? = null
    override fun getBoardControl(): FcrWhiteboardControl? = boardRoomControl
    //endregion

    //region Room Info
    override fun getRoomInfo(): FcrRoomInfo {
        val info = FcrRoomInfo()
        info.roomId = rteScene.getSceneId()
        info.roomName = rteScene.getSceneInfo()?.sceneName
        // The fallback reads payload "text" of the PASSWORD security info. It runs only while no
        // password is known; once one is found it is kept for later calls.
        if (password.isNullOrEmpty()) {
            privilegeControl
                ?.getSecurityInfo(FcrSecurityAction.PASSWORD)
                ?.info?.payload?.get("text")
                ?.let { password = it.toString() }
        }
        info.password = password
        info.roomType =
            with(FcrRoomStateManager) { getRoomType(rteScene.getSceneProperties()).asFcrRoomType }
        // The invite link and watermark are per-user properties of the local user. Before join,
        // userControl is null, so both stay unset.
        userControl?.getLocalUser()?.userId?.let { userId ->
            info.inviteLink =
                rteScene.getUserPropertiesByKeyPath("info.shareLink", userId) as? String
            info.watermarkContent =
                rteScene.getUserPropertiesByKeyPath("security.watermark.content", userId) as? String
        }
        return info
    }

    /**
     * Returns an empty schedule when the scene has no properties. Otherwise it reads the schedule
     * map under FcrRoomStateManager.scheduleKey, treating a missing or non-map entry as empty.
     */
    override fun getRoomSchedule(): FcrRoomSchedule {
        val schedule = FcrRoomSchedule()
        rteScene.getSceneProperties()?.let { sceneProperties ->
            val scheduleJson = sceneProperties[FcrRoomStateManager.scheduleKey]
            val scheduleJsonInfo = scheduleJson as? Map<String, Any?>

            val scheduleInfo = scheduleJsonInfo ?: mutableMapOf()

            val startTime = scheduleInfo["startTime"]?.toString()?.toDouble()?.toLong()
            val duration = scheduleInfo["duration"]?.toString()?.toDouble()?.toInt()

            // startTime is divided by 1000, for example 90000 gives 90. A missing startTime gives
            // 0, while a missing duration leaves duration null.
            schedule.startTime = (startTime ?: 0L) / 1000
            schedule.duration = duration?.toLong()
        }
        return schedule
    }
    //endregion

    //region Room Actions
    override fun leave() {
        // getRoomInfo builds a complete info object just to log the room id.
        LogX.i(TAG, "leave room : ${getRoomInfo().roomId}")
        preLeave()
        userOnline.setExitRoom(true)
        // Uploads tagInfo, which holds the join details only if joinRteScene ran.
        rteEngine.getMonitor()?.uploadLog(tagInfo)
        isJoinSuccess = false
        userControl?.release()
        streamControl?.release()
        roomSessionControl?.release()
        chatRoomControl?.release()
        privilegeControl?.release()
        boardRoomControl?.release()
        rteScene.leave()
    }

    /**
     * start, end and close differ only in the FcrRoomState value passed to setRoomState, so all
     * three are gated by isNext.
     */
    override fun start(callback: FcrCallback<Any>?) {
        setRoomState(FcrRoomState.STARTED, callback)
    }

    override fun end(callback: FcrCallback<Any>?) {
        setRoomState(FcrRoomState.ENDED, callback)
    }

    override fun close(callback: FcrCallback<Any>?) {
        setRoomState(FcrRoomState.CLOSED, callback)
    }
    //endregion

    //region Room State
    override fun getRoomState(): FcrRoomState? {
        rteScene.getSceneProperties()?.let { roomProperties ->
            return FcrRoomStateManager.getRoomState(roomProperties)
        }
        return null
    }
    //endregion

    //region Room Properties
    override fun getSyncTimestamp(): Long {
        return rteScene.getSyncTimestamp()
    }

    /**
     * Exposes only the "flexProps" sub-map of the scene properties. It returns null when that
     * entry is missing or is not a map.
     */
    override fun getRoomProperties(): Map<String, Any>? {
        val properties = rteScene.getSceneProperties()
        val flexProps = properties?.get("flexProps") as? Map<String, Any>
        return flexProps
    }

    /**
     * Key paths are resolved inside the flexProps map only, not against the full scene properties.
     */
    override fun getRoomPropertiesByKeyPath(keyPath: String): Any? {
        val properties = getRoomProperties()
        val value = AgoraRteUtils.getKeyPath(keyPath, properties)
        return value
    }

    /**
     * Same lookup as getRoomPropertiesByKeyPath, but against the whole scene property map.
     */
    private fun getAllRoomPropertiesByKeyPath(keyPath: String): Any? {
        val properties = rteScene.getSceneProperties()
        val value = AgoraRteUtils.getKeyPath(keyPath, properties)
        return value
    }
    //endregion

    //region Live Streaming
    override fun getLiveStreamingState(): FcrLiveStreamingState {
        val state = rteScene.getSceneProperties()?.let { roomProperties ->
            FcrRoomStateManager.getLiveStreamingState(roomProperties)
        }
        return if (state == 1) FcrLiveStreamingState.STARTED else FcrLiveStreamingState.STOPPED
    }

    override fun getLiveStreamingConfig(): FcrLiveStreamingConfig? {
        rteScene.getSceneProperties()?.let { roomProperties ->
            return FcrRoomStateManager.getLiveStreamingInfo(roomProperties)
        }
        return null
    }

    /**
     * Sends the push key, push URL and pull URL, with the layout type set through setLayoutType.
     * The result is reported through StartLiveStreamingCallback.
     */
    override fun startLiveStreaming(config: FcrLiveStreamingConfig, callback: FcrCallback<Any>?) {
        if (!isNext(callback)) {
            return
        }
        val req = FcrLiveStreamingReq(
            streamKey = config.pushStreamingKey,
            streamUrl = config.pushStreamingUrl,
            pageUrl = config.pullStreamingUrl
        )
        req.setLayoutType(config.layoutType.value)
        // this.config is the scene config here, since the parameter named config shadows the
        // field.
        val call = FcrCoreRequestManager.getService(FcrRoomService::class.java)
            .startLiveStreaming(AgoraRteUtils.getAppId(), this.config.sceneId, req)

        FcrCoreRequestManager
            .exc(call, ErrorCodeModule.Fcr_Room,
                StartLiveStreamingCallback(callback))
    }

    override fun stopLiveStreaming(callback: FcrCallback<Any>?) {
        if (!isNext(callback)) {
            return
        }
        val call = FcrCoreRequestManager.getService(FcrRoomService::class.java)
            .stopLiveStreaming(AgoraRteUtils.getAppId(), config.sceneId)

        FcrCoreRequestManager
            .exc(call, ErrorCodeModule.Fcr_Room,
                StopLiveStreamingCallback(callback))
    }

    /**
     * Changes only the layout type of the live stream. It has the same gate and error mapping as
     * the other live-streaming calls.
     */
    override fun updateLiveStreamingLayout(
        type: FcrLiveStreamingLayoutType,
        callback: FcrCallback<Any>?
    ) {
        if (!isNext(callback)) {
            return
        }
        val req = FcrLiveStreamingLayoutReq()
        req.setLayoutType(type.value)
        val call = FcrCoreRequestManager.getService(FcrRoomService::class.java)
            .updateLiveStreamingLayout(AgoraRteUtils.getAppId(), config.sceneId, req)

        FcrCoreRequestManager
            .exc(call, ErrorCodeModule.Fcr_Room, UpdateLiveStreamingLayoutCallback(
                callback))
    }
    //endregion

    //region Room Room Properties
    override fun updateRoomProperties(
        roomProperties: Map<String, Any>,
        cause: Map<String, Any>?,
        callback: FcrCallback<Any>?
    ) {
        if (!isNext(callback)) {
            return
        }
        val req = FcrRoomFlexPropsReq(
            properties = roomProperties,
            extra = cause
        )
        val call = FcrCoreRequestManager.getService(FcrRoomService::class.java)
            .updateRoomFlexProps(AgoraRteUtils.getAppId(), config.sceneId, req)

        FcrCoreRequestManager
            .exc(call, ErrorCodeModule.Fcr_Room,
                UpdateRoomPropertiesCallback(callback))
    }

    override fun updateIncrementRoomProperties(
        increments: Map<String, Int>,
        cause: Map<String, Any>?,
        callback: FcrCallback<Any>?
    ) {
        if (!isNext(callback)) {
            return
        }
        val req = FcrRoomFlexPropsReq(increments = increments, extra = cause)
        val call = FcrCoreRequestManager.getService(FcrRoomService::class.java)
            .updateRoomFlexProps(AgoraRteUtils.getAppId(), config.sceneId, req)

        FcrCoreRequestManager
            .exc(call, ErrorCodeModule.Fcr_Room,
                UpdateIncrementRoomPropertiesCallback(callback))
    }

    /**
     * Removes flex properties by key path. cause is sent with the request, and observers hear of
     * the removal through onScenePropertiesDeleted.
     */
    override fun deleteRoomProperties(
        keyPaths: MutableList<String>,
        cause: Map<String, Any>?,
        callback: FcrCallback<Any>?
    ) {
        if (!isNext(callback)) {
            return
        }
        val req = FcrDeleteFlexPropertiesReq(
            properties = keyPaths,
            cause = cause
        )
        val call = FcrCoreRequestManager.getService(FcrRoomService::class.java)
            .deleteRoomFlexProperties(AgoraRteUtils.getAppId(), config.sceneId, req)

        FcrCoreRequestManager
            .exc(call, ErrorCodeModule.Fcr_Room,
                DeleteRoomPropertiesCallback(callback))
    }
    //endregion

    //region Recording
    override fun startCloudRecording(
        recordingConfig: FcrCloudRecordingConfig,
        callback: FcrCallback<Any>?
    ) {
        if (!isNext(callback)) {
            return
        }
        // This local config hides the scene config field, so the room id below must be read as
        // this.config.sceneId.
        val config = FcrCloudRecordingReq.FcrWebRecordConfig()
        // A null audio profile defaults to musicmono48k. Without a videoEncoderConfig, the width,
        // height and frame rate stay null.
        config.audioProfile =
            (recordingConfig.audioProfile ?: FcrCloudRecordingAudioProfile.musicmono48k).value
        config.videoWidth = recordingConfig.videoEncoderConfig?.dimensions?.width
        config.videoHeight = recordingConfig.videoEncoderConfig?.dimensions?.height
        config.videoFps = recordingConfig.videoEncoderConfig?.frameRate

        val req = FcrCloudRecordingReq()
        req.webRecordConfig = config

        val call = FcrCoreRequestManager.getService(FcrRoomService::class.java)
            .startCloudRecording(AgoraRteUtils.getAppId(), this.config.sceneId, 1, req)
        FcrCoreRequestManager
            .exc(call, ErrorCodeModule.Fcr_Room, StartCloudRecordingCallback(callback))
    }

    /**
     * Pause and resume call the same pauseResumeCloudRecording endpoint. They differ only in the
     * onhold flag: true pauses, false resumes.
     */
    override fun pauseCloudRecording(callback: FcrCallback<Any>?) {
        if (!isNext(callback)) {
            return
        }

        val config = FcrRecordWebRecordConfig(
            onhold = true
        )
        val req = FcrRecordConfigRequest(webRecordConfig = config)

        val call = FcrCoreRequestManager.getService(FcrRoomService::class.java)
            .pauseResumeCloudRecording(AgoraRteUtils.getAppId(), this.config.sceneId, req)

        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_Room,
            PauseCloudRecordingCallback(callback))
    }

    override fun resumeCloudRecording(callback: FcrCallback<Any>?) {
        if (!isNext(callback)) {
            return
        }

        val config = FcrRecordWebRecordConfig(
            onhold = false
        )
        val req = FcrRecordConfigRequest(webRecordConfig = config)

        val call = FcrCoreRequestManager.getService(FcrRoomService::class.java)
            .pauseResumeCloudRecording(AgoraRteUtils.getAppId(), this.config.sceneId, req)

        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_Room,
            ResumeCloudRecordingCallback(callback))
    }

    override fun stopCloudRecording(callback: FcrCallback<Any>?) {
        if (!isNext(callback)) {
            return
        }
        val call = FcrCoreRequestManager.getService(FcrRoomService::class.java)
            .stopCloudRecording(AgoraRteUtils.getAppId(), config.sceneId, 0)
        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_Room,
            StopCloudRecordingCallback(callback))
    }

    /**
     * Read from the current scene properties, so it reflects the last synced state rather than any
     * request just sent.
     */
    override fun getCloudRecordingState(): FcrRecordingState {
        return FcrRoomStateManager.getRecordState(rteScene.getSceneProperties())
    }
    //endregion

    //region Room Message
    override fun sendRoomMessage(
        payload: Map<String, Any>,
        guaranteedDelivery: Boolean,
        callback: FcrCallback<Any>?
    ) {
        if (!isNext(callback)) {
            return
        }
        val localUser = rteScene.getLocalUser()
        localUser?.sendSceneMessage(payload, guaranteedDelivery, SendRoomMessageCallback(callback))
    }
    //endregion

    fun setRoomState(state: FcrRoomState, callback: FcrCallback<Any>?) {
        if (!isNext(callback)) {
            return
        }
        val call = FcrCoreRequestManager.getService(FcrRoomService::class.java)
            .updateRoomState(AgoraRteUtils.getAppId(), config.sceneId, state.value)
        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_Room,
            SetRoomStateCallback(callback))
    }


    //region request
    private class StartLiveStreamingCallback(private val callback: FcrCallback<Any>?) :
        HttpCallback<HttpBaseRes<Any>>() {

        override fun onSuccess(result: HttpBaseRes<Any>?) {
            callback?.onSuccess(result?.data)
        }

        override fun onError(httpCode: Int, code: Int, message: String?) {
            callback?.onFailure(AgoraRteError(code, message, httpCode))
        }
    }

    private class StopLiveStreamingCallback(private val callback: FcrCallback<Any>?) :
        HttpCallback<HttpBaseRes<Any>>() {

        override fun onSuccess(result: HttpBaseRes<Any>?) {
            callback?.onSuccess(result?.data)
        }

        override fun onError(httpCode: Int, code: Int, message: String?) {
            callback?.onFailure(AgoraRteError(code, message, httpCode))
        }
    }

    private class UpdateLiveStreamingLayoutCallback(private val callback: FcrCallback<Any>?) :
        HttpCallback<HttpBaseRes<Any>>() {

        override fun onSuccess(result: HttpBaseRes<Any>?) {
            callback?.onSuccess(result?.data)
        }

        override fun onError(httpCode: Int, code: Int, message: String?) {
            callback?.onFailure(AgoraRteError(code, message, httpCode))
        }
    }

    private class UpdateRoomPropertiesCallback(private val callback: FcrCallback<Any>?) :
        HttpCallback<HttpBaseRes<Any>>() {

        override fun onSuccess(result: HttpBaseRes<Any>?) {
            callback?.onSuccess(result?.data)
        }

        override fun onError(httpCode: Int, code: Int, message: String?) {
            callback?.onFailure(AgoraRteError(code, message, httpCode))
        }
    }

    private class UpdateIncrementRoomPropertiesCallback(private val callback: FcrCallback<Any>?) :
        HttpCallback<HttpBaseRes<Any>>() {

        override fun onSuccess(result: HttpBaseRes<Any>?) {
            callback?.onSuccess(result?.data)
        }

        override fun onError(httpCode: Int, code: Int, message: String?) {
            callback?.onFailure(AgoraRteError(code, message, httpCode))
        }
    }

    private class DeleteRoomPropertiesCallback(private val callback: FcrCallback<Any>?) :
        HttpCallback<HttpBaseRes<Any>>() {

        override fun onSuccess(result: HttpBaseRes<Any>?) {
            callback?.onSuccess(result?.data)
        }

        override fun onError(httpCode: Int, code: Int, message: String?) {
            callback?.onFailure(AgoraRteError(code, message, httpCode))
        }
    }

    private class StartCloudRecordingCallback(private val callback: FcrCallback<Any>?) :
        HttpCallback<HttpBaseRes<Any>>() {

        override fun onSuccess(result: HttpBaseRes<Any>?) {
            callback?.onSuccess(result?.data)
        }

        override fun onError(httpCode: Int, code: Int, message: String?) {
            callback?.onFailure(AgoraRteError(code, message, httpCode))
        }
    }

    private class PauseCloudRecordingCallback(private val callback: FcrCallback<Any>?) :
        HttpCallback<HttpBaseRes<Any>>() {

        override fun onSuccess(result: HttpBaseRes<Any>?) {
            callback?.onSuccess(result?.data)
        }

        override fun onError(httpCode: Int, code: Int, message: String?) {
            callback?.onFailure(AgoraRteError(code, message, httpCode))
        }
    }

    private class ResumeCloudRecordingCallback(private val callback: FcrCallback<Any>?) :
        HttpCallback<HttpBaseRes<Any>>() {

        override fun onSuccess(result: HttpBaseRes<Any>?) {
            callback?.onSuccess(result?.data)
        }

        override fun onError(httpCode: Int, code: Int, message: String?) {
            callback?.onFailure(AgoraRteError(code, message, httpCode))
        }
    }

    private class StopCloudRecordingCallback(private val callback: FcrCallback<Any>?) :
        HttpCallback<HttpBaseRes<Any>>() {

        override fun onSuccess(result: HttpBaseRes<Any>?) {
            callback?.onSuccess(result?.data)
        }

        override fun onError(httpCode: Int, code: Int, message: String?) {
            callback?.onFailure(AgoraRteError(code, message, httpCode))
        }
    }

    private class SendRoomMessageCallback(private val callback: FcrCallback<Any>?) :
        HttpCallback<HttpBaseRes<Any>>() {

        override fun onSuccess(result: HttpBaseRes<Any>?) {
            callback?.onSuccess(result?.data)
        }

        override fun onError(httpCode: Int, code: Int, message: String?) {
            callback?.onFailure(AgoraRteError(code, message, httpCode))
        }
    }

    private class SetRoomStateCallback(private val callback: FcrCallback<Any>?) :
        HttpCallback<HttpBaseRes<Any>>() {

        override fun onSuccess(result: HttpBaseRes<Any>?) {
            callback?.onSuccess(result?.data)
        }

        override fun onError(httpCode: Int, code: Int, message: String?) {
            callback?.onFailure(AgoraRteError(code, message, httpCode))
        }
    }
    //endregion

    private var isJoinSuccess = false

    /**
     * Turns scene events into room events. Each handled event goes first to the typed observers
     * through forEachObserver and then to baseObservers through baseForEachObserver. Most of them
     * are posted to the main thread.
     */
    val sceneObserver: AgoraRteSceneObserver = object : AgoraRteSceneObserver {
        override fun onUserPropertiesUpdated(event: AgoraRteUserPropertiesUpdatedEvent, sceneId: String) {

            // User property events are handed to the overridable hooks below rather than to
            // observers.
            this@FcrBaseRoomControlImpl.onUserPropertiesUpdated(event, sceneId)
        }

        override fun onUserListPropertiesUpdated(
            event: AgoraRteUserListPropertiesUpdatedEvent,
            sceneId: String
        ) {
            this@FcrBaseRoomControlImpl.onUserListPropertiesUpdated(event, sceneId)
        }

        override fun onScenePropertiesUpdated(
            sceneId: String,
            event: AgoraRteScenePropertiesUpdatedEvent,
            lastSceneProperties: Map<String, Any?>?,
        ) {
            super.onScenePropertiesUpdated(sceneId, event, lastSceneProperties)
            // The cause command picks the room event. Any cause not listed here produces no
            // notification beyond the super call.
            when (event.causeCMD) {
                AgoraPropertyData.TYPE_FLEX_PROPS_CHANGED -> {
                    // The event is changed in place, so its changed properties hold only the flex
                    // part before any observer sees it.
                    event.changedProperties = event.changedProperties
                        ?.let { AgoraParseRoomManager.getFlexProperties(it) }
                    CoroutinesHelper.runMainThread {
                        forEachObserver { it.onRoomPropertiesUpdated(sceneId, event) }
                        baseForEachObserver { onRoomPropertiesUpdated(sceneId, event) }
                    }
                }
                AgoraPropertyData.TYPE_CAUSE_CMD_LIVE_STREAM -> {
                    // Live-stream and recording states are read again from the current scene
                    // properties rather than from the event. The state is computed before the post
                    // to the main thread.
                    val liveStreamingState =
                        FcrRoomStateManager.getLiveStreamingState(rteScene.getSceneProperties())
                    val state = FcrLiveStreamingState.getState(liveStreamingState)
                    CoroutinesHelper.runMainThread {
                        forEachObserver(LiveStreamingStateForObservers(sceneId, state, this@FcrBaseRoomControlImpl))
                        baseForEachObserver(LiveStreamingStateForBaseObservers(sceneId, state, this@FcrBaseRoomControlImpl))
                    }
                }
                AgoraPropertyData.TYPE_CAUSE_CMD_RECODE -> {
                    val recordState = FcrRoomStateManager.getRecordState(rteScene.getSceneProperties())
                    CoroutinesHelper.runMainThread {
                        forEachObserver { it.onCloudRecordingStateUpdated(sceneId, recordState) }
                        baseForEachObserver { onCloudRecordingStateUpdated(sceneId, recordState) }
                    }
                }
                AgoraPropertyData.TYPE_ROOMPROP_ROOMSTATE_CHANGED -> {
                    val roomState = FcrRoomStateManager.getRoomState(rteScene.getSceneProperties())
                    CoroutinesHelper.runMainThread {
                        forEachObserver { it.onRoomStateUpdated(sceneId, roomState) }
                        baseForEachObserver { onRoomStateUpdated(sceneId, roomState) }
                    }
                }
            }
        }

        override fun onScenePropertiesDeleted(
            event: AgoraRteScenePropertiesDeletedEvent,
            sceneId: String
        ) {
            super.onScenePropertiesDeleted(event, sceneId)
            when (event.causeCMD) {
                AgoraPropertyData.TYPE_FLEX_PROPS_CHANGED -> {
                    // Key paths are rewritten through getFlexKeyPath. Unlike the update path, this
                    // notification runs on the thread that delivered the event, not on the main
                    // thread.
                    event.changedKeyPaths = event.changedKeyPaths
                        ?.let { AgoraParseRoomManager.getFlexKeyPath(it) }
                    forEachObserver { it.onRoomPropertiesDeleted(sceneId, event) }
                    baseForEachObserver { onRoomPropertiesDeleted(sceneId, event) }
                }
            }
        }

        override fun onSceneMessageReceived(message: AgoraRteMessage, sceneId: String) {
            super.onSceneMessageReceived(message, sceneId)
            CoroutinesHelper.runMainThread {
                forEachObserver { it.onRoomMessageReceived(sceneId, message) }
                baseForEachObserver { onRoomMessageReceived(sceneId, message) }
            }
        }

        // Room join success and failure are reported here from scene events, separately from the
        // callback passed to join.
        override fun onJoinSceneSuccess(sceneId: String) {
            super.onJoinSceneSuccess(sceneId)
            CoroutinesHelper.runMainThread {
                forEachObserver { it.onJoinRoomSuccess(sceneId) }
                baseForEachObserver { onJoinRoomSuccess(sceneId) }
            }
        }

        override fun onJoinSceneFailure(error: AgoraRteError, sceneId: String) {
            super.onJoinSceneFailure(error, sceneId)
            CoroutinesHelper.runMainThread {
                forEachObserver { it.onJoinRoomFailure(sceneId, error) }
                baseForEachObserver { onJoinRoomFailure(sceneId, error) }
            }
        }

        override fun onNetworkQualityUpdated(
            streamId: String,
            txQuality: Int,
            rxQuality: Int,
            sceneId: String
        ) {
            super.onNetworkQualityUpdated(streamId, txQuality, rxQuality, sceneId)
            // Only quality updates whose streamId is "0" are forwarded; all others reach only the
            // super call.
            if (streamId == "0") {
                CoroutinesHelper.runMainThread {
                    forEachObserver(NetworkQualityObserverNotifier(sceneId, txQuality, rxQuality))
                    baseForEachObserver(NetworkQualityBaseObserverNotifier(sceneId, txQuality, rxQuality))
                }
            }
        }

        override fun onNetworkStatsUpdated(stats: AgoraRtcNetworkStats, sceneId: String) {
            super.onNetworkStatsUpdated(stats, sceneId)
            CoroutinesHelper.runMainThread {
                forEachObserver { it.onNetworkStatsUpdated(sceneId, stats) }
                baseForEachObserver { onNetworkStatsUpdated(sceneId, stats) }
            }
        }

    }

    // registered here, once sceneObserver has been initialized
    init {
        rteScene.addObserver(sceneObserver)
    }

    /**
     * Empty hooks called by sceneObserver for user list and user property updates; subclasses
     * override them to react.
     */
    protected open fun onUserListPropertiesUpdated(event: AgoraRteUserListPropertiesUpdatedEvent, sceneId: String) {
    }

    protected open fun onUserPropertiesUpdated(event: AgoraRteUserPropertiesUpdatedEvent, sceneId: String) {
    }

    /**
     * Observers of the four child-room types go to the superclass set and get typed notifications.
     * Every other non-null observer goes to baseObservers. Each observer is therefore reached by
     * only one of the two dispatch passes, and a null observer is ignored.
     */
    override fun addObserver(observer: T?) {
        LogX.i(TAG, "addObserver javaClass=${observer?.javaClass}")
        if (isChildRoomControl(observer)) {
            super.addObserver(observer)
            LogX.i(TAG, "addObserver to isChildRoomControl")
        } else if (observer != null) {
            baseObservers.add(observer)
            LogX.i(TAG, "addObserver to FcrBaseRoomObserver")
        }
    }

    /**
     * Uses the same type test as addObserver, so an observer is removed from the set it was added
     * to.
     */
    override fun removeObserver(observer: T?) {
        LogX.i(TAG, "removeObserver javaClass=${observer?.javaClass}")
        if (isChildRoomControl(observer)) {
            super.removeObserver(observer)
            LogX.i(TAG, "remove ChildRoomControl")
        } else if (observer != null) {
            baseObservers.remove(observer)
            LogX.i(TAG, "remove FcrBaseRoomObserver")
        }
    }

    /**
     * Clears both observer sets. Afterwards no room events reach anyone until observers are added
     * again.
     */
    override fun deleteObservers() {
        super.deleteObservers()
        baseObservers.clear()
    }

    /**
     * Invokes the lambda with each base observer as its receiver. A null lambda does nothing.
     */
    fun baseForEachObserver(callback: (FcrBaseRoomObserver.() -> Unit)?) {
        baseObservers.forEach { callback?.invoke(it) }
    }

    /**
     * A null observer fails every is-check and is treated as not a child-room observer.
     */
    fun isChildRoomControl(observer: T?): Boolean {
        return observer is FcrMainRoomObserver
                || observer is FcrSubRoomObserver
                || observer is FcrWaitingRoomObserver
                || observer is FcrInterpreterRoomObserver
    }

    /**
     * Gate used by every room action. When the room is not joined it fails the callback with a
     * client-side room error, logs a warning and returns false, and the caller returns without
     * sending anything.
     */
    fun isNext(callback: FcrCallback<Any>?): Boolean {
        if (!isJoinSuccess) {
            callback?.onFailure(
                AgoraRteError(
                    ErrorCodeManager.getCode(ErrorCodeService.Fcr_Client, ErrorCodeModule.Fcr_Room, 0),
                    "room not join"
                )
            )
            LogX.w("room not join")
        }
        return isJoinSuccess
    }

    /**
     * Detaches this control from observers and from the scene. It does not leave the scene or
     * release the child controls; leave does that.
     */
    override fun release() {
        deleteObservers()
        rteScene.removeObserver(sceneObserver)
    }
}
