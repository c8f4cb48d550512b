/*
 * Controls the shared whiteboard of one scene. init registers a scene observer and a privilege
 * observer, then launches a coroutine that fetches board credentials over HTTP with retry and
 * builds the board through FcrBoardFactory. open waits for that job, joins the board room, keeps
 * the returned main window and applies the local user's write permission. Active state, owner and
 * background color are read on demand from the scene's nested property maps; changes to them
 * arrive as scene property updates and go to the registered IFcrWhiteboardObserver instances on
 * the main thread. Activating, deactivating and recoloring are HTTP requests whose outcome goes
 * back through callbacks, and release undoes all registrations and destroys the board.
 */
package io.agora.agoracore.core2.control.board

import android.content.Context

import io.agora.agoracore.core2.control.board.bean.FcrBoardActiveInfo
import io.agora.agoracore.core2.control.board.bean.FcrBoardInactiveReason
import io.agora.agoracore.core2.control.board.bean.FcrBoardLogType
import io.agora.agoracore.core2.control.board.bean.FcrBoardParams
import io.agora.agoracore.core2.control.board.bean.FcrBoardRegion
import io.agora.agoracore.core2.control.board.bean.FcrBoardRoomJoinConfig
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoAddedEvent
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoDeletedEvent
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeControl
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.http.FcrCoreRequestManager
import io.agora.agoracore.core2.http.FcrHttpService
import io.agora.agoracore.core2.http.bean.FcrNetlessBoardInfoReq
import io.agora.agoracore.core2.http.bean.FcrNetlessBoardTokenRes
import io.agora.agoracore.core2.utils.FcrCoreUtils
import io.agora.agoracore.rte2.code.ErrorCodeManager
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.code.ErrorCodeService
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.agoracore.rte2.observer.AgoraRteSceneObserver
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesUpdatedEvent
import io.agora.agoracore.rte2.utils.AgoraPropertyData
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.obs.FcrObserver
import io.agora.core.common.obs.IAgoraObserver
import io.agora.core.common.utils.CoroutinesHelper

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Observer registration comes from the FcrObserver delegate; every notification in this class
 * loops over the observers registered there.
 */
internal class FcrWhiteboardControlImpl(
    private val scene: AgoraRteScene,
    private val privilegeControl: FcrPrivilegeControl,
    private val context: Context
) : FcrWhiteboardControl(), IAgoraObserver<IFcrWhiteboardObserver> by FcrObserver() {

    /**
     * Assigned only after the fetch coroutine has created and initialized a board; open, close,
     * destroy and release all treat null as "not initialized".
     */
    private var fcrBoardRoom: FcrBoard? = null
    /**
     * Credentials from the last successful fetch; open takes the board id, token and ratio from
     * here and reports error 401 while it is null.
     */
    private var boardParams: FcrBoardParams? = null
    /**
     * Set when joining succeeds and cleared when the connection becomes DISCONNECTED; permission
     * updates are skipped and CONNECTED is rejected while it is null.
     */
    internal var boardMainWindow: FcrBoardMainWindow? = null

    /**
     * Declared lateinit; fetchToken and release check isInitialized, but open reads it directly,
     * so init or fetchToken must run before open.
     */
    private lateinit var initJob: Job

    /**
     * Acts on two kinds of update: a widget property change that touches the board's state key,
     * and a widget change whose command is the background command; one event can trigger both
     * notifications.
     */
    private val sceneObserver = object : AgoraRteSceneObserver {
        override fun onScenePropertiesUpdated(
            sceneId: String,
            event: AgoraRteScenePropertiesUpdatedEvent,
            lastSceneProperties: Map<String, Any?>?
        ) {
            if (isBoardActiveChanged(event)) {
                CoroutinesHelper.runMainThread {
                    // The value is read back from the full scene properties, not from the event;
                    // only the value 1 counts as active, and a missing map or key counts as
                    // inactive.
                    val isBoardActive = widgetNetlessBoard?.get(KEY_BOARD_ACTIVE_STATE) == 1
                    if (isBoardActive) {
                        LogX.i(TAG, "Board is active")
                        observer.forEach {
                            it.onActive(
                                ownerId.orEmpty(),
                                event.operatorUser?.toFcrUserInfo()
                            )
                        }
                    } else {
                        LogX.i(TAG, "Board is inactive")
                        // The reason comes from the event's cause map, not from the stored
                        // properties, so it describes this particular change.
                        val reason = getWidgetCaseReason(event)
                        observer.forEach {
                            it.onInactive(reason, event.operatorUser?.toFcrUserInfo())
                        }
                    }
                }
            }

            if (isBackgroundColorChanged(event)) {
                CoroutinesHelper.runMainThread {
                    LogX.i(TAG, "Background color updated")
                    // Read from the scene's extra map at dispatch time rather than taken from the
                    // event.
                    val backgroundColor = this@FcrWhiteboardControlImpl.backgroundColor
                    observer.forEach {
                        it.onBackgroundColorUpdated(
                            backgroundColor,
                            event.operatorUser?.toFcrUserInfo()
                        )
                    }
                }
            }
        }
    }

    /**
     * Only BOARD_WRITE entries matter; find stops at the first match, so the permission is applied
     * once even if the event lists it several times.
     */
    private val privilegeObserver = object : FcrPrivilegeObserver {
        override fun onLocalUserPermissionInfoAdded(
            roomId: String,
            event: FcrPermissionInfoAddedEvent
        ) {
            event.permissionInfo.find {
                it.info?.action == FcrPermissionAction.BOARD_WRITE
            }?.let {
                setBoardWritePermission(true)
            }
        }

        override fun onLocalUserPermissionInfoDeleted(
            roomId: String,
            event: FcrPermissionInfoDeletedEvent
        ) {
            event.permissionInfo.find {
                it.info?.action == FcrPermissionAction.BOARD_WRITE
            }?.let {
                setBoardWritePermission(false)
            }
        }
    }

    /**
     * Set on the board in fetchToken before the board's own init, so events raised during init
     * already reach it.
     */
    private val boardRoomListener = object : FcrBoardListener {
        override fun onConnectionStateUpdated(state: AgoraRteConnectionState) {
            LogX.i(TAG, "Connection state updated: $state")
            // Goes through updateConnectionState, so a CONNECTED report that arrives before a main
            // window exists is dropped.
            updateConnectionState(state)
        }

        override fun onBoardLog(log: String, extra: String?, type: FcrBoardLogType) {
            LogX.i(TAG, "Board log: $log, $extra, $type")
            observer.forEach {
                it.onBoardLog(log, extra, type)
            }
        }

    }

    /**
     * Does nothing while boardMainWindow is null; isInit only marks the log lines so startup calls
     * can be told apart from later permission changes.
     */
    private fun setBoardWritePermission(enable: Boolean, isInit: Boolean = false) {
        boardMainWindow?.updateOperationPrivilege(enable, object : FcrCallback<Boolean> {
            override fun onSuccess(res: Boolean?) {
                LogX.i(TAG, "Set board write permission success: $res, isInit: $isInit")
            }

            override fun onFailure(error: AgoraRteError) {
                LogX.e(
                    TAG,
                    "Set board write permission failed: ${error.code}, ${error.message}, isInit: $isInit"
                )
            }
        })
    }

    /**
     * Missing permission info counts as no write permission. Called right after a successful join,
     * once the main window exists.
     */
    internal fun initBoardWritePermission() {
        setBoardWritePermission(
            privilegeControl.getLocalUserPermissionInfo(FcrPermissionAction.BOARD_WRITE)?.enable ?: false,
            true
        )
    }

    /**
     * Builds a new AgoraBaseUserInfo from the same four fields, so observers get their own object
     * instead of the event's.
     */
    internal fun AgoraBaseUserInfo.toFcrUserInfo(): AgoraBaseUserInfo {
        return AgoraBaseUserInfo(userId, userName, role, connectorType)
    }

    override fun init() {
        // observer scene
        scene.addObserver(sceneObserver)
        privilegeControl.addObserver(privilegeObserver)

        fetchToken()
    }

    override fun fetchToken() {
        // A fetch that is still running is reused, so repeated calls never start parallel
        // requests; a finished, failed or cancelled job lets a new fetch start.
        if (this::initJob.isInitialized && initJob.isActive) {
            return
        }

        initJob = CoroutinesHelper.mainScope.launch {
            try {
                // The network wait runs on the IO dispatcher; the rest of the coroutine, including
                // board creation, continues on the main scope.
                val params = withContext(Dispatchers.IO) {
                    requestBoardParamsWithRetry()
                }
                boardParams = params

                // fcrBoardRoom is assigned last, so it only ever holds a board whose listener is
                // set and whose init has been called.
                FcrBoardFactory.create(context, params, scene).also {
                    it.setBoardListener(boardRoomListener)
                    it.init(params.boardAppId, params.boardRegion)
                    fcrBoardRoom = it
                }

            } catch (e: Exception) {
                // Failures, including running out of retries, are only logged; boardParams and
                // fcrBoardRoom keep their earlier values, so if no fetch ever succeeded a later
                // open reports error 401.
                LogX.e(TAG, "Initialization failed: ${e.message}")
            }
        }
    }

    /**
     * Sends state 1, the same value the scene's state key holds when active; local state is not
     * changed here, since activity is always read back from scene properties.
     */
    override fun active(callback: FcrCallback<Void>) {
        CoroutinesHelper.mainScope.launch {
            val result = changeBoardActiveState(
                AgoraRteUtils.getAppId(),
                scene.sceneConfig.sceneId,
                1
            )

            when (result) {
                is FcrBoardResult.Failure -> {
                    callback.onFailure(result.error)
                }

                is FcrBoardResult.Success<*> -> {
                    callback.onSuccess(null)
                }
            }
        }
    }

    /**
     * Sends state 0; any value other than 1 in the state key reads as inactive.
     */
    override fun inactive(callback: FcrCallback<Void>) {
        CoroutinesHelper.mainScope.launch {
            val result = changeBoardActiveState(
                AgoraRteUtils.getAppId(),
                scene.sceneConfig.sceneId,
                0
            )

            when (result) {
                is FcrBoardResult.Failure -> {
                    callback.onFailure(result.error)
                }

                is FcrBoardResult.Success<*> -> {
                    callback.onSuccess(null)
                }
            }
        }
    }

    /**
     * A null result from executeWithRetry becomes FcrBoardException with code 2, which the catch
     * in fetchToken logs.
     */
    private suspend fun requestBoardParamsWithRetry(): FcrBoardParams {
        return FcrCoreUtils.executeWithRetry(TAG, "requestBoardParamsWithRetry") {
            requestBoardParams(
                AgoraRteUtils.getAppId(),
                scene.sceneConfig.sceneId,
                scene.getLocalUser()?.getLocalUserId().orEmpty()
            )
        } ?: throw FcrBoardException(
            2,
            "Failed to fetch board params with retry"
        )
    }

    /**
     * Turns the callback-based HTTP call into a suspend function; each callback path resumes the
     * continuation exactly once, with either params or an exception.
     */
    private suspend fun requestBoardParams(
        appId: String,
        roomId: String,
        userId: String
    ): FcrBoardParams {
        return suspendCoroutine { continuation ->
            val call = FcrCoreRequestManager.getService(FcrHttpService::class.java)
                .getNetlessBoardToken(appId, roomId, userId)
            FcrCoreRequestManager.exc(
                call,
                ErrorCodeModule.Fcr_RoomWhiteboard,
                object : HttpCallback<HttpBaseRes<FcrNetlessBoardTokenRes>>() {
                    override fun onSuccess(result: HttpBaseRes<FcrNetlessBoardTokenRes>) {
                        // Any exception while building the params is turned into FcrBoardException
                        // carrying a code built from the server service, the whiteboard module and
                        // detail 2.
                        try {
                            val netlessBoardTokenRes = result.data
                            // The board version falls back to 2 when the response leaves it out.
                            val params = FcrBoardParams(
                                netlessBoardTokenRes.boardAppId,
                                netlessBoardTokenRes.boardId,
                                netlessBoardTokenRes.boardToken,
                                toFcrBoardRegion(netlessBoardTokenRes.boardRegion),
                                // 9:16 board ratio
                                0.5625f,
                                netlessBoardTokenRes.version ?: 2
                            )
                            continuation.resume(params)
                        } catch (e: Exception) {
                            val code = ErrorCodeManager.getCode(
                                ErrorCodeService.Fcr_Server,
                                ErrorCodeModule.Fcr_RoomWhiteboard,
                                2
                            )

                            continuation.resumeWithException(
                                FcrBoardException(
                                    code,
                                    e.message
                                )
                            )
                        }
                    }

                    override fun onError(
                        httpCode: Int,
                        code: Int,
                        message: String?
                    ) {
                        // The exception keeps the response's code as its code, and both HTTP and
                        // response codes in its message.
                        continuation.resumeWithException(
                            FcrBoardException(
                                code,
                                "can not get token, httpCode: $httpCode, code: $code, message: $message"
                            )
                        )
                    }
                }
            )
        }
    }

    /**
     * Any region string outside the listed ones falls back to CN, the same as "cn-hz"; for example
     * "us-sv" gives US and "eu-west" gives CN.
     */
    private fun toFcrBoardRegion(region: String): FcrBoardRegion {
        return when (region) {
            "gb-lon" -> FcrBoardRegion.EU
            "in" -> FcrBoardRegion.IN
            "sg" -> FcrBoardRegion.SG
            "us-sv" -> FcrBoardRegion.US
            "cn-hz" -> FcrBoardRegion.CN
            else -> FcrBoardRegion.CN
        }
    }

    /**
     * Unlike requestBoardParams, errors come back as a Failure value and are never thrown, so
     * callers handle both outcomes in a when; a null message becomes "Unknown error".
     */
    private suspend fun changeBoardActiveState(
        appId: String,
        roomId: String,
        state: Int
    ): FcrBoardResult<Unit> {
        return suspendCoroutine { continuation ->
            val call = FcrCoreRequestManager.getService(FcrHttpService::class.java)
                .setNetlessBoardActiveState(appId, roomId, state)
            FcrCoreRequestManager.exc(
                call,
                ErrorCodeModule.Fcr_RoomWhiteboard,
                object : HttpCallback<HttpBaseRes<Any>>() {
                    override fun onSuccess(result: HttpBaseRes<Any>) {
                        continuation.resume(FcrBoardResult.Success(Unit))
                    }

                    override fun onError(httpCode: Int, code: Int, message: String?) {
                        LogX.e(
                            TAG,
                            "Error occurred: HTTP Code: $httpCode, Code: $code, Message: $message"
                        )
                        continuation.resume(
                            FcrBoardResult.Failure(
                                AgoraRteError(
                                    code,
                                    message ?: "Unknown error"
                                )
                            )
                        )
                    }
                }
            )
        }
    }

    override fun open() {
        CoroutinesHelper.mainScope.launch {
            // Joining the fetch job means open always sees the params from the fetch that init
            // started, even when called right after init.
            if (initJob.isActive) {
                LogX.i(TAG, "Waiting for initialization to complete")
                initJob.join()
            }

            val params = boardParams
            if (params == null) {
                notifyError(
                    401,
                    "Board parameters are not initialized"
                )
                return@launch
            }

            // User id and name stay null when the scene has no current local user.
            val fcrBoardRoomJoinConfig = FcrBoardRoomJoinConfig(
                params.boardId,
                params.boardToken,
                params.boardRatio,
                scene.getCurLocalUser()?.userId,
                scene.getCurLocalUser()?.userName
            )

            // The elvis branch runs when fcrBoardRoom is null, because the safe call then yields
            // null.
            fcrBoardRoom?.join(fcrBoardRoomJoinConfig, object : FcrCallback<FcrBoardMainWindow> {
                override fun onSuccess(res: FcrBoardMainWindow?) {
                    // The window must be stored first: setBoardWritePermission needs it, and
                    // updateConnectionState drops CONNECTED while it is null.
                    boardMainWindow = res
                    initBoardWritePermission()
                    updateConnectionState(AgoraRteConnectionState.CONNECTED)
                }

                override fun onFailure(error: AgoraRteError) {
                    // Join failures use code 400, while missing params or a missing board use 401.
                    notifyError(
                        400,
                        "Failed to join board room:${error.code} ${error.message}"
                    )
                }
            })
                ?: run {
                    notifyError(
                        401,
                        "Board is not initialized"
                    )
                }
        }
    }

    /**
     * Leaves the room but keeps fcrBoardRoom and boardParams.
     */
    override fun close() {
        fcrBoardRoom?.leave()
            ?: run {
                LogX.i(TAG, "Board is not initialized")
            }
    }

    /**
     * Destroys the board but keeps the fcrBoardRoom reference, so a later release calls destroy on
     * it again.
     */
    override fun destroy() {
        fcrBoardRoom?.destroy()
            ?: run {
                LogX.i(TAG, "Board is not initialized")
            }
    }

    /**
     * The callback is optional; with null, the outcome is only visible in the log written by
     * setBoardBackground.
     */
    override fun setBackgroundColor(color: String, callback: FcrCallback<Void>?) {
        CoroutinesHelper.mainScope.launch {
            val result = setBoardBackground(
                AgoraRteUtils.getAppId(),
                scene.sceneConfig.sceneId,
                color
            )

            when (result) {
                is FcrBoardResult.Failure -> {
                    callback?.onFailure(result.error)
                }

                is FcrBoardResult.Success<*> -> {
                    callback?.onSuccess(null)
                }
            }
        }
    }

    /**
     * Sends the color inside FcrNetlessBoardInfoReq and reports the result the same way as
     * changeBoardActiveState.
     */
    private suspend fun setBoardBackground(
        appId: String,
        roomId: String,
        color: String
    ): FcrBoardResult<Unit> {
        return suspendCoroutine { continuation ->
            val call = FcrCoreRequestManager.getService(FcrHttpService::class.java)
                .setNetlessBoardBoardInfo(appId, roomId, FcrNetlessBoardInfoReq(color))
            FcrCoreRequestManager.exc(
                call,
                ErrorCodeModule.Fcr_RoomWhiteboard,
                object : HttpCallback<HttpBaseRes<Any>>() {
                    override fun onSuccess(result: HttpBaseRes<Any>) {
                        continuation.resume(FcrBoardResult.Success(Unit))
                    }

                    override fun onError(httpCode: Int, code: Int, message: String?) {
                        LogX.e(
                            TAG,
                            "Error occurred: HTTP Code: $httpCode, Code: $code, Message: $message"
                        )
                        continuation.resume(
                            FcrBoardResult.Failure(
                                AgoraRteError(
                                    code,
                                    message ?: "Unknown error"
                                )
                            )
                        )
                    }
                }
            )
        }
    }

    /**
     * Starts DISCONNECTED; only updateConnectionState writes it.
     */
    private var currentConnectionState: AgoraRteConnectionState =
        AgoraRteConnectionState.DISCONNECTED
    override val connectionState: AgoraRteConnectionState get() {
        return currentConnectionState
    }

    override val mainWindow: FcrBoardMainWindow? get() {
        return boardMainWindow
    }

    /**
     * Uses the same test as the scene observer: only the value 1 under the state key means active.
     */
    override val activity: Boolean get() {
        return widgetNetlessBoard?.get(KEY_BOARD_ACTIVE_STATE) == 1
    }

    /**
     * Null when the widget map or the owner key is missing.
     */
    override val ownerId: String? get() {
        return widgetNetlessBoard?.get(KEY_BOARD_OWNER_ID)?.toString()
    }

    override val boardActiveInfo: FcrBoardActiveInfo get() {
        val isActive = widgetNetlessBoard?.get(KEY_BOARD_ACTIVE_STATE) == 1
        val ownerId = widgetNetlessBoard?.get(KEY_BOARD_OWNER_ID).toString()

        return FcrBoardActiveInfo(isActive, ownerId)
    }

    /**
     * The color is stored under the board map's extra map.
     */
    override val backgroundColor: String get() {
        val contract: Map<String, Any?>? =
            widgetNetlessBoard?.get(KEY_EXTRA) as? Map<String, Any?>
        return contract?.get(KEY_BOARD_BG_COLOR).toString()
    }

    /**
     * Walks the scene properties down the widgets map to the board map; if any level is missing or
     * not a map the result is null, which every reader treats as inactive or unset.
     */
    private val widgetNetlessBoard: Map<String, Any?>?
        get() {
            val netlessBoard = scene.getSceneProperties()?.get(KEY_WIDGETS) as? Map<String, Any?>
            return netlessBoard?.get(KEY_NETLESS_BOARD) as? Map<String, Any?>
        }

    /**
     * A reason that is missing or not an Int reaches fromValue as null.
     */
    private fun getWidgetCaseReason(event: AgoraRteScenePropertiesUpdatedEvent): FcrBoardInactiveReason {
        val widgetCase = event.cause?.get(KEY_WIDGET_CAUSE) as? Map<String, *>
        val data = widgetCase?.get(KEY_DATA) as? Map<String, *>
        return FcrBoardInactiveReason.fromValue(data?.get(KEY_REASON) as? Int)
    }

    private fun getWidgetCaseCmd(event: AgoraRteScenePropertiesUpdatedEvent): Int? {
        val widgetCase = event.cause?.get(KEY_WIDGET_CAUSE) as? Map<String, *>
        return widgetCase?.get(KEY_CMD) as? Int
    }

    /**
     * Both checks are needed: the event must be a widget property change, and its widget cause
     * command must be the board background command.
     */
    private fun isBackgroundColorChanged(event: AgoraRteScenePropertiesUpdatedEvent): Boolean {
        if (event.causeCMD == AgoraPropertyData.TYPE_WIDGET_PROPS_CHANGED) {
            val cmd = getWidgetCaseCmd(event)
            if (cmd == AgoraPropertyData.TYPE_WIDGET_CAUSE_CMD_BOARD_BACKGROUND) {
                return true
            }
        }

        return false
    }


    /**
     * Checks only the changed properties, and only that the state key is present; its value does
     * not matter, so a write of the same value still notifies observers.
     */
    private fun isBoardActiveChanged(event: AgoraRteScenePropertiesUpdatedEvent): Boolean {
        if (event.causeCMD == AgoraPropertyData.TYPE_WIDGET_PROPS_CHANGED) {
            val changeProperties =
                event.changedProperties?.get(KEY_WIDGETS) as? Map<String, *>
            val board = changeProperties?.get(KEY_NETLESS_BOARD) as? Map<String, *>
            if (board != null && board.containsKey(KEY_BOARD_ACTIVE_STATE)) {
                return true
            }
        }

        return false
    }

    /**
     * Repeated states are ignored. Example: the board reports CONNECTED before join, the window is
     * still null, so the state stays DISCONNECTED; after join sets the window, open calls this
     * with CONNECTED again and it goes through.
     */
    internal fun updateConnectionState(state: AgoraRteConnectionState) {
        if (currentConnectionState == state) {
            return
        }

        if (state == AgoraRteConnectionState.CONNECTED && boardMainWindow == null) {
            return
        }

        currentConnectionState = state

        if (state == AgoraRteConnectionState.DISCONNECTED) {
            // Dropping the window on disconnect makes mainWindow return null and skips permission
            // updates until the next successful join.
            boardMainWindow = null
        }

        LogX.i(TAG, "Connection state updated: $state")
        observer.forEach { it.onConnectionStateUpdated(state) }
    }

    /**
     * Codes used here are 400 and 401, chosen by open; they are separate from the server codes in
     * FcrBoardException.
     */
    internal fun notifyError(error: Int, message: String) {
        LogX.e(TAG, "Error occurred: $error, $message")
        observer.forEach { it.onBoardError(error, message) }
    }

    /**
     * Observers are removed first, so no notifications go out during teardown; then the fetch is
     * cancelled and the board is destroyed on the main thread.
     */
    override fun release() {
        deleteObservers()
        scene.removeObserver(sceneObserver)
        privilegeControl.removeObserver(privilegeObserver)
        if (this::initJob.isInitialized) {
            initJob.cancel()
        }
        CoroutinesHelper.runMainThread {
            fcrBoardRoom?.destroy()
        }
    }

    /**
     * Keys of the nested scene property maps and of the event cause maps read above.
     */
    companion object {
        const val TAG = "FcrBoardRoomControlImpl"
        const val KEY_WIDGETS = "widgets"
        const val KEY_NETLESS_BOARD = "netlessBoard"
        const val KEY_BOARD_ACTIVE_STATE = "state"
        const val KEY_BOARD_OWNER_ID = "ownerUserUuid"
        const val KEY_EXTRA = "extra"
        const val KEY_BOARD_BG_COLOR = "backgroundColor"
        const val KEY_WIDGET_CAUSE = "widgetCause"
        const val KEY_CMD = "cmd"
        const val KEY_REASON = "reason"
        const val KEY_DATA = "data"
    }
}
