/*
 * Room connects a socket provider to a shared Yjs document and keeps that document in sync with
 * the other users in the room. Construction builds the doc, app and user managers and registers an
 * update observer. joinRoom then connects and, in the doc manager's scope, runs these steps in
 * order: restore a backup snapshot, exchange state vectors with peers, add the local user, start
 * backups, and finally report success on the main thread. Incoming socket messages are routed by
 * type, and local doc updates are written to history and passed to docManager. history, httpHelper
 * and backupHandler are lateinit and only set in joinRoom, so joinRoom must run before any doc
 * update or leaveRoom.
 */
package io.agora.board.forge

import android.content.Context
import io.agora.board.forge.internal.BackupHandler
import io.agora.board.forge.internal.BackupHttpHelper
import io.agora.board.forge.internal.DocHistory
import io.agora.board.forge.internal.DocHistoryItem
import io.agora.board.forge.internal.ListenerSet
import io.agora.board.yjs.YContext
import io.agora.board.yjs.YDoc
import io.agora.board.yjs.YDocUpdateObserver
import io.agora.board.yjs.YTransaction
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class Room(roomOptions: RoomOptions) {

    companion object {
        const val VERSION = "0.1.3"
        /**
         * When true, an exception thrown while restoring a snapshot is rethrown rather than only
         * logged.
         */
        var debugMode = false
    }

    private val context: Context
    private val roomId: String
    private val roomToken: String
    private val region: String?

    internal val nickName: String?
    internal val userId: String
    val extraOptions: Map<String, Any>

    internal val socketProvider: SocketProvider
    internal var mainScope: CoroutineScope
    internal var connectionState: ConnectionState

    internal var listenerSet: ListenerSet<RoomListener>

    internal var docManager: DocManager
    internal var roomDoc: YDoc
    private val updateObserver: YDocUpdateObserver
    internal var yContext: YContext

    var appManager: ApplicationManager
    internal var userManager: UserManager

    internal lateinit var history: DocHistory
    internal lateinit var httpHelper: BackupHttpHelper
    internal lateinit var backupHandler: BackupHandler

    init {
        context = roomOptions.context
        roomId = roomOptions.roomId
        roomToken = roomOptions.roomToken
        region = roomOptions.region
        nickName = roomOptions.nickName
        userId = roomOptions.userId
        extraOptions = roomOptions.extraOptions
        // Construction fails with IllegalStateException if the options carry no socket provider.
        socketProvider = checkNotNull(roomOptions.socketProvider)

        // Join callbacks and docManager.destroy run here on the main thread.
        mainScope = CoroutineScope(Dispatchers.Main)
        connectionState = ConnectionState.IDLE
        listenerSet = ListenerSet()
        updateObserver = createDocUpdateObserver()

        Logger.initialize(context, roomOptions.loggerOptions)

        docManager = DocManager(this, context)
        roomDoc = docManager.roomDoc
        yContext = docManager.yContext

        appManager = ApplicationManager(this)
        userManager = UserManager(userId, roomDoc)

        // The observer reads history, which joinRoom assigns, so a doc update that arrives before
        // joinRoom cannot be recorded.
        roomDoc.addUpdateObserver(updateObserver)
    }

    @JvmOverloads
    fun joinRoom(callback: RoomCallback<Boolean>? = null) {
        Logger.i("[Room] joinRoom")
        // Each call builds a new history, HTTP helper and backup handler, and registers another
        // socket listener.
        history = DocHistory(roomId, userId)
        httpHelper = BackupHttpHelper(roomId, roomToken, region, userId)
        backupHandler = BackupHandler(history, docManager, httpHelper, context, roomId, userId)

        socketProvider.addListener(object : SocketProvider.Listener {
            override fun onStateChanged(state: ConnectionState) {
                Logger.i("[Room] onStateChanged: $state")
                updateConnectionState(state)
            }

            override fun onMessageReceived(message: ByteArray, publisherId: String, messageType: String) {
                handleSocketMessage(message, publisherId, messageType)
            }

            override fun onUsersJoined(userIds: Set<String>) {
                Logger.i("[Room] onUsersJoined: $userIds")
                userManager.addSocketUsers(userIds)
            }

            override fun onUsersLeft(userIds: Set<String>) {
                Logger.i("[Room] onUsersLeft: $userIds")
                userManager.removeSocketUsers(userIds)
            }
        })
        socketProvider.connect(roomId, userId, object : RoomCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                Logger.i("[Room] join room success")
                // Known peers are seeded before the sync so that initByVector sees who is already
                // in the room.
                userManager.addSocketUsers(socketProvider.getUsers())
                docManager.launch {
                    // The snapshot is applied before the sync, so the state vector sent to peers
                    // already includes it and peers reply only with what is still missing.
                    restoreSnapshot()
                    initByVector()
                    userManager.addUser(roomDoc, userId, nickName)

                    backupHandler.start()

                    mainScope.launch {
                        callback?.onSuccess(true)
                    }
                }
            }

            override fun onFailure(error: RoomError) {
                Logger.e("[Room] join room failed: ${error.message}")
                mainScope.launch {
                    // The provider's own error message is logged, and the caller receives a
                    // generic error instead.
                    callback?.onFailure(RoomError("join room failed"))
                }
            }
        })
    }

    private fun createDocUpdateObserver(): YDocUpdateObserver {
        return object : YDocUpdateObserver {
            override fun onDocUpdate(update: ByteArray, origin: String?, doc: YDoc, transaction: YTransaction) {
                // A null origin is recorded as the local user.
                history.addItem(DocHistoryItem(update, origin ?: userId))

                // Only the other users' ids are kept. For users {me, u2}: origin "u2" is not
                // appended, while origin "me", null or an unknown id is appended.
                val userIds = userManager.userIds().filter { it != userId }
                if (!userIds.contains(origin)) {
                    // docManager receives its own copy of the array rather than the one passed
                    // into the observer.
                    val buf = update.copyOf()
                    docManager.appendLocal(buf)
                }
            }
        }
    }

    /**
     * For "conflict" and "initVectorReq", buf is the peer's state vector, and the reply carries
     * only the updates that peer lacks. Diffs from this user and all other types are ignored,
     * including late "initVectorRes" messages.
     */
    private fun handleSocketMessage(buf: ByteArray, publisher: String, customType: String) {
        docManager.launch {
            if (customType == "diff" && publisher != userId) {
                docManager.applyRemote(publisher, buf)
            } else if (customType == "conflict") {
                val dataToSend = yContext.encodeStateAsUpdate(roomDoc, buf)
                socketProvider.publish(dataToSend, "diff", publisher)
            } else if (customType == "initVectorReq") {
                val dataToSend = yContext.encodeStateAsUpdate(roomDoc, buf)
                socketProvider.publish(dataToSend, "initVectorRes", publisher)
            }
        }
    }

    // Sends the local state vector to every remote user and waits up to 3s for their updates.
    private suspend fun initByVector() {
        Logger.i("[Room] initByVector before: ${roomDoc.toJSON()}")
        val userIds = userManager.userIds().filter { it != userId }
        // When nobody else is in the room, there is nothing to wait for.
        if (userIds.isEmpty()) return

        // One deferred per remote user, completed once its initVectorRes is applied
        val deferreds = userIds.associateWith { CompletableDeferred<Unit>() }

        val listener = object : SocketProvider.Listener {
            override fun onMessageReceived(message: ByteArray, publisherId: String, messageType: String) {
                Logger.d("[Room] initByVector onMessageReceived: $messageType, $publisherId, ${message.size}")
                if (messageType == "initVectorRes" && deferreds.containsKey(publisherId)) {
                    docManager.launch {
                        yContext.applyUpdate(roomDoc, message)

                        deferreds[publisherId]?.complete(Unit)
                    }
                }
            }
        }

        // The listener is registered before any request is published, so a fast reply is not
        // missed.
        socketProvider.addListener(listener)
        for (userId in userIds) {
            val stateVector = yContext.encodeStateVector(roomDoc)
            socketProvider.publish(stateVector, "initVectorReq", userId)
        }

        // withTimeoutOrNull returns null instead of throwing. With three peers of which two reply,
        // the sync continues after 3000 ms using the two updates already applied.
        withTimeoutOrNull(3000L) {
            deferreds.values.awaitAll()
        }
        // The listener is removed whether or not the wait timed out. Replies that arrive later
        // reach only the joinRoom listener.
        socketProvider.removeListener(listener)
        Logger.i("[Room] initByVector after: ${roomDoc.toJSON()}")
    }

    private suspend fun restoreSnapshot() {
        // When there is no snapshot, restoration is skipped.
        val snapshot = backupHandler.getSnapshot() ?: return
        try {
            docManager.applySnapshot(snapshot)
            Logger.i("[Room] Snapshot restoration completed successfully")
        } catch (e: Exception) {
            // Rethrowing ends the join block, so the user is not added, backups do not start and
            // the callback is not invoked.
            if (debugMode) throw e
            Logger.e("[Room] Error during snapshot restoration: ${e.message}")
        }
    }

    /**
     * This runs on the doc manager's scope, the same one that applies remote diffs and replies to
     * peers.
     */
    fun launchInDocScope(block: suspend CoroutineScope.() -> Unit) {
        docManager.launch(block)
    }

    fun launchInMainScope(block: suspend CoroutineScope.() -> Unit) {
        mainScope.launch {
            block()
        }
    }

    private fun updateConnectionState(state: ConnectionState) {
        // A repeated state is still assigned and broadcast to listeners; the only difference is
        // the logged warning.
        if (connectionState == state) {
            Logger.w("[Room] connection state is already ${state}")
        }
        connectionState = state
        listenerSet.notifyListeners { it.onConnectStateChanged(this, state) }
    }

    fun addListener(listener: RoomListener) {
        listenerSet.addListener(listener)
    }

    fun removeListener(listener: RoomListener) {
        listenerSet.removeListener(listener)
    }

    fun leaveRoom() {
        Logger.i("[Room] leaveRoom")
        // This needs backupHandler, so it fails unless joinRoom has run.
        backupHandler.stop()
        appManager.destroy()
        // Apps are released on mainScope and may still touch the doc, so it is released after them.
        mainScope.launch { docManager.destroy() }
        // The disconnect and Logger.shutdown happen right away, while docManager.destroy is only
        // queued on the main thread and can run after both.
        socketProvider.disconnect()
        Logger.shutdown()
    }
}
