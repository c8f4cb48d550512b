// Stand-in for the room service that the room core (io.agora.agoracore) calls: how it tells the rooms of each
// change. Every change goes to the room's message-service channel (a user's own permissions to that user alone, on
// the user's peer sequence) through the message-service stand-in's server entry, in the envelope the core parses:
// {fromRoomUuid, startSequence, version, ts, total, list:[{cmd, version, ts, requestId, sequence, data}]}, room
// changes with consecutive sequence numbers. It also watches the presence of each room channel, so a user whose
// client leaves the channel is taken off the room.
package replacement.room

import com.google.gson.Gson
import io.agora.rtm.ErrorInfo
import io.agora.rtm.PresenceEvent
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmConfig
import io.agora.rtm.RtmConstants
import io.agora.rtm.RtmEventListener
import io.agora.rtm.RtmHub
import io.agora.rtm.SubscribeOptions

/** Command numbers the core's AgoraCMDId handles. */
internal object Cmd {
    const val ROOM_PROPERTIES = 4
    const val USER_JOIN_OR_LEAVE = 20
    const val USER_INFO = 21
    const val USER_PROPERTIES = 23
    const val USER_ROLE = 24
    const val STREAM = 40
    const val STREAMS = 41
    const val CUSTOM = 99
}

internal class RoomPush(private val gson: Gson) {

    /** Pushes commands to the room's channel, in one envelope, each with the next sequence number. */
    fun channel(room: Room, vararg items: Pair<Int, Any?>) {
        if (items.isEmpty()) return
        val ts = now()
        val start = room.sequence + 1
        val list = items.map { (cmd, data) ->
            room.sequence++
            obj("cmd" to cmd, "version" to 1, "ts" to ts, "requestId" to newToken(), "sequence" to room.sequence,
                "data" to Props.copy(data)).also { room.log.add(it) }
        }
        publishChannel(room, envelope(room.uuid, start, ts, list))
    }

    /** Pushes commands to one user of the room, each with the next number of that user's own (peer) sequence. */
    fun user(room: Room, member: Member, vararg items: Pair<Int, Any?>) {
        if (items.isEmpty()) return
        val ts = now()
        val start = member.peerSequence + 1
        val list = items.map { (cmd, data) ->
            member.peerSequence++
            item(cmd, ts, member.peerSequence, data).also { member.peerLog.add(it) }
        }
        RtmHub.publishToUser(member.userUuid, PUBLISHER, gson.toJson(envelope(room.uuid, start, ts, list)))
    }

    /** A custom message (cmd 99) to the room's channel, outside the sequence: it is not state. */
    fun custom(room: Room, data: Any?) {
        val ts = now()
        publishChannel(room, envelope(room.uuid, 0, ts, listOf(item(Cmd.CUSTOM, ts, 0, data))))
    }

    /** A custom message (cmd 99) to one user, from [publisherId]; [fromRoomUuid] ties it to a room or not. */
    fun peer(toUserUuid: String, publisherId: String, fromRoomUuid: String?, data: Any?) {
        val ts = now()
        RtmHub.publishToUser(toUserUuid, publisherId, gson.toJson(envelope(fromRoomUuid, 0, ts, listOf(item(Cmd.CUSTOM, ts, 0, data)))))
    }

    private fun publishChannel(room: Room, envelope: JsonMap) {
        RtmHub.publishToChannel(room.channel, PUBLISHER, gson.toJson(envelope))
    }

    private fun item(cmd: Int, ts: Long, sequence: Int, data: Any?): JsonMap =
        obj("cmd" to cmd, "version" to 1, "ts" to ts, "requestId" to newToken(), "sequence" to sequence, "data" to Props.copy(data))

    private fun envelope(fromRoomUuid: String?, startSequence: Int, ts: Long, list: List<JsonMap>): JsonMap =
        obj("fromRoomUuid" to fromRoomUuid, "startSequence" to startSequence, "version" to 1, "ts" to ts,
            "total" to list.size, "list" to list)

    companion object {
        /** The publisher id the room service's messages carry. */
        const val PUBLISHER = "room-service"
    }
}

/**
 * A message-service client of the room service that subscribes to room channels for presence only, and
 * reports each user that leaves one. The stand-in lets any client release every client of the process, so the
 * client is made again whenever a subscription fails.
 */
internal class PresenceWatch(private val onLeave: (channel: String, userId: String) -> Unit) {
    private var client: RtmClient? = null
    private val channels = LinkedHashSet<String>()
    private var stopped = false

    private val listener = object : RtmEventListener {
        override fun onPresenceEvent(event: PresenceEvent) {
            val type = event.eventType
            if ((type == RtmConstants.RtmPresenceEventType.REMOTE_LEAVE || type == RtmConstants.RtmPresenceEventType.REMOTE_TIMEOUT)
                && event.publisherId != RoomPush.PUBLISHER
            ) {
                onLeave(event.channelName, event.publisherId)
            }
        }
    }

    @Synchronized
    fun watch(channel: String) {
        if (stopped) return
        channels.add(channel)
        if (!subscribe(client, channel)) {
            client = connect()
            channels.forEach { subscribe(client, it) }
        }
    }

    @Synchronized
    fun stop() {
        stopped = true
        client?.logout(null)
        client = null
        channels.clear()
    }

    private fun connect(): RtmClient? {
        val created = RtmClient.create(RtmConfig.Builder(RoomPush.PUBLISHER, RoomPush.PUBLISHER).eventListener(listener).build())
        var ok = false
        created.login("", result { ok = it })
        return if (ok) created else null
    }

    private fun subscribe(client: RtmClient?, channel: String): Boolean {
        if (client == null) return false
        var ok = false
        val options = SubscribeOptions().apply {
            withMessage = false
            withPresence = true
        }
        client.subscribe(channel, options, object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {
                ok = true
            }

            override fun onFailure(errorInfo: ErrorInfo) {
                ok = errorInfo.errorCode == RtmConstants.RtmErrorCode.DUPLICATE_OPERATION
            }
        })
        return ok
    }

    private fun result(done: (Boolean) -> Unit) = object : ResultCallback<Void> {
        override fun onSuccess(responseInfo: Void?) = done(true)
        override fun onFailure(errorInfo: ErrorInfo) = done(false)
    }
}
