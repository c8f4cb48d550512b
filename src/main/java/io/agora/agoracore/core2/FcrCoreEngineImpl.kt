/*
 * Builds the core engine on top of the RTE engine. Construction turns the caller's config into an
 * RTE engine config, sets the app id, request domains and private IP lists, creates the RTE
 * engine, and then builds the peer-session, monitor, media and chat helpers around it. Login and
 * logout drive the RTE engine and keep a shared login state plus an isLoginSuccess flag; room
 * controls, the peer session and peer messaging are refused until login has succeeded. Joining a
 * room first posts a pre-check request, reads the room type from the reply, builds the matching
 * room control and then joins its scene. RTE connection events go to registered observers, and an
 * aborted connection triggers logout and release.
 */
package io.agora.agoracore.core2

import android.content.Context
import io.agora.agoracore.core2.bean.FcrCoreEngineConfig
import io.agora.agoracore.core2.bean.FcrRoomControlCreateConfig
import io.agora.agoracore.core2.bean.FcrRoomJoinOptions
import io.agora.agoracore.core2.bean.FcrRoomType
import io.agora.agoracore.core2.bean.FcrUploadTagInfo
import io.agora.agoracore.core2.bean.LoginState
import io.agora.agoracore.core2.control.FcrMainRoomControlImpl
import io.agora.agoracore.core2.control.FcrMobileMediaControlImpl
import io.agora.agoracore.core2.control.FcrMonitorControlImpl
import io.agora.agoracore.core2.control.FcrPeerSessionControlImpl
import io.agora.agoracore.core2.control.FcrWaitingRoomControlImpl
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.control.api.FcrChatConnection
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.core2.control.api.FcrMobileMediaControl
import io.agora.agoracore.core2.control.api.FcrMonitorControl
import io.agora.agoracore.core2.control.api.FcrPeerSessionControl
import io.agora.agoracore.core2.control.api.FcrWaitingRoomControl
import io.agora.agoracore.core2.control.chat.FcrChatConnectionImpl
import io.agora.agoracore.core2.helper.FcrRoomStateManager
import io.agora.agoracore.core2.http.FcrResource
import io.agora.agoracore.core2.http.FcrRoomRepository
import io.agora.agoracore.core2.http.bean.FcrPreCheckEntryReq
import io.agora.agoracore.core2.http.bean.FcrPreCheckStream
import io.agora.agoracore.rte2.cmd.AgoraCMDId
import io.agora.agoracore.rte2.code.ErrorCodeManager
import io.agora.agoracore.rte2.http.bean.AgoraEntryRes
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage
import io.agora.agoracore.rte2.observer.AgoraRteEngineSimpleObserver
import io.agora.agoracore.rte2.pub.AgoraRteEngineImpl
import io.agora.agoracore.rte2.pub.bean.AgoraRegionManager
import io.agora.agoracore.rte2.pub.bean.AgoraRteEngineConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteSceneConfig
import io.agora.agoracore.rte2.utils.AgoraConvertManager
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.core.FcrDomainManager
import io.agora.core.common.http.interceptor.FcrHttpHeaderManager
import io.agora.core.common.http.utils.FcrHttpEnv
import io.agora.core.common.http.utils.FcrHttpEnvUtils
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.AgoraCallback
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.obs.FcrObserver
import io.agora.core.common.obs.IAgoraObserver
import io.agora.core.common.utils.CommonConstants
import io.agora.core.common.utils.CoroutinesHelper
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Property initializers and the three init blocks run top to bottom. So engineConfig and
 * rteEngineObserver exist before initRteEngine uses them, and rteEngine exists before the helper
 * controls are built from it.
 */
internal class FcrCoreEngineImpl(context: Context, config: FcrCoreEngineConfig) :
    FcrCoreEngine(context, config), IAgoraObserver<FcrCoreEngineObserver> {

    //上传日志标签信息
    private var tagInfo = FcrUploadTagInfo(config.userId)
    private val TAG = "FcrCoreEngine"
    /**
     * Filled in by the first init block and read by the second, which builds the RTE engine from
     * it and reads its rte IP list.
     */
    private var engineConfig: AgoraRteEngineConfig

    init {
        // RTC and RTM regions go through AgoraRegionManager.getRegion and fall back to
        // config.region when that returns null; the three private parameter maps are passed under
        // the keys rte, rtc and rtm.
        engineConfig = AgoraRteEngineConfig(
            appId = config.appId,
            userId = config.userId,
            rteRegion = config.region,
            rtcRegion = AgoraRegionManager.getRegion(config.rtcRegion) ?: config.region,
            rtmRegion = AgoraRegionManager.getRegion(config.rtmRegion) ?: config.region,
            rtmToken = config.token,
            parameters = hashMapOf(
                "rte" to (config.privateRte),
                "rtc" to (config.privateRtc),
                "rtm" to (config.privateRtm)
            )
        ).also {
            // The dual-stream setting is copied only when the caller supplied one; a null leaves
            // dualVideoStreamConfig as the constructor set it.
            config.dualCameraVideoStreamConfig?.let { streamConfig ->
                it.dualVideoStreamConfig = streamConfig
            }
        }
    }

    /**
     * Holds the FcrCoreEngineObserver list; every observer method at the end of the class
     * delegates to it.
     */
    private val observerDelegate = FcrObserver<FcrCoreEngineObserver>()
    /**
     * Becomes true only when an RTE login succeeds with no logout in between, and false again only
     * when a logout succeeds; room creation, getPeerSessionControl and sendPeerMessage check it.
     */
    private var isLoginSuccess =false

    /**
     * Tracks login progress: UNKNOWN at start, ING while a login is pending, FINISH once it
     * succeeds or fails, and OUT from the moment logout is called. Pending login and join
     * callbacks check for OUT to detect a logout that overtook them.
     */
    private val loginGuard = AtomicReference(LoginState.UNKNOWN)

    private val rteEngineObserver = object : AgoraRteEngineSimpleObserver() {

        override fun onPeerMessageReceived(message: AgoraRteMessage) {
            // Only custom peer messages are forwarded to observers; other peer messages stop here.
            if(message.isCustomMessage){
                forEachObserver { it.onPeerMessageReceived(message) }
            }
        }

        override fun onConnectionStateUpdated(state: AgoraRteConnectionState) {
            // Observers hear the new state before an ABORTED state tears the engine down, since
            // release clears the observer list.
            forEachObserver { it.onConnectionStateUpdated(state) }
            when (state) {
                AgoraRteConnectionState.ABORTED -> {
                    // An aborted connection ends the session: logout is sent with no callback,
                    // then release frees the peer session and the RTE engine.
                    logout()
                    release()
                }
                else -> {}
            }
        }

    }

    /**
     * 初始化基本信息
     * 1.初始化 appId 与 core 请求 domain
     * 2.初始化 RTE 引擎
     * 3.初始化 core 私有化配置
     */
    init {
        // The app id and request domain are set first, before the RTE engine is created;
        // initCoreEngine runs after it and reads the rte IP list from the same engineConfig.
        initBase()
        initRteEngine(engineConfig)
        initCoreEngine(config,engineConfig)
    }

    private fun preLogin() {
        loginGuard.set(LoginState.ING)
    }

    private fun preLogout() {
        loginGuard.set(LoginState.OUT)
    }

    private fun loginFinish() {
        loginGuard.set(LoginState.FINISH)
    }

    private fun initBase() {
        AgoraRteUtils.setAppId(config.appId)
        FcrDomainManager.initDomain(config.region)
    }

    /**
     * Applies private-deployment IP lists: the core list and the rte list each go to
     * FcrDomainManager.setIpList when non-empty, core first; the whiteboard list is only logged.
     */
    private fun initCoreEngine(config: FcrCoreEngineConfig,engineConfig: AgoraRteEngineConfig) {
        //core 私有化域名 IP list
        val coreIpList = config.privateCore["coreIpList"] as? ArrayList<String>
        //rte 私有化域名 IP list
        val rteIpList = engineConfig.getRteIpList()
        // The as? cast checks only for ArrayList, because generic types are erased. A list stored
        // as another List type reads as null and is skipped.
        if (!coreIpList.isNullOrEmpty()) {
            LogX.w("env", "core server 是私有环境 coreIpList:$coreIpList")
            FcrDomainManager.setIpList(coreIpList)
        }
        if (rteIpList.isNotEmpty()) {
            LogX.w("env", "rte server 是私有环境 rteIpList:$rteIpList")
            FcrDomainManager.setIpList(rteIpList)
        }
        // 白板私有化 IP list，仅用于日志
        val netlessBoardIpList =
            config.privateCore["netlessBoardIpList"] as? ArrayList<String> ?: arrayListOf()

        LogX.d("env", "init coreEngine coreIpList:$coreIpList rteIpList:${rteIpList} netlessBoardIpList:${netlessBoardIpList}")
    }

    private fun initRteEngine(engineConfig: AgoraRteEngineConfig) {
        LogX.d(
            "env",
            "initRteEngine internalRtcConfig:${engineConfig.getInternalRtcConfig()} externalRtcConfig:${engineConfig.getExternalRtcConfig()} rtmIpList:${engineConfig.getRtmIpList()} rtcRegion:${engineConfig.rtcRegion} rtmRegion:${engineConfig.rtmRegion} rtc参数配置:${engineConfig.getRtc()} rtm参数配置:${engineConfig.getRtm()}"
        )
        // rteEngine is assigned here; the next init block reads its monitor and media control, so
        // that block must stay below this one.
        rteEngine = AgoraRteEngineImpl(context, engineConfig)
        rteEngine.addObserver(rteEngineObserver)
    }
    /**
     * Assigned in the third init block, after rteEngine exists.
     */
    private var mediaControl: FcrMobileMediaControl
    override fun login(
        callback: FcrCallback<Any>,
    ) {
        //login 已经开始锁，不支持重复 login
        if (loginGuard.get() == LoginState.ING) {
            // Only a pending login is rejected. From FINISH, OUT or the initial UNKNOWN state a
            // new login may start.
            LogX.e("Login has not been completed yet.Do not repeat operations!")
            callback.onFailure(AgoraRteError(message = "Login not completed yet"))
            return
        }
        //开始login了，开始锁
        preLogin()
        // Every outcome reports to the caller on the main thread and then uploads logs tagged with
        // the current tagInfo.
        rteEngine.login(object : AgoraCallback<Unit> {
            override fun onSuccess(res: Unit?) {
                //在Login成功之前已经调用了logout，则返回失败
                if (loginGuard.get() == LoginState.OUT) {
                    // logout moved the state to OUT while this login was pending. The state stays
                    // OUT, isLoginSuccess stays false and the caller gets a failure.
                    LogX.e("logout before login success")
                    CoroutinesHelper.runMainThread {
                        callback.onFailure(
                            AgoraRteError(
                                message = "logout before login success"
                            )
                        )
                    }
                    return
                }
                //Login成功，解锁
                loginFinish()
                // 注册Peer消息的observer
                peerSessionControl.registerPeerMessageObserver()
                // Set after the peer-message observer is registered; from here on, room controls,
                // the peer session and peer messaging become available.
                isLoginSuccess = true
                doImLogin()
                CoroutinesHelper.runMainThread {
                    callback.onSuccess(res)
                }
                rteEngine.getMonitor()?.uploadLog(tagInfo)
            }
            // A failed login returns the state to FINISH, so a later login is not blocked;
            // isLoginSuccess keeps whatever value it had.
            override fun onFailure(error: AgoraRteError) {
                //Login失败，解锁
                loginFinish()
                CoroutinesHelper.runMainThread {
                    callback.onFailure(error)
                }
                rteEngine.getMonitor()?.uploadLog(tagInfo)
            }
        })
    }

    /**
     * 登录 IM 服务，使用 privateCore 中配置的私有化 IP list
     * */
    private fun doImLogin() {
        // Reads the same privateCore keys as genRoomConfig; a missing or non-ArrayList entry is
        // passed on as null.
        val easemobChatIpList =
            config.privateCore["easemobChatIpList"] as? ArrayList<String>
        val easemobRestIpList =
            config.privateCore["easemobRestIpList"] as? ArrayList<String>
        mFcrChatConnection.login(easemobChatIpList, easemobRestIpList)
    }

    override fun logout(callback: FcrCallback<Any>?) {
        // OUT is set before the RTE call, so a login or room join still in flight fails when its
        // success callback runs, even if this logout later fails.
        preLogout()
        rteEngine.logout(object : AgoraCallback<Unit> {
            override fun onSuccess(res: Unit?) {
                // Only a successful logout clears the flag, detaches the peer-message observer and
                // logs out of IM.
                isLoginSuccess = false
                peerSessionControl.unRegisterPeerMessageObserver()
                mFcrChatConnection.logout()
                CoroutinesHelper.runMainThread {
                    callback?.onSuccess(res)
                }
            }

            // On failure the state stays OUT while isLoginSuccess and the peer-message observer
            // are unchanged.
            override fun onFailure(error: AgoraRteError) {
                CoroutinesHelper.runMainThread {
                    callback?.onFailure(error)
                }
            }
        })
    }

    private var peerSessionControl: FcrPeerSessionControlImpl
    private var monitorControl: FcrMonitorControl
    private var mFcrChatConnection: FcrChatConnection

    /**
     * Runs after initRteEngine, so rteEngine here is the instance built there; the chat connection
     * gets the application context rather than the context passed in.
     */
    init {
        peerSessionControl = FcrPeerSessionControlImpl(this)
        monitorControl = FcrMonitorControlImpl(rteEngine.getMonitor())
        mediaControl = FcrMobileMediaControlImpl(rteEngine.getMediaControl())
        mFcrChatConnection = FcrChatConnectionImpl(context.applicationContext, config.userId)
    }

    /**
     * Returns null until login has succeeded. Otherwise it records the room id and main-room type
     * in tagInfo, so later log uploads carry this room, and hands the shared chat connection to
     * the control.
     */
    override fun createMainRoomControl(roomId: String): FcrMainRoomControl? {
        if (!isLoginSuccess) {
            return null
        }
        val config = genRoomConfig(roomId)
        val fcrMainRoomControl = FcrMainRoomControlImpl(this, config, monitorControl)
        tagInfo?.roomUuid = config.sceneId
        tagInfo?.roomType = FcrRoomType.MAIN_ROOM.value
        fcrMainRoomControl.injectChatConnection(mFcrChatConnection)
        return fcrMainRoomControl
    }

    /**
     * Follows the same steps as createMainRoomControl, but tags log uploads as a waiting room.
     */
    override fun createWaitingRoomControl(roomId: String): FcrWaitingRoomControl? {
        if (!isLoginSuccess) {
            return null
        }
        val config = genRoomConfig(roomId)
        val fcrWaitingRoomControl = FcrWaitingRoomControlImpl(this, config, monitorControl)
        tagInfo?.roomUuid = config.sceneId
        tagInfo?.roomType = FcrRoomType.WAITING_ROOM.value
        fcrWaitingRoomControl.injectChatConnection(mFcrChatConnection)
        return fcrWaitingRoomControl
    }

    /**
     * Builds the scene config for one room. The IM chat and REST IP lists from privateCore are set
     * only when present as ArrayList; otherwise the scene config keeps its own values.
     */
    private fun genRoomConfig(roomId: String): AgoraRteSceneConfig {
        val config = AgoraRteSceneConfig(roomId)
        val easemobChatIpList =
            this.config.privateCore["easemobChatIpList"] as? ArrayList<String>
        val easemobRestIpList =
            this.config.privateCore["easemobRestIpList"] as? ArrayList<String>
        easemobChatIpList?.let { config.chatIpList = it }
        easemobRestIpList?.let { config.restIpList = it }
        return config
    }

    /**
     * Picks a control by room type. MAIN_ROOM goes through createMainRoomControl, which builds its
     * own scene config and updates tagInfo; WAITING_ROOM is built here with the config above and
     * leaves tagInfo as it was; any other type gives null.
     */
    internal fun createRoomControl(createConfig: FcrRoomControlCreateConfig): FcrBaseRoomControl<*>? {
        if (!isLoginSuccess) {
            return null
        }
        val config = genRoomConfig(createConfig.roomId)
        val fcrBaseRoomControl = when (createConfig.roomType) {
            FcrRoomType.MAIN_ROOM -> {
                createMainRoomControl(createConfig.roomId)
            }
            FcrRoomType.WAITING_ROOM -> {
                val waitingRoom=FcrWaitingRoomControlImpl(this, config, monitorControl)
                waitingRoom.injectChatConnection(mFcrChatConnection)
                waitingRoom
            }
            else -> null
        }
        return fcrBaseRoomControl
    }

    override fun createRoomControlAndJoin(
        roomId: String,
        options: FcrRoomJoinOptions,
        callback: FcrCallback<FcrBaseRoomControl<*>>?
    ) {
        LogX.i(TAG, "join room (createAndJoin) roomId:${roomId}")
        // The room token is stored as a shared Authorization header before the pre-check request,
        // so it is in place for that request and for later ones that use the header manager.
        FcrHttpHeaderManager.addHeader(
            "Authorization",
            FcrHttpHeaderManager.getToken(options.roomToken)
        )
        // 1.转换预加载条件
        val streamList = mutableListOf<FcrPreCheckStream>()
        // 麦位列表
        options.createStreamConfigs?.let {
            // Each stream config becomes one pre-check stream: getVideoAudioState maps the stream
            // type to a pair, read as the video state at index 0 and the audio state at index 1.
            // With no stream configs the list is sent empty.
            it.forEach { streamConfig ->
                val videoPublishState =
                    AgoraConvertManager.getVideoAudioState(streamConfig.streamType)[0]
                val audioPublishState =
                    AgoraConvertManager.getVideoAudioState(streamConfig.streamType)[1]
                streamList.add(
                    FcrPreCheckStream(
                        videoSourceState = streamConfig.videoSourceState,
                        videoState = videoPublishState,
                        audioSourceState = streamConfig.audioSourceState,
                        audioState = audioPublishState,
                        videoSourceUuid = streamConfig.videoSourceId,
                        audioSourceUuid = streamConfig.audioSourceId
                    )
                )
            }
        }

        val preCheckEntryReq = FcrPreCheckEntryReq(
            userName = options.userName,
            role = options.userRole.value,
            streams = streamList,
            userProperties = options.userProperties)
            .apply {
                password = options.password
            }

        // The pre-check reply carries the room info and the server timestamp used to join; any
        // request failure is passed straight to the caller.
        roomRepository.loadRoomInfo(
            roomId = roomId,
            userId = config.userId,
            req = preCheckEntryReq,
            callback = object : FcrCallback<AgoraEntryRes> {
                override fun onSuccess(res: AgoraEntryRes?) {
                    val info = res ?: return
                    // The room type comes from the room properties, with 11 used when none is
                    // found; asFcrRoomType then maps it, and an unmapped value fails with a
                    // message naming the number.
                    val roomType =
                        FcrRoomStateManager.getRoomType(info.room.roomProperties) ?: 11
                    val fcrRoomType = with(FcrRoomStateManager) { roomType.asFcrRoomType }
                    if (fcrRoomType == null) {
                        callback?.onFailure(
                            AgoraRteError(
                                ErrorCodeManager.getFcrUnknownCode(),
                                "roomType:$roomType not support",
                                0
                            )
                        )
                        return
                    }
                    // The control is keyed by the roomUuid from the reply, not by the roomId
                    // argument. It is null when login has not succeeded or the type is neither
                    // main nor waiting room.
                    val control = createRoomControl(FcrRoomControlCreateConfig(info.room.roomInfo.roomUuid, fcrRoomType))
                    if (control == null) {
                        callback?.onFailure(
                            AgoraRteError(
                                ErrorCodeManager.getFcrUnknownCode(),
                                "create room control failed",
                                0
                            )
                        )
                        return
                    }
                    // Callbacks in this chain are called directly, not posted with runMainThread
                    // as login's are.
                    control.joinRteScene(info, options, info.ts, object : FcrCallback<Unit> {
                        override fun onSuccess(res: Unit?) {
                            // A logout during the join turns a successful join into a failure, and
                            // the joined control is not handed to the caller.
                            if (loginGuard.get() == LoginState.OUT) {
                                LogX.e("logout before join room success")
                                callback?.onFailure(
                                    AgoraRteError(
                                        ErrorCodeManager.getFcrUnknownCode(),
                                        "logout before join room success",
                                        0
                                    )
                                )
                                return
                            }
                            callback?.onSuccess(control)
                        }

                        override fun onFailure(error: AgoraRteError) {
                            callback?.onFailure(error)
                        }
                    })
                }

                override fun onFailure(error: AgoraRteError) {
                    callback?.onFailure(error)
                }
            })
    }

    /**
     * Suspending form of the call above. It resumes with FcrResource.success holding the control,
     * or with FcrResource.fail carrying the error code and message, using an empty string for a
     * null message. The callback version only reports success with a non-null control, so the !!
     * holds on that path.
     */
    override suspend fun createRoomControlAndJoin(roomId: String, options: FcrRoomJoinOptions): FcrResource<FcrBaseRoomControl<*>> {
        return suspendCancellableCoroutine {
            createRoomControlAndJoin(roomId, options, object : FcrCallback<FcrBaseRoomControl<*>> {
                override fun onSuccess(res: FcrBaseRoomControl<*>?) {
                    it.resume(FcrResource.success(res!!))
                }

                override fun onFailure(error: AgoraRteError) {
                    it.resume(FcrResource.fail(error.code, error.message ?: ""))
                }
            })
        }
    }

    override fun getMobileMediaControl(): FcrMobileMediaControl {
        return mediaControl
    }

    override fun getMonitorControl(): FcrMonitorControl {
        return monitorControl
    }

    /**
     * Returns null until login has succeeded, even though the control exists from construction.
     */
    override fun getPeerSessionControl(): FcrPeerSessionControl? {
        if (!isLoginSuccess) {
            return null
        }
        return peerSessionControl
    }

    override fun sendPeerMessage(
        payload: Map<String, Any?>,
        guaranteedDelivery: Boolean,
        receiverId: String,
        callback: FcrCallback<Any>?
    ) {
        // Fails at once without login; here the callback runs on the calling thread.
        if (!isLoginSuccess) {
            if (callback != null) {
                callback.onFailure(
                    AgoraRteError(
                        ErrorCodeManager.getFcrUnknownCode(),
                        "not login"
                    )
                )
            }
            return
        }
        // The payload goes out under the PeerMsgReceived command id, converted to a string.
        rteEngine.sendPeerMessage(
            data = payload,
            cmd = AgoraCMDId.PeerMsgReceived.value.toString(),
            receiverId = receiverId,
            callback = callback
        )
    }

    /**
     * The environment is applied first; then the RTE engine receives the full map, including the
     * core entry.
     */
    override fun setParameters(parameters: Map<String, Any>) {
        setEnv(parameters)
        rteEngine.setParameters(parameters)
    }

    private fun setEnv(parameters: Map<String, Any>) {
        // Only a core entry that is a map is read; otherwise nothing changes. The environment
        // value is looked up in CommonConstants.environmentMap, so an unknown key passes null to
        // FcrHttpEnvUtils.setEnv.
        val coreParameters = parameters["core"] as? Map<String, Any> ?: return
        if (coreParameters.containsKey("environment")) {
            val envKey = coreParameters["environment"] as? String
            FcrHttpEnvUtils.setEnv(CommonConstants.environmentMap[envKey] as FcrHttpEnv?)
        }
    }

    /**
     * Observers are removed first, so nothing that follows reaches them. The peer session is
     * released before logout, logs are uploaded, and the RTE engine is released last.
     */
    override fun release() {
        LogX.i("release core engine")
        this.deleteObservers()
        //释放信令 peerSession
        peerSessionControl.release()
        // logout starts with no callback, and release goes on without waiting for its result.
        logout()
        rteEngine.getMonitor()?.uploadLog(tagInfo)
        rteEngine.release()
    }

    override fun addObserver(observer: FcrCoreEngineObserver) {
        observerDelegate.addObserver(observer)
    }

    override fun deleteObservers() {
        observerDelegate.deleteObservers()
    }

    override fun forEachObserver(callback: (observer: FcrCoreEngineObserver) -> Unit) {
        observerDelegate.forEachObserver(callback)
    }

    override fun getObserver(): List<FcrCoreEngineObserver> {
        return observerDelegate.getObserver()
    }

    override fun removeObserver(observer: FcrCoreEngineObserver) {
        observerDelegate.removeObserver(observer)
    }

    /**
     * Declared after the init blocks, so it is created last; nothing during construction uses it,
     * and only createRoomControlAndJoin calls it.
     */
    private val roomRepository = FcrRoomRepository(
    )
}
