/*
 * Carries the board's binary messages over an RTM client, using one room channel for broadcasts
 * and one channel per user for targeted sends; connect subscribes to both. publish splits a
 * payload into 16 KiB chunks tagged with a random session id and queues them. A coroutine loop
 * started by connect sends the queue head every 32 ms, but only while the last reported RTM state
 * is CONNECTED. Incoming binary messages are grouped by channel and publisher until every chunk of
 * a session has arrived, then merged and passed to listeners. Presence events maintain the
 * online-user set, and connection changes on the room channel become ConnectionState
 * notifications. connect must run before disconnect or any sending, because those read the
 * lateinit room and user ids that connect sets.
 */
package io.agora.board.forge.rtm

import io.agora.board.forge.ConnectionState
import io.agora.board.forge.Logger
import io.agora.board.forge.RoomCallback
import io.agora.board.forge.RoomError
import io.agora.board.forge.SocketProvider
import io.agora.board.forge.internal.ListenerSet
import io.agora.rtm.ErrorInfo
import io.agora.rtm.LinkStateEvent
import io.agora.rtm.MessageEvent
import io.agora.rtm.PresenceEvent
import io.agora.rtm.PublishOptions
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmConstants
import io.agora.rtm.RtmConstants.RtmConnectionState
import io.agora.rtm.RtmEventListener
import io.agora.rtm.SubscribeOptions
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * An implementation of the SocketProvider interface for Agora Real-Time Messaging (RTM).
 *
 * This class manages the connection, subscription, and message handling for RTM.
 */
class RtmSocketProvider(
    private val rtmClient: RtmClient
) : SocketProvider {
    /**
     * One queued chunk plus its destination: a null target means the room channel, otherwise the
     * target's user channel; customType is passed into the RTM publish options.
     */
    private class PendingChunkedMessage(
        val message: ChunkedMessage,
        val target: String?,
        val customType: String,
    )

    companion object {
        /**
         * Largest payload slice per chunk, in bytes; for example, a 40,000-byte buffer becomes
         * chunks of 16,384, 16,384 and 7,232 bytes.
         */
        private const val MESSAGE_CHUNK_SIZE = 16 * 1024 // 16K
        /**
         * Milliseconds the publish loop waits after each iteration; each iteration sends at most
         * one chunk, so queued chunks go out at least this far apart.
         */
        private const val MESSAGE_PUBLISH_INTERVAL = 32L

        /**
         * Generates a hash for a string using the cyrb53 algorithm.
         */
        internal fun cyrb53(str: String, seed: Int = 0): Long {
            // Two 32-bit states start from fixed constants mixed with the seed; Int multiplication
            // wraps on overflow, and the mixing depends on that wrapping.
            var h1 = 0xdeadbeef.toInt() xor seed
            var h2 = 0x41c6ce57 xor seed

            // Each UTF-16 code unit is folded into both states with a xor followed by a wrapping
            // multiply.
            str.forEach { char ->
                val code = char.code
                h1 = h1 xor code
                h1 *= -0x61c8864f
                h2 = h2 xor code
                h2 *= 0x5f356495
            }

            // Final mixing runs h1 first, so the last step for h2 already sees the finished h1.
            h1 = h1 xor (h1 ushr 16)
            h1 *= -0x7a143595
            h1 = h1 xor ((h2 xor (h2 ushr 13)) * -0x3d4d51cb)

            h2 = h2 xor (h2 ushr 16)
            h2 *= -0x7a143595
            h2 = h2 xor ((h1 xor (h1 ushr 13)) * -0x3d4d51cb)

            // The low 21 bits of h2 form the high part and h1 is read as unsigned 32-bit, so the
            // result always lies in 0 until 2^53 and is never negative.
            return 4294967296L * (2097151 and h2).toLong() + (h1.toLong() and 0xffffffffL)
        }
    }

    /**
     * Set only by connect and read by roomChannel and userChannel.
     */
    private lateinit var roomId: String
    private lateinit var userId: String
    /**
     * Rebuilt from room-channel presence events; getUsers returns this same set rather than a
     * copy.
     */
    private val onlineUsers = mutableSetOf<String>()

    /**
     * Connection work, the publish loop and the disconnect steps all run here, on the Default
     * dispatcher.
     */
    private var scope = CoroutineScope(Dispatchers.Default)
    /**
     * Handle to the publish loop, kept so that disconnect can cancel it.
     */
    private var publishJob: Job? = null
    /**
     * Created once, so the same instance is added in connect and removed in disconnect.
     */
    private val eventListener = createEventListener()

    /**
     * Outgoing FIFO queue shared between callers of publish and the publish loop; every access
     * synchronizes on the list itself.
     */
    private val cachedMessages = mutableListOf<PendingChunkedMessage>()
    /**
     * Incoming chunks waiting to be reassembled, keyed by channel and publisher; only
     * handleRtmMessage touches this map.
     */
    private val chunkedMessages = mutableMapOf<String, MutableList<ChunkedMessage>>()

    private val socketListeners = ListenerSet<SocketProvider.Listener>()

    /**
     * Last state reported for any channel; it starts as CONNECTED, so the loop can send before the
     * first state event arrives.
     */
    private var rtmState = RtmConstants.RtmConnectionState.CONNECTED

    /**
     * Connects to the RTM server and subscribes to necessary channels.
     *
     * @param roomId The ID of the room to join.
     * @param userId The ID of the user connecting.
     * @param callback The callback to be notified of the connection result.
     */
    override fun connect(roomId: String, userId: String, callback: RoomCallback<Boolean>) {
        // Stored first, because the subscribe calls below build their channel names from these
        // ids.
        this.roomId = roomId
        this.userId = userId

        // Registered before the subscriptions start, so events delivered as soon as they succeed
        // already reach this provider.
        rtmClient.addEventListener(eventListener)

        // Steps run in order: the user channel is tried only after the room subscription succeeds,
        // and the publish loop starts only after both. Any failure stops the sequence, reports
        // DISCONNECTED and fails the callback with the exception message.
        scope.launch {
            try {
                notifyStateChanged(ConnectionState.CONNECTING)
                subscribe(roomChannel())
                subscribe(userChannel(userId))
                publishJob = startPublishingMessages()
                notifyStateChanged(ConnectionState.CONNECTED)
                callback.onSuccess(true)
            } catch (e: Exception) {
                notifyStateChanged(ConnectionState.DISCONNECTED)
                callback.onFailure(RoomError(e.message))
            }
        }
    }

    /**
     * Disconnects from the RTM server.
     */
    override fun disconnect() {
        // The listener is removed first, so no further RTM events are handled. Cancelling the loop
        // stops sending, but queued chunks stay in cachedMessages.
        rtmClient.removeEventListener(eventListener)
        publishJob?.cancel()
        publishJob = null
        // Unsubscribe failures are only logged, and DISCONNECTED is reported whether or not they
        // succeed.
        scope.launch {
            try {
                unsubscribe(roomChannel())
                unsubscribe(userChannel(userId))
            } catch (e: Exception) {
                Logger.e("[RtmSocketProvider] unsubscribe: $e")
            }
            notifyStateChanged(ConnectionState.DISCONNECTED)
            cancel()
        }
    }

    /**
     * Publishes a message to a target or broadcasts it to the entire room.
     *
     * @param buf The message payload as a byte array.
     * @param customType A custom type for the message.
     * @param target The target user's ID, or null to broadcast.
     */
    override fun publish(buf: ByteArray, customType: String, target: String?) {
        // A fresh random session id lets receivers tell this payload's chunks apart from any other
        // payload sent by the same publisher.
        val session = UUID.randomUUID().toString()
        val messages = createChunkedMessages(buf, session, customType, target)
        // Chunks are appended in index order under the queue lock, so one payload's chunks stay
        // contiguous even when several threads publish at once.
        synchronized (cachedMessages) {
            cachedMessages.addAll(messages)
        }
    }

    /**
     * Returns a set of user IDs for users currently in the room.
     */
    override fun getUsers(): Set<String> {
        return onlineUsers
    }

    override fun addListener(listener: SocketProvider.Listener) {
        socketListeners.addListener(listener)
    }

    override fun removeListener(listener: SocketProvider.Listener) {
        socketListeners.removeListener(listener)
    }

    private fun createChunkedMessages(
        buf: ByteArray,
        session: String,
        customType: String,
        target: String?
    ): List<PendingChunkedMessage> {
        val chunkedMessages = mutableListOf<PendingChunkedMessage>()
        // Rounds up: 16,384 bytes give 1 chunk and 16,385 give 2. An empty buffer gives 0 chunks,
        // so nothing is queued or sent.
        val lengthTotal = ceil(buf.size / MESSAGE_CHUNK_SIZE.toDouble()).toInt()
        repeat(lengthTotal) { index ->
            val start = index * MESSAGE_CHUNK_SIZE
            // Only the last chunk can be shorter, and every chunk records the total count so
            // receivers know when the set is complete.
            val end = min(start + MESSAGE_CHUNK_SIZE, buf.size)
            val chunkBuf = buf.sliceArray(start until end)
            val chunkedMessage = ChunkedMessage(session, lengthTotal, index, chunkBuf)
            chunkedMessages.add(PendingChunkedMessage(chunkedMessage, target, customType))
        }
        return chunkedMessages
    }

    private fun createEventListener(): RtmEventListener {
        return object : RtmEventListener {
            /**
             * Message events from every subscribed channel go to the reassembly path.
             */
            override fun onMessageEvent(event: MessageEvent) {
                handleRtmMessage(event)
            }

            override fun onPresenceEvent(event: PresenceEvent) {
                // Presence on user channels is ignored; only the room channel decides who is
                // online.
                if (event.channelName == roomChannel()) {
                    Logger.d("[RtmSocketProvider] onPresenceEvent: $event")
                    when (event.eventType) {
                        // A snapshot replaces the whole set and notifies no listener.
                        RtmConstants.RtmPresenceEventType.SNAPSHOT -> {
                            onlineUsers.clear()
                            onlineUsers.addAll(event.snapshot.userStateList.map { it.userId })
                        }

                        // Joins are applied before removals and no listener is notified, so a user
                        // listed as both joining and leaving ends up absent.
                        RtmConstants.RtmPresenceEventType.INTERVAL -> {
                            onlineUsers.addAll(event.interval.joinUserList)
                            onlineUsers.removeAll(event.interval.leaveUserList.toSet())
                            onlineUsers.removeAll(event.interval.timeoutUserList.toSet())
                        }

                        RtmConstants.RtmPresenceEventType.REMOTE_JOIN -> {
                            // Single-user changes update the set and report that one user; leave
                            // and timeout are both reported to listeners as users leaving.
                            onlineUsers.add(event.publisherId)
                            socketListeners.notifyListeners { it.onUsersJoined(setOf(event.publisherId)) }
                        }

                        RtmConstants.RtmPresenceEventType.REMOTE_LEAVE -> {
                            onlineUsers.remove(event.publisherId)
                            socketListeners.notifyListeners { it.onUsersLeft(setOf(event.publisherId)) }
                        }

                        RtmConstants.RtmPresenceEventType.REMOTE_TIMEOUT -> {
                            onlineUsers.remove(event.publisherId)
                            socketListeners.notifyListeners { it.onUsersLeft(setOf(event.publisherId)) }
                        }

                        else -> Logger.w("[RtmSocketProvider] onPresenceEvent: not handle event type")
                    }
                }
            }

            override fun onTokenPrivilegeWillExpire(channelName: String) {
                Logger.w("[RtmSocketProvider] onTokenPrivilegeWillExpire: $channelName")
            }

            override fun onLinkStateEvent(event: LinkStateEvent) {
                Logger.d("[RtmSocketProvider] onLinkStateEvent: $event")
            }

            override fun onConnectionStateChanged(
                channelName: String,
                state: RtmConnectionState,
                reason: RtmConstants.RtmConnectionChangeReason
            ) {
                Logger.i("[RtmSocketProvider] onConnectionStateChanged: ${channelName}, $state, $reason")
                // The state is stored for every channel, but only room-channel changes reach
                // listeners. FAILED is reported as DISCONNECTED, and other states are not
                // reported.
                rtmState = state
                if (channelName == roomChannel()) {
                    when (state) {
                        RtmConnectionState.CONNECTED ->
                            notifyStateChanged(ConnectionState.CONNECTED)

                        RtmConnectionState.RECONNECTING ->
                            notifyStateChanged(ConnectionState.RECONNECTING)

                        RtmConnectionState.DISCONNECTED,
                        RtmConnectionState.FAILED -> {
                            notifyStateChanged(ConnectionState.DISCONNECTED)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Runs until publishJob is cancelled. A failed send is logged and the same head chunk is
     * retried after the delay, because publishMessages removes a chunk only after it succeeds.
     */
    private suspend fun startPublishingMessages() = scope.launch {
        while (isActive) {
            try {
                // While the state is anything other than CONNECTED, the loop only waits and leaves
                // the queue as it is.
                if (rtmState == RtmConnectionState.CONNECTED) {
                    publishMessages()
                }
            } catch (e: Exception) {
                Logger.e("[RtmSocketProvider] Error in publishMessages: ${e.localizedMessage}")
            }
            delay(MESSAGE_PUBLISH_INTERVAL)
        }
    }

    private suspend fun publishMessages() {
        // Peeks without removing, and the lock is released before the network call, so publish
        // never waits for a send to finish.
        val messages = synchronized (cachedMessages) { cachedMessages.firstOrNull() } ?: return
        // A targeted chunk goes to the channel name that userChannel builds for the target, the
        // same name a provider for that user subscribes to in connect.
        val channelName = messages.target?.let { target -> userChannel(target) } ?: roomChannel()
        val message = messages.message.toBuffer()
        val customType = messages.customType
        realPublish(channelName, message, customType)
        // Reached only after realPublish resumes normally; an exception skips this line and keeps
        // the chunk at the head of the queue.
        synchronized (cachedMessages) { cachedMessages.removeAt(0) }
    }

    private fun handleRtmMessage(event: MessageEvent) {
        // The client is shared with the room, whose channels carry text messages: only binary ones are the board's.
        val buf = event.message.data as? ByteArray ?: return
        val chunkedMessage = ChunkedMessage.fromBuffer(buf)
        // Drops chunks whose count is not positive or whose index lies outside that count, before
        // they can enter the map.
        if (chunkedMessage.length <= 0 || chunkedMessage.index !in 0 until chunkedMessage.length) {
            Logger.w("[RtmSocketProvider] handleRtmMessage: invalid chunk ${chunkedMessage.index}/${chunkedMessage.length}")
            return
        }
        // Chunks of one session are published back to back, so each publisher has at most
        // one session in progress per channel; a new session replaces an unfinished one.
        val key = "${event.channelName}_${event.publisherId}"
        val messages = chunkedMessages.getOrPut(key) { mutableListOf() }
        val first = messages.firstOrNull()
        // A different session or total length discards the partial set. For example, while holding
        // chunks 0 and 1 of a 3-chunk session, a chunk from a new session drops both and starts
        // over.
        if (first != null && (first.session != chunkedMessage.session || first.length != chunkedMessage.length)) {
            messages.clear()
        }
        // A repeated index is ignored, so duplicates cannot make the count reach length too early.
        if (messages.any { it.index == chunkedMessage.index }) {
            return
        }
        messages.add(chunkedMessage)

        // The set is complete when the number of distinct indices equals length. The key is
        // removed before listeners run, and customType is taken from the final chunk's event.
        if (messages.size == chunkedMessage.length) {
            val buf = mergeChunkedMessages(messages)
            chunkedMessages.remove(key)
            notifyMessageReceived(buf, event.publisherId, event.customType)
        }
    }

    private fun mergeChunkedMessages(chunks: List<ChunkedMessage>): ByteArray {
        // Allocates the exact total, then copies chunks in index order whatever their arrival
        // order. For example, chunks arriving as 2, 0, 1 with sizes 7,232, 16,384 and 16,384 land
        // at offsets 32,768, 0 and 16,384.
        val byteArray = ByteArray(chunks.sumOf { it.buf.size })
        var index = 0
        chunks.sortedBy { it.index }.forEach { chunk ->
            chunk.buf.copyInto(byteArray, index)
            index += chunk.buf.size
        }
        return byteArray
    }

    private fun notifyMessageReceived(buf: ByteArray, publisher: String, customType: String) {
        socketListeners.notifyListeners { it.onMessageReceived(buf, publisher, customType) }
    }

    private fun notifyStateChanged(state: ConnectionState) {
        socketListeners.notifyListeners { it.onStateChanged(state) }
    }

    /**
     * Subscribes with message delivery enabled and suspends until the RTM callback answers. A
     * failure resumes with an Exception carrying the error text, which the catch in connect turns
     * into a RoomError.
     */
    private suspend fun subscribe(channel: String) {
        Logger.i("[RtmSocketProvider] subscribe: $channel")
        val options = SubscribeOptions().apply {
            withMessage = true
        }
        suspendCancellableCoroutine<Unit> { cont ->
            rtmClient.subscribe(channel, options, object : ResultCallback<Void> {
                override fun onSuccess(responseInfo: Void?) {
                    cont.resume(Unit)
                }

                override fun onFailure(errorInfo: ErrorInfo) {
                    Logger.e("[RtmSocketProvider] subscribe: $errorInfo")
                    cont.resumeWithException(Exception(errorInfo.toString()))
                }
            })
        }
    }

    /**
     * Uses the same suspension pattern as subscribe but does not log; disconnect catches and logs
     * its exception.
     */
    private suspend fun unsubscribe(channel: String) {
        suspendCancellableCoroutine<Unit> { cont ->
            rtmClient.unsubscribe(channel, object : ResultCallback<Void> {
                override fun onSuccess(responseInfo: Void?) {
                    cont.resume(Unit)
                }

                override fun onFailure(errorInfo: ErrorInfo) {
                    cont.resumeWithException(Exception(errorInfo.toString()))
                }
            })
        }
    }

    /**
     * Suspends until RTM acknowledges the send. A failure throws RtmPublishException, which the
     * publish loop logs before retrying the same chunk.
     */
    private suspend fun realPublish(channel: String, message: ByteArray, customType: String) {
        val options = PublishOptions().apply {
            setCustomType(customType)
        }
        suspendCancellableCoroutine<Unit> { cont ->
            rtmClient.publish(channel, message, options, object : ResultCallback<Void> {
                override fun onSuccess(responseInfo: Void?) {
                    cont.resume(Unit)
                }

                override fun onFailure(errorInfo: ErrorInfo) {
                    Logger.e("[RtmSocketProvider] realPublish: $errorInfo")
                    cont.resumeWithException(RtmPublishException(errorInfo))
                }
            })
        }
    }

    private fun roomChannel(): String {
        // For example, room "abc" gives "r_abc".
        return "r_$roomId"
    }

    private fun userChannel(userId: String): String {
        // Ids longer than 16 characters are replaced by their cyrb53 number; for example, user
        // "bob" in room "abc" gives "r_abc_u_bob".
        val userIdValue = if (userId.length > 16) cyrb53(userId) else userId
        return "${roomChannel()}_u_$userIdValue"
    }

    /**
     * Keeps the RTM error code, reason and operation both as fields and in the exception message.
     */
    internal class RtmPublishException(
        val errorCode: RtmConstants.RtmErrorCode,
        val reason: String,
        val operation: String
    ) : Exception("RTM Publish failed: [$errorCode] $reason ($operation)") {
        constructor(errorInfo: ErrorInfo) : this(
            errorInfo.errorCode, errorInfo.errorReason, errorInfo.operation
        )
    }
}
