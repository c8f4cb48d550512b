// Stand-in for the room service that the room core (io.agora.agoracore) calls over HTTP and hears from over the
// message service: the state it keeps in memory, per app id and room (rooms, their users and streams, the
// properties the core reads, the commands pushed so far), and the small helpers on nested property maps.
package replacement.room

import java.util.UUID

internal typealias JsonMap = MutableMap<String, Any?>

internal fun obj(vararg pairs: Pair<String, Any?>): JsonMap = linkedMapOf(*pairs)

internal fun now(): Long = System.currentTimeMillis()

internal fun newToken(): String = UUID.randomUUID().toString().replace("-", "")

/**
 * A refused call: the HTTP status, the envelope code (the core adds 700000000 to it, so 32403101 reaches
 * the UI as 732403101) and a message.
 */
internal class Refusal(val httpStatus: Int, val code: Int, message: String) : RuntimeException(message)

internal object Codes {
    const val BAD_REQUEST = 32400000
    const val UNAUTHORIZED = 32401000
    const val FORBIDDEN = 32403000
    const val NOT_MANAGER = 32403001
    const val BANNED = 32403002
    const val ROOM_OVER = 32403003
    const val WAITING_ROOM = 32403004
    const val SECURITY = 32403005
    const val ROOM_LOCKED = 32403100
    const val WRONG_PASSWORD = 32403101
    const val MOVE_CREATOR = 32403470
    const val NOT_FOUND = 32404000
    const val CONFLICT = 32409000
}

internal fun refuse(httpStatus: Int, code: Int, message: String): Nothing = throw Refusal(httpStatus, code, message)

/** Role names as the core's AgoraRteRole values spell them. */
internal object Roles {
    const val HOST = "host"
    const val COHOST = "cohost"
    const val PARTICIPANT = "participant"

    /** Takes a role name or the index the core numbers roles with (1 host, 2 cohost, 3 participant...). */
    fun normalize(role: String?): String = when (role?.trim()?.lowercase()) {
        "1", HOST -> HOST
        "2", COHOST -> COHOST
        "4", "audience" -> "audience"
        "5", "observer" -> "observer"
        "6", "robot" -> "robot"
        else -> PARTICIPANT
    }

    fun isManager(role: String) = role == HOST || role == COHOST

    /**
     * The permission list a role gets (user property permission.list), in the form the core's permission
     * parser reads: module:action>targetRoles, where no roles means every role and ~ means oneself.
     */
    fun permissions(role: String): List<String> = when (role) {
        HOST -> listOf("*:*>")
        COHOST -> listOf("*:*>cohost|participant|~")
        else -> listOf(
            "room:join>", "room:leave>",
            "stream:startAudio>~", "stream:muteAudio>~", "stream:startVideo>~", "stream:stopVideo>~",
            "stream:startScreenSharing>~", "stream:stopScreenSharing>~",
            "user:changeName>~", "chat:sendAll>", "chat:sendPublic>", "chat:sendPrivate>",
            "board:start>", "board:write>"
        )
    }
}

/** Reading and writing dotted key paths ("a.b.c") in nested maps, as the core addresses properties. */
internal object Props {
    fun get(root: Map<String, Any?>, path: String): Any? {
        var current: Any? = root
        for (key in path.split('.')) {
            current = (current as? Map<*, *>)?.get(key) ?: return null
        }
        return current
    }

    @Suppress("UNCHECKED_CAST")
    fun set(root: JsonMap, path: String, value: Any?) {
        val keys = path.split('.')
        var current = root
        for (key in keys.dropLast(1)) {
            val next = current[key]
            current = if (next is MutableMap<*, *>) next as JsonMap else linkedMapOf<String, Any?>().also { current[key] = it }
        }
        current[keys.last()] = copy(value)
    }

    @Suppress("UNCHECKED_CAST")
    fun remove(root: JsonMap, path: String): Any? {
        val keys = path.split('.')
        var current: JsonMap = root
        for (key in keys.dropLast(1)) {
            current = current[key] as? JsonMap ?: return null
        }
        return current.remove(keys.last())
    }

    /** A deep copy of maps and lists, so what was pushed or answered never changes afterwards. */
    fun copy(value: Any?): Any? = when (value) {
        is Map<*, *> -> linkedMapOf<String, Any?>().also { m -> value.forEach { (k, v) -> m[k.toString()] = copy(v) } }
        is List<*> -> value.map { copy(it) }
        else -> value
    }

    fun long(value: Any?): Long? = (value as? Number)?.toLong() ?: value?.toString()?.toDoubleOrNull()?.toLong()
}

@Suppress("UNCHECKED_CAST")
internal fun Any?.asMap(): Map<String, Any?>? = this as? Map<String, Any?>

internal fun Map<String, Any?>.str(key: String): String? = this[key]?.toString()

internal fun Map<String, Any?>.int(key: String): Int? = Props.long(this[key])?.toInt()

internal fun Map<String, Any?>.maps(key: String): List<Map<String, Any?>> = (this[key] as? List<*>)?.mapNotNull { it.asMap() } ?: emptyList()

internal fun Map<String, Any?>.strings(key: String): List<String>? = (this[key] as? List<*>)?.mapNotNull { it?.toString() }

/** A room token handed out by [RoomServer.grant]: who may enter which room, in which role. */
internal class Grant(
    val token: String, val appId: String, val roomUuid: String, val userUuid: String,
    val userName: String, val role: String
)

internal class Stream(val streamUuid: String, val userUuid: String) {
    var streamName: String? = null
    var videoSourceType = 1
    var audioSourceType = 1
    var videoSourceState = 0
    var audioSourceState = 0
    var videoState = 0
    var audioState = 0
    var videoSourceUuid: String? = null
    var audioSourceUuid: String? = null
    var updateTime = now()

    val isScreen get() = videoSourceType == 2

    /** The stream as the core's AgoraBaseStreamRes reads it. */
    fun toMap(): JsonMap = obj(
        "streamUuid" to streamUuid, "streamName" to streamName,
        "videoSourceType" to videoSourceType, "audioSourceType" to audioSourceType,
        "videoSourceState" to videoSourceState, "audioSourceState" to audioSourceState,
        "videoState" to videoState, "audioState" to audioState,
        "updateTime" to updateTime, "state" to 0,
        "videoSourceUuid" to videoSourceUuid, "audioSourceUuid" to audioSourceUuid, "connectorType" to 0
    )
}

internal class Member(val userUuid: String, val streamUuid: String) {
    var userName = ""
    var role = Roles.PARTICIPANT
    var online = false
    var userToken = ""
    var updateTime = now()
    val properties: JsonMap = linkedMapOf()

    /** Kicked out for ever: no entry any more. */
    var banned = false

    /** Sent to the waiting room; cleared with a [ticket] when let back in. */
    var waiting = false
    var ticket: String? = null
    var peerSequence = 0
    val peerLog = ArrayList<JsonMap>()

    /** The user as the core's AgoraUserRes reads it. */
    fun ref(): JsonMap = obj("userUuid" to userUuid, "userName" to userName, "role" to role)
}

internal class Room(val app: App, val uuid: String, var name: String, val type: Int, val main: Room?) {
    val mainRoom: Room get() = main ?: this
    val properties: JsonMap = linkedMapOf()
    val members = LinkedHashMap<String, Member>()
    val streams = LinkedHashMap<String, Stream>()

    /** The last channel sequence pushed, and every item pushed so far (item n has sequence n). */
    var sequence = 0
    val log = ArrayList<JsonMap>()
    val createTime = now()
    var password = ""
    var creator: String? = null

    /** The waiting room and interpreter rooms of a main room. */
    val subRooms = LinkedHashMap<String, Room>()

    val channel: String get() = uuid
    val family: List<Room> get() = listOf(mainRoom) + mainRoom.subRooms.values

    fun online(): List<Member> = members.values.filter { it.online }

    fun streamsOf(userUuid: String): List<Stream> = streams.values.filter { it.userUuid == userUuid }

    fun state(): Int = Props.long(Props.get(mainRoom.properties, "schedule.state"))?.toInt() ?: 0

    /** A security switch of the main room, e.g. "waitingRoom": {enable, targetRoles, payload}. */
    fun security(key: String): Map<String, Any?>? = Props.get(mainRoom.properties, "security.$key").asMap()

    fun securityOn(key: String): Boolean = security(key)?.int("enable") == 1

    /** Whether a security switch applies to a role: its targetRoles, or everyone but the managers when none. */
    fun securityApplies(key: String, role: String): Boolean {
        val roles = security(key)?.strings("targetRoles")
        return if (roles.isNullOrEmpty()) !Roles.isManager(role) else role in roles
    }
}

internal class Session(
    val key: String, val uuid: String, val sender: String, val target: Int, val targets: List<String>,
    val expiresAt: Long
)

internal class App(val appId: String) {
    /** Every room of the app, main rooms and their sub rooms, by uuid. */
    val rooms = HashMap<String, Room>()
    val grants = HashMap<String, Grant>()

    /** User tokens handed out at entry: the room and user each one stands for. */
    val userTokens = HashMap<String, Pair<Room, String>>()
    val boardTokens = HashMap<String, String>()
    val chatTokens = HashMap<String, String>()
    val sessions = HashMap<String, Session>()
    private var lastUid = 10000L

    /** A new numeric stream uuid (the RTC uid the core joins with). */
    fun nextUid(): String = (++lastUid).toString()

    fun grantedUser(userUuid: String): Boolean = grants.values.any { it.userUuid == userUuid }
}
