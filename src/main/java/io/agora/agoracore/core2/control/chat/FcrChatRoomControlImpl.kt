/*
 * Connects a scene's chat room to this control's observers. It reads the chat room id from the
 * scene properties, builds the init options, and initialises and joins the chat room whenever the
 * chat connection is CONNECTED. Chat-room events are forwarded to observers. The reported
 * connection state combines two sources: non-connected states of the underlying connection are
 * reported directly, and in CONNECTED the chat room's own join state, kept in
 * currentConnectionState, is reported. init sets roomOptions, which later callbacks rely on;
 * release unregisters, leaves, deInits and cancels pending joins.
 */
package io.agora.agoracore.core2.control.chat

import io.agora.agoracore.core2.control.api.FcrChatConnection
import io.agora.agoracore.core2.control.api.FcrUserControl
import io.agora.agoracore.core2.control.observer.FcrChatConnectionObserver
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.utils.CoroutinesHelper
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * userControl may be null; then local user info updates are not passed to the chat room.
 */
internal class FcrChatRoomControlImpl(
    private val chatConnection: FcrChatConnection,
    private val userControl: FcrUserControl?,
    internal val scene: AgoraRteScene,
    private val fcrChatRoom: FcrChatRoom
) : FcrChatRoomControl() {

    companion object {
        private const val TAG = "FcrChatRoomControlImpl"
        /**
         * Total number of attempts executeWithRetry makes by default, not the number of retries
         * after the first try.
         */
        private const val MAX_RETRIES = 3
        /**
         * KEY_WIDGETS, KEY_IM and KEY_EXTRA are the nested keys getExtra walks through the scene
         * properties, in that order.
         */
        private const val KEY_WIDGETS = "widgets"
        private const val KEY_IM = "easemobIM"
        private const val KEY_EXTRA = "extra"
        /**
         * Key inside the extra map whose value init uses as the chat room id.
         */
        private const val KEY_CHAT_RID = "chatRoomId"
        private const val KEY_USER_ROLE = "role"
        private const val KEY_UID = "userId"
        private const val KEY_TOKEN = "token"
        private const val KEY_APP_KEY = "appKey"
        private const val METHOD_LOGIN = "login"
        private const val METHOD_JOIN = "join"
        private const val METHOD_GET_TOKEN = "getChatRoomToken"
        private const val METHOD_RENEW_TOKEN = "renewToken"
    }


    /**
     * A supervisor job keeps one failed child, such as a join, from cancelling the scope.
     * cancelJob cancels only its children, so the scope can still launch after a later init.
     */
    private val job: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job + CoroutineName(TAG))
    private var reconnected: AtomicBoolean = AtomicBoolean(false)

    /**
     * Holds the chat room's own join state, starting at DISCONNECTED. It is reported only while
     * the underlying connection is CONNECTED.
     */
    private var currentConnectionState = AtomicReference(FcrChatRoomConnectionState.DISCONNECTED)

    /**
     * Null until init runs. Events that need roomId are dropped while it is null.
     */
    var roomOptions: FcrChatRoomInitOptions? = null

    private val userObserver = object : FcrUserObserver() {
        override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
            super.onUserInfoUpdated(roomId, event)
            LogX.e(TAG, "onUserInfoUpdated roomId:${roomId}")
            // Only the modified entry whose id equals the scene's current local user id is pushed
            // to the chat room; other modified users are ignored.
            event.modifiedUser.firstOrNull { it.userId == scene.getCurLocalUser()?.userId }?.let {
                fcrChatRoom.updateLocalUserInfo(it)
            }
        }
    }

    private val connectionObserver = object : FcrChatConnectionObserver {
        override fun onConnectionStateUpdated(state: AgoraRteConnectionState) {
            LogX.i(TAG, "onConnectionStateChanged, state:$state")
            // Every CONNECTED report re-inits and joins again, so a reconnect after a drop rejoins
            // the chat room. This relies on roomOptions having been set by init.
            if (state == AgoraRteConnectionState.CONNECTED) {
                fcrChatRoom.init(roomOptions!!)
                joinChatRoom()

            } else {
                // Other states are mapped and reported at once, without changing the stored
                // chat-room state.
                notifyChatRoomConnectionStateChanged(state)
            }
        }
    }

    private val fcrChatRoomObserver = object : FcrChatRoomObserver {
        override fun onConnectionStateUpdated(
            roomId: String,
            state: FcrChatRoomConnectionState
        ) {
            // Routed through setConnectionState so the stored state is updated and observers get
            // the combined state.
            setConnectionState(state)
        }

        override fun onTextMessageReceived(message: FcrChatRoomReceiveTextMessage) {
            // Message, error and announcement events carry the scene id from roomOptions, so they
            // are skipped before init.
            roomOptions?.roomId?.let { id ->
                forEachObserver {
                    it.onTextMessageReceived(id, message)
                }
            }
        }

        override fun onCustomMessageReceived(message: FcrChatRoomReceiveCustomMessage) {
            roomOptions?.roomId?.let { id ->
                forEachObserver {
                    it.onCustomMessageReceived(id, message)
                }
            }
        }

        override fun onErrorOccurred(code: Int) {
            roomOptions?.roomId?.let { roomId ->
                forEachObserver { it.onErrorOccurred(roomId, code) }
            }
        }

        override fun onAnnouncementUpdated(announcement: String) {
            roomOptions?.roomId?.let { id ->
                forEachObserver {
                    it.onAnnouncementUpdated(id, announcement)
                }
            }
        }

        override fun onAnnouncementDeleted() {
            roomOptions?.roomId?.let { id ->
                forEachObserver {
                    it.onAnnouncementDeleted(id)
                }
            }
        }

        // Mute events need no room id and are forwarded even when roomOptions is null.
        override fun onLocalUserMuted() {
            forEachObserver {
                it.onLocalMutedStateChanged(true)
            }
        }

        override fun onLocalUserUnMuted() {
            forEachObserver {
                it.onLocalMutedStateChanged(false)
            }
        }

        // These chat-room events are received but not forwarded to observers.
        override fun onAllUsersMuted() {}
        override fun onAllUsersUnMuted() {}
        override fun onUserJoined(userId: String) {}
        override fun onUserLeft(userId: String) {}
    }


    /**
     * The state is computed on the caller's thread; observers are notified on the main thread.
     */
    private fun notifyChatRoomConnectionStateChanged(state: AgoraRteConnectionState) {
        val finalConnectState = getFinalConnectState(state)
        CoroutinesHelper.runMainThread {
            forEachObserver {
                it.onConnectionStateChanged(scene.getSceneId(), finalConnectState)
            }
        }
    }

    /**
     * For example, RECONNECTING maps to CONNECTING. CONNECTED while the stored state is CONNECTING
     * also maps to CONNECTING, so observers see CONNECTED only after the join succeeds. Any other
     * state, such as DISCONNECTED, maps to DISCONNECTED.
     */
    private fun getFinalConnectState(state: AgoraRteConnectionState): FcrChatRoomConnectionState {
        val finalConnectState = when (state) {
            AgoraRteConnectionState.CONNECTING, AgoraRteConnectionState.RECONNECTING -> {
                FcrChatRoomConnectionState.CONNECTING
            }

            AgoraRteConnectionState.CONNECTED -> {
                currentConnectionState.get()
            }

            else -> {
                FcrChatRoomConnectionState.DISCONNECTED
            }
        }
        return finalConnectState
    }

    private fun getExtra(): Map<String, Any?>? {
        // Each level is cast with as?, so a missing key or a value that is not a map at any level
        // yields null.
        return scene.getSceneProperties()?.get(KEY_WIDGETS)?.let { (it as? Map<String, Any?>)?.get(KEY_IM) }
            ?.let { (it as? Map<String, Any?>)?.get(KEY_EXTRA) } as? Map<String, Any?>
    }

    override fun init() {
        LogX.i(TAG, "exec init chat room control")

        // Cleared in both init and release.
        reconnected.getAndSet(false)

        // Observers are registered before roomOptions is built.
        userControl?.addObserver(userObserver)
        fcrChatRoom.addObserver(fcrChatRoomObserver)
        chatConnection.addObserver(connectionObserver)

        val roomId = getExtra()?.get(KEY_CHAT_RID).toString()
        roomOptions = FcrChatRoomInitOptions(
            chatRoomId = roomId,
            roomId = scene.getSceneId(),
            localUserInfo = convertToChatRoomUserInfo(scene.getCurLocalUser())
        )
        // If the connection is already CONNECTED, no CONNECTED change will reach
        // connectionObserver, so init joins itself. Otherwise the observer joins once CONNECTED
        // arrives.
        if (chatConnection.getConnectionState() == AgoraRteConnectionState.CONNECTED) {
            fcrChatRoom.init(roomOptions!!)
            joinChatRoom()
        }

    }

    /**
     * Sets CONNECTING before the join so observers see progress, then stores CONNECTED or
     * DISCONNECTED depending on the retried join's outcome.
     */
    private fun joinChatRoom() {
        launch {
            setConnectionState(FcrChatRoomConnectionState.CONNECTING)
            val result = joinChatRoomWithRetry()
            if (result) {
                setConnectionState(FcrChatRoomConnectionState.CONNECTED)
            } else {
                setConnectionState(FcrChatRoomConnectionState.DISCONNECTED)
            }
        }
    }

    /**
     * A null result means every attempt failed, and any exception from await also counts as
     * failure. Both return false.
     */
    private suspend fun joinChatRoomWithRetry(): Boolean {
        LogX.i(TAG, "start to join chat room")
        return try {
            val result = joinWithRetry().await()
            result ?: false
        } catch (e: Exception) {
            LogX.e(TAG, "join failed with exception", e)
            false
        }
    }


    /**
     * Turns the callback into a suspend call. A failure resumes with the error, and
     * executeWithRetry catches that error to retry.
     */
    private suspend fun join(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            fcrChatRoom.join(object : FcrValueCallback<Void?> {
                override fun onSuccess(result: Void?) {
                    LogX.i(TAG, "succeed to join chat room")
                    continuation.resume(true)
                }

                override fun onFailure(error: Throwable, errorCode: Int) {
                    LogX.e(TAG, "failed to join chat room, code: $errorCode")
                    continuation.resumeWithException(error)
                }

            })
        }
    }

    /**
     * Runs the retry loop as a child of scope; joinChatRoomWithRetry awaits the result.
     */
    private suspend fun joinWithRetry(): Deferred<Boolean?> {
        return scope.async {
            executeWithRetry(METHOD_JOIN) {
                join()
            }
        }
    }

    /**
     * Returns null when the scene has no local user, leaving localUserInfo in the options null.
     * The role is passed as its index.
     */
    private fun convertToChatRoomUserInfo(curLocalUser: AgoraRteUserInfo?): FcrChatRoomUserInfo? {
        if (curLocalUser == null) {
            LogX.e(TAG, "failed to convert chat room user, local user is null")
            return null
        }
        return FcrChatRoomUserInfo(
            userId = curLocalUser.userId,
            userName = curLocalUser.userName,
            userRole = curLocalUser.role.index
        )
    }

    /**
     * Stores the chat-room state, then notifies using the underlying connection's current state.
     * If that connection is not CONNECTED, observers see the mapped connection state rather than
     * the stored one.
     */
    private fun setConnectionState(state: FcrChatRoomConnectionState) {
        LogX.i(TAG, "set connection state, state:$state")
        currentConnectionState.getAndSet(state)
        notifyChatRoomConnectionStateChanged(chatConnection.getConnectionState())
    }

    /**
     * Uses the same combination as notifications, so polling and callbacks agree.
     */
    override fun getConnectionState(): FcrChatRoomConnectionState {
        val connectionState = chatConnection.getConnectionState()
        return getFinalConnectState(connectionState)
    }

    override fun sendMessage(
        message: FcrChatRoomSendBaseMessage,
        callback: FcrCallback<FcrChatRoomReceiveBaseMessage>?
    ) {
        // On success, a sent text message is also delivered to observers as a received message, so
        // local sends appear in the same stream. Other message types reach only the callback.
        fcrChatRoom.sendMessage(message, object : FcrValueCallback<FcrChatRoomReceiveBaseMessage> {
            override fun onSuccess(result: FcrChatRoomReceiveBaseMessage) {
                // Success is delivered on the main thread; failure is passed on from whichever
                // thread the chat room calls back on.
                CoroutinesHelper.runMainThread {
                    LogX.i(TAG, "succeed to send msg, id:${result.id}")
                    if (result is FcrChatRoomReceiveTextMessage) {
                        roomOptions?.roomId?.let { id ->
                            forEachObserver {
                                it.onTextMessageReceived(id, result)
                            }
                        }
                    }
                    callback?.onSuccess(result)
                }
            }

            override fun onFailure(error: Throwable, errorCode: Int) {
                LogX.e(TAG, "failed to send msg, errCode:$errorCode, err:${error.message}")
                // A null error message becomes an empty string in the AgoraRteError.
                callback?.onFailure(AgoraRteError(errorCode, error.message ?: ""))
            }

        })
    }

    override fun getHistoryMessageList(
        pageSize: Int,
        startedMessageId: String?,
        callback: FcrCallback<List<FcrChatRoomReceiveBaseMessage>>?
    ) {
        LogX.i(TAG, "pageSize:$pageSize, startId:$startedMessageId")
        // pageSize and startedMessageId are passed to the chat room unchanged.
        fcrChatRoom.getHistoryMessageList(
            pageSize,
            startedMessageId,
            object : FcrValueCallback<List<FcrChatRoomReceiveBaseMessage>> {
                override fun onSuccess(result: List<FcrChatRoomReceiveBaseMessage>) {
                    LogX.i(TAG, "succeed to get history msg list, size:${result.size}")
                    callback?.onSuccess(result)
                }

                override fun onFailure(error: Throwable, errorCode: Int) {
                    LogX.e(
                        TAG,
                        "failed to get history msg list, errCode:$errorCode, err:${error.message}"
                    )
                    callback?.onFailure(AgoraRteError(errorCode, error.message ?: ""))
                }

            })
    }

    override fun getAnnouncement(callback: FcrCallback<String>?) {
        LogX.i(TAG, "start to get announcement")
        fcrChatRoom.getAnnouncement(object : FcrValueCallback<String?> {
            override fun onSuccess(result: String?) {
                LogX.i(TAG, "succeed to get announcement, result:$result")
                // The announcement may be null and is passed through as is.
                callback?.onSuccess(result)
            }

            override fun onFailure(error: Throwable, errorCode: Int) {
                LogX.e(TAG, "failed to get announcement, errCode:$errorCode, err:${error.message}")
                callback?.onFailure(AgoraRteError(errorCode, error.message ?: ""))
            }

        })
    }

    override fun setAnnouncement(announcement: String, callback: FcrCallback<Void>?) {
        LogX.i(TAG, "start to set announcement, text:$announcement")
        fcrChatRoom.setAnnouncement(announcement, object : FcrValueCallback<Void?> {
            override fun onSuccess(result: Void?) {
                LogX.i(TAG, "succeed to set announcement, result:$result")
                // The callback always gets null, whatever the chat room returned.
                callback?.onSuccess(null)
            }

            override fun onFailure(error: Throwable, errorCode: Int) {
                LogX.e(
                    TAG,
                    "failed to set announcement, errCode:$errorCode, err:${error.message}"
                )
                callback?.onFailure(AgoraRteError(errorCode, error.message ?: ""))
            }
        })
    }

    override fun deleteAnnouncement(callback: FcrCallback<Void>?) {
        LogX.i(TAG, "start to delete announcement")
        fcrChatRoom.deleteAnnouncement(object : FcrValueCallback<Void?> {
            override fun onSuccess(result: Void?) {
                LogX.i(TAG, "succeed to delete announcement, result:$result")
                callback?.onSuccess(null)
            }

            override fun onFailure(error: Throwable, errorCode: Int) {
                LogX.e(
                    TAG,
                    "failed to delete announcement, errCode:$errorCode, err:${error.message}"
                )
                callback?.onFailure(AgoraRteError(errorCode, error.message ?: ""))
            }
        })
    }

    /**
     * Observers are removed before leave and deInit, so callbacks raised while leaving are not
     * forwarded. The job's children are cancelled last to stop any join still retrying.
     */
    override fun release() {
        // The base release runs before this class's own teardown.
        super.release()

        LogX.i(TAG, "exec deInit")

        reconnected.getAndSet(false)

        chatConnection.removeObserver(connectionObserver)
        userControl?.removeObserver(userObserver)
        fcrChatRoom.removeObserver(fcrChatRoomObserver)

        fcrChatRoom.leave()
        fcrChatRoom.deInit()
        cancelJob()
    }

    /**
     * The handler logs exceptions that escape the block instead of letting them reach the default
     * handler. Because the job is a supervisor, sibling coroutines keep running.
     */
    private fun launch(block: suspend () -> Unit) {
        scope.launch(
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    LogX.e(TAG, "unaccounted for exceptions, $exception")

                }
            },
        ) {
            block()
        }
    }

    private fun cancelJob() {
        // Cancels a join still in flight, including one waiting between retries. The job itself
        // stays active.
        job.cancelChildren()
    }


    /**
     * With the defaults, attempt 1 fails and waits 100 ms, and the next delay becomes 200. Attempt
     * 2 fails and waits 200 ms, and the next delay becomes 400. Attempt 3 fails and waits 400 ms,
     * then the function returns null. A delay is also taken after the last failure, and the delay
     * never exceeds maxDelay.
     */
    private suspend fun <T> executeWithRetry(
        functionName: String,
        times: Int = MAX_RETRIES,
        initialDelay: Long = 100, // 0.1 second
        maxDelay: Long = 1000,    // 1 second
        factor: Double = 2.0,
        block: suspend () -> T
    ): T? {
        var currentDelay = initialDelay
        repeat(times) { attempt ->
            try {
                // This return leaves executeWithRetry itself with the block's value, because
                // repeat is inline; the first success ends the loop.
                return block()
            } catch (e: Throwable) {
                LogX.e(TAG, "retrying:${attempt + 1} for func $functionName")
                delay(currentDelay)
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            }
        }
        // Reached only when every attempt threw.
        return null
    }
}
