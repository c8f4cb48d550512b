// Stand-in for the room service that the room core (io.agora.agoracore) calls: the calls themselves, as the
// core's Retrofit services (core2.http, rte2.http, rte2.cmd and the privilege service) send them, each
// answered from the state and the request, and each change pushed to the room: entry, room state, properties,
// recording and live state, security switches, lock, waiting room, users (kick, names, roles, properties),
// streams and stream conditions, screen sharing, widgets, sessions, messages and the lost-sequence fetch.
package replacement.room

internal class RoomApi(
    private val apps: Map<String, App>,
    private val push: RoomPush,
    private val presence: PresenceWatch,
    private val later: (delayMs: Long, job: () -> Unit) -> Unit
) {

    private class Route(val method: String, pattern: String, val handle: (Call) -> Any?) {
        private val parts = pattern.split('/')

        fun match(method: String, segments: List<String>): Map<String, String>? {
            if (method != this.method || segments.size != parts.size) return null
            val params = HashMap<String, String>()
            for (i in parts.indices) {
                val part = parts[i]
                if (part.startsWith("{")) params[part.trim('{', '}')] = segments[i] else if (part != segments[i]) return null
            }
            return params
        }
    }

    private val routes = listOf(
        Route("POST", "conference/v1/rooms/{r}/users/{u}/entry") { entry(it, internal = false) },
        Route("POST", "conference/v1/rooms/{r}/users/{u}/internal/entry") { entry(it, internal = true) },
        Route("POST", "scene/v2/rooms/{r}/users/{u}/entry") { entry(it, internal = true) },
        Route("PUT", "conference/v1/rooms/{r}/states/{s}") { roomState(it) },
        Route("PUT", "conference/v1/rooms/{r}/records/states/{s}") { record(it) },
        Route("PATCH", "conference/v1/rooms/{r}/records/states/{s}") { record(it) },
        Route("PUT", "conference/v1/rooms/{r}/live/states/{s}") { live(it) },
        Route("PATCH", "conference/v1/rooms/{r}/live/states/{s}") { live(it) },
        Route("PUT", "conference/v1/rooms/{r}/properties") { roomFlex(it) },
        Route("DELETE", "conference/v1/rooms/{r}/properties") { roomFlexDelete(it) },
        Route("PUT", "scene/v1/rooms/{r}/properties") { sceneProperties(it, delete = false) },
        Route("DELETE", "scene/v1/rooms/{r}/properties") { sceneProperties(it, delete = true) },
        Route("PUT", "conference/v1/rooms/{r}/waiting/users") { moveToWaiting(it) },
        Route("DELETE", "conference/v1/rooms/{r}/waiting/users") { moveToMain(it) },
        Route("PUT", "conference/v1/rooms/{r}/waiting/{e}") { switchSecurity(it, "waitingRoom", 3130) },
        Route("PUT", "conference/v1/rooms/{r}/lock/{e}") { switchSecurity(it, "lockedRoom", 3120) },
        Route("PUT", "conference/v1/rooms/{r}/security/{name}/{e}") { security(it) },
        Route("PUT", "conference/v1/rooms/{r}/interpreter/states/{s}") { interpreter(it) },
        Route("PUT", "conference/v1/rooms/{r}/users/ban/{s}") { banBatch(it) },
        Route("PUT", "conference/v1/rooms/{r}/users/{u}/ban/{s}") { ban(it) },
        Route("PUT", "conference/v1/rooms/{r}/streams") { upsertStreams(it) },
        Route("DELETE", "conference/v1/rooms/{r}/streams") { removeStreams(it) },
        Route("PUT", "conference/v1/rooms/{r}/conditions/streams") { streamConditions(it) },
        Route("PUT", "conference/v1/rooms/{r}/users/{u}/streams/screen/states/{s}") { screen(it) },
        Route("PUT", "conference/v1/rooms/{r}/users/{u}/properties") { userProperties(it, flex = true, delete = false) },
        Route("DELETE", "conference/v1/rooms/{r}/users/{u}/properties") { userProperties(it, flex = true, delete = true) },
        Route("PUT", "scene/v1/rooms/{r}/users/{u}/properties") { userProperties(it, flex = false, delete = false) },
        Route("DELETE", "scene/v1/rooms/{r}/users/{u}/properties") { userProperties(it, flex = false, delete = true) },
        Route("PUT", "conference/v1/rooms/{r}/users/{u}/name") { rename(it) },
        Route("PUT", "conference/v1/rooms/{r}/users/{u}/roles") { setRole(it) },
        Route("DELETE", "conference/v1/rooms/{r}/users/{u}/roles") { revokeRole(it) },
        Route("PUT", "scene/v1/rooms/{r}/users/{u}/online") { online(it) },
        Route("PUT", "scene/v1/rooms/{r}/users/{u}/streams/{s}/device/states") { deviceStates(it) },
        Route("GET", "scene/v2/rooms/{r}/users/page") { userPage(it) },
        Route("GET", "conference/v1/rooms/{r}/users/{u}/widgets/netlessBoard/token") { boardToken(it) },
        Route("PUT", "conference/v1/rooms/{r}/widgets/netlessBoard/states/{s}") { boardState(it) },
        Route("PUT", "conference/v1/rooms/{r}/widgets/netlessBoard/info") { boardInfo(it) },
        Route("GET", "conference/v1/users/{u}/widgets/easemobIM/token") { chatToken(it) },
        Route("GET", "conference/v1/rooms/{r}/users/{u}/widgets/easemobIM/token") { chatToken(it) },
        Route("PUT", "conference/v1/users/{u}/sessions/{key}/{id}") { startSession(it) },
        Route("DELETE", "conference/v1/users/{u}/sessions/{key}/{id}") { answerSession(it) },
        Route("POST", "scene/v1/rooms/{r}/message/channel") { channelMessage(it) },
        Route("POST", "scene/v2/rooms/{r}/users/{to}/messages/peer") { peerMessage(it, inRoom = true) },
        Route("POST", "scene/v2/users/{to}/messages/peer") { peerMessage(it, inRoom = false) },
        Route("GET", "scene/v1/rooms/{r}/sequences") { sequences(it, peer = false) },
        Route("GET", "scene/v1/rooms/{r}/users/{u}/sequences") { sequences(it, peer = true) },
    )

    /** Finds the call's route ("{area}/apps/{appId}/{version}/..."), its app and path parameters, and runs it. */
    fun dispatch(c: Call): Any? {
        val s = c.segments
        if (s.size < 5 || s[1] != "apps") refuse(404, Codes.NOT_FOUND, "no such call: ${s.joinToString("/")}")
        val rest = listOf(s[0]) + s.drop(3)
        for (route in routes) {
            val params = route.match(c.method, rest) ?: continue
            c.app = apps[s[2]] ?: refuse(404, Codes.NOT_FOUND, "unknown app ${s[2]}")
            c.params = params
            return route.handle(c)
        }
        refuse(404, Codes.NOT_FOUND, "no such call: ${c.method} ${s.joinToString("/")}")
    }

    // region rooms and tokens

    /** Makes the room of a grant (with its waiting room), or brings its name and password up to date. */
    fun prepareRoom(app: App, grant: Grant, roomName: String, password: String) {
        val existing = app.rooms[grant.roomUuid]
        val room = existing ?: Room(app, grant.roomUuid, roomName, ROOM_MAIN, null).also { created ->
            app.rooms[created.uuid] = created
            created.password = password
            initMain(created)
            subRoom(created, created.uuid + "-waiting", ROOM_WAITING)
        }
        if (existing != null) {
            if (roomName.isNotEmpty()) room.name = roomName
            if (password != room.password) {
                room.password = password
                push.channel(room, change(room, obj("security.password" to passwordSwitch(password)), 3110, null, null))
            }
            // A grant into a room that is over opens a new session of it.
            if (room.state() >= 2) {
                room.family.forEach { push.channel(it, change(it, obj("schedule.state" to 0, "schedule.startTime" to 0L), 4, null, null)) }
            }
        }
        if (room.creator == null && grant.role == Roles.HOST) room.creator = grant.userUuid
    }

    private fun initMain(room: Room) {
        val participants = listOf(Roles.PARTICIPANT)
        fun switch(enable: Int, payload: Any? = null) = obj("enable" to enable, "targetRoles" to participants, "payload" to payload)
        room.properties.putAll(obj(
            "roomType" to ROOM_MAIN,
            "schedule" to obj("state" to 0, "startTime" to 0L, "duration" to 0),
            "record" to obj("state" to 0, "ready" to false, "onhold" to false),
            "live" to obj("state" to 0),
            "security" to obj(
                "password" to passwordSwitch(room.password),
                "lockedRoom" to switch(0),
                "waitingRoom" to switch(0, obj("roomUuid" to room.uuid + "-waiting")),
                "changeName" to switch(1),
                "startAudio" to switch(1),
                "startVideo" to switch(1),
                "joinWithMuteAudio" to switch(0),
                "sharing" to switch(1, obj("screen" to 1, "board" to obj("start" to 1, "write" to 1))),
                "sendChat" to switch(1, chatSwitchPayload()),
                "watermark" to switch(0, obj("lineType" to 1))
            ),
            "widgets" to obj(
                "netlessBoard" to obj("state" to 0, "extra" to obj("backgroundColor" to "#FFFFFF")),
                "easemobIM" to obj("extra" to obj("chatRoomId" to "chat-" + room.uuid))
            ),
            "interpreter" to obj("enable" to 0, "rooms" to emptyList<Any>(), "translates" to emptyList<Any>(),
                // the languages the room offers its interpreters
                "languages" to listOf("zh", "en", "jp", "ko", "de", "fr", "ru", "pt", "es", "it", "ar", "id", "hi", "th", "vi", "ms", "tr")),
            "flexProps" to obj(),
            "info" to obj()
        ))
    }

    private fun chatSwitchPayload() = obj(
        "public" to 1,
        "private" to obj(Roles.HOST to 1, Roles.COHOST to 1, Roles.PARTICIPANT to 1)
    )

    private fun passwordSwitch(password: String) =
        obj("enable" to if (password.isEmpty()) 0 else 1, "targetRoles" to emptyList<String>(), "payload" to obj("text" to password))

    /** A waiting room or an interpreter room of [main]. */
    private fun subRoom(main: Room, uuid: String, type: Int): Room = main.subRooms[uuid] ?: Room(main.app, uuid, main.name, type, main).also { room ->
        room.properties.putAll(obj(
            "roomType" to type,
            "info" to obj("mainRoomUuid" to main.uuid),
            "schedule" to Props.copy(main.properties["schedule"]),
            "security" to obj("sendChat" to Props.copy(main.security("sendChat"))),
            "widgets" to obj("easemobIM" to obj("extra" to obj("chatRoomId" to "chat-" + uuid))),
            "flexProps" to obj()
        ))
        main.subRooms[uuid] = room
        main.app.rooms[uuid] = room
    }

    private fun waitingRoom(main: Room): Room = main.subRooms.values.first { it.type == ROOM_WAITING }

    private fun room(c: Call): Room = c.app.rooms[c.param("r")] ?: refuse(404, Codes.NOT_FOUND, "no room ${c.param("r")}")

    private fun member(room: Room, userUuid: String): Member =
        room.members[userUuid] ?: refuse(404, Codes.NOT_FOUND, "$userUuid has not entered ${room.uuid}")

    private fun grantOf(c: Call): Grant? {
        val authorization = c.header("Authorization") ?: return null
        val token = TOKEN.find(authorization)?.groupValues?.get(1) ?: authorization.trim()
        return c.app.grants[token]
    }

    /** Who makes a call on [room]: the user of the token header (a user token of that room), else of the room token. */
    private fun callerId(c: Call, room: Room): String {
        c.header("token")?.let { token ->
            c.app.userTokens[token]?.let { (tokenRoom, userUuid) -> if (tokenRoom.mainRoom === room.mainRoom) return userUuid }
        }
        grantOf(c)?.let { grant -> if (grant.roomUuid == room.mainRoom.uuid) return grant.userUuid }
        refuse(401, Codes.UNAUTHORIZED, "no token of room ${room.uuid}")
    }

    private fun caller(c: Call, room: Room): Member {
        val id = callerId(c, room)
        return room.members[id] ?: room.mainRoom.members[id] ?: refuse(403, Codes.FORBIDDEN, "$id has not entered the room")
    }

    private fun manager(c: Call, room: Room): Member {
        val member = caller(c, room)
        if (!Roles.isManager(member.role)) refuse(403, Codes.NOT_MANAGER, "only a host or co-host may do this")
        return member
    }

    /** A user acts on what is theirs; a host or co-host on anyone's. */
    private fun checkOwner(caller: Member, userUuid: String) {
        if (caller.userUuid != userUuid && !Roles.isManager(caller.role)) {
            refuse(403, Codes.NOT_MANAGER, "only a host or co-host may act for another user")
        }
    }

    private fun state(c: Call, name: String, allowed: IntRange): Int =
        c.param(name).toIntOrNull()?.takeIf { it in allowed } ?: refuse(400, Codes.BAD_REQUEST, "bad $name ${c.param(name)}")

    // endregion

    // region entry and leaving

    private fun entry(c: Call, internal: Boolean): Any {
        val room = room(c)
        val main = room.mainRoom
        val userUuid = c.param("u")
        val grant = grantOf(c)
        if (grant == null || grant.userUuid != userUuid || grant.roomUuid != main.uuid) {
            refuse(401, Codes.UNAUTHORIZED, "the room token does not admit $userUuid to ${room.uuid}")
        }
        val body = c.body
        val record = main.members[userUuid]
        if (record?.banned == true) refuse(403, Codes.BANNED, "removed from the room")
        if (room.state() >= 2) refuse(403, Codes.ROOM_OVER, "the room is over")
        val role = record?.role ?: grant.role
        var target = room
        when (room.type) {
            ROOM_MAIN -> {
                val ticket = body.str("ticket")
                val admitted = !ticket.isNullOrEmpty()
                if (admitted) {
                    val holder = record?.takeIf { it.ticket == ticket } ?: refuse(403, Codes.WRONG_PASSWORD, "the ticket does not match")
                    holder.ticket = null
                } else if (main.password.isNotEmpty() && body.str("password") != main.password) {
                    refuse(403, Codes.WRONG_PASSWORD, "wrong room password")
                }
                if (!admitted && main.securityOn("lockedRoom") && main.securityApplies("lockedRoom", role) && record?.online != true) {
                    refuse(403, Codes.ROOM_LOCKED, "the room is locked")
                }
                if (!admitted && main.securityOn("waitingRoom") && main.securityApplies("waitingRoom", role)) {
                    if (internal) refuse(403, Codes.WAITING_ROOM, "this user enters through the waiting room")
                    target = waitingRoom(main)
                }
            }
            ROOM_WAITING -> if (record?.waiting != true && !(main.securityOn("waitingRoom") && main.securityApplies("waitingRoom", role)) &&
                !watches(room, userUuid, role)) {
                refuse(403, Codes.FORBIDDEN, "not sent to the waiting room")
            }
            else -> if (record == null) refuse(403, Codes.FORBIDDEN, "enter the main room first")
        }
        return join(target, userUuid, body.str("userName")?.takeIf { it.isNotBlank() } ?: grant.userName, role, body)
    }

    private fun join(room: Room, userUuid: String, userName: String, role: String, body: Map<String, Any?>): JsonMap {
        val app = room.app
        val main = room.mainRoom
        val watching = watches(room, userUuid, role)
        // A user is in one room of a family at a time, but for a host or co-host watching the waiting room
        // and for interpreter rooms, which one enters alongside the main room (keeping one's main-room role).
        val alongside = watching || room.type == ROOM_INTERPRETER
        if (!alongside) room.family.filter { it !== room }.forEach { other -> other.members[userUuid]?.takeIf { it.online }?.let { takeOff(other, it, null) } }
        if (room !== main && !alongside) {
            main.members.getOrPut(userUuid) { Member(userUuid, app.nextUid()) }.also {
                it.userName = userName
                it.role = role
                if (room.type == ROOM_WAITING) it.waiting = true
            }
        }
        val member = room.members.getOrPut(userUuid) { Member(userUuid, app.nextUid()) }
        if (room === main) member.waiting = false
        app.userTokens.remove(member.userToken)
        member.userName = userName
        member.role = role
        member.userToken = newToken()
        member.updateTime = now()
        app.userTokens[member.userToken] = room to userUuid
        body["userProperties"].asMap()?.forEach { (key, value) -> Props.set(member.properties, "flexProps.$key", value) }
        // Without the board's write switch (sharing payload board.write 0) those it applies to enter without board:write.
        val noBoardWrite = main.securityApplies("sharing", role) && Props.long(Props.get(main.properties, "security.sharing.payload.board.write")) == 0L
        Props.set(member.properties, "permission.list", Roles.permissions(role).filter { !noBoardWrite || it != "board:write>" })
        Props.set(member.properties, "security.waitingRoom", if (room.type == ROOM_WAITING && !watching) 1 else 0)
        Props.set(member.properties, "security.watermark.content", userName)
        // The room's invite link: the app's join link with the room's number.
        Props.set(member.properties, "info.shareLink", "bizconfvc://meeting/join?confno=" + main.uuid)
        room.streamsOf(userUuid).forEach { room.streams.remove(it.streamUuid) }
        if (room.type != ROOM_WAITING) {
            body.maps("streams").firstOrNull()?.let { room.streams[member.streamUuid] = entryStream(main, member, it) }
        }
        member.online = true
        if (room === main && room.state() == 0) {
            Props.set(main.properties, "schedule.state", 1)
            Props.set(main.properties, "schedule.startTime", now())
        }
        push.channel(room, joinLeave(room, listOf(member), emptyList()))
        presence.watch(room.channel)
        return snapshot(room, member)
    }

    /** A host or co-host in the main room who enters its waiting room too, to see and admit who waits there. */
    private fun watches(room: Room, userUuid: String, role: String): Boolean =
        room.type == ROOM_WAITING && Roles.isManager(role) && room.mainRoom.members[userUuid]?.let { it.online && !it.waiting } == true

    /** The camera and microphone stream an entry asks for, as the room's switches allow it. */
    private fun entryStream(main: Room, member: Member, asked: Map<String, Any?>) = Stream(member.streamUuid, member.userUuid).apply {
        videoSourceState = asked.int("videoSourceState") ?: 0
        audioSourceState = asked.int("audioSourceState") ?: 0
        videoState = asked.int("videoState") ?: 0
        audioState = asked.int("audioState") ?: 0
        videoSourceUuid = asked.str("videoSourceUuid")
        audioSourceUuid = asked.str("audioSourceUuid")
        if (main.securityApplies("startVideo", member.role) && !main.securityOn("startVideo")) videoState = 0
        if (main.securityApplies("startAudio", member.role) && !main.securityOn("startAudio")) audioState = 0
        if (main.securityApplies("joinWithMuteAudio", member.role) && main.securityOn("joinWithMuteAudio")) audioState = 0
    }

    private fun snapshot(room: Room, member: Member): JsonMap = obj(
        "room" to obj(
            "roomInfo" to obj("roomUuid" to room.uuid, "roomName" to room.name),
            "roomState" to obj(
                "state" to room.state(), "total" to room.online().size,
                "startTime" to (Props.long(Props.get(room.mainRoom.properties, "schedule.startTime")) ?: 0L),
                "createTime" to room.createTime
            ),
            "roomProperties" to Props.copy(room.properties),
            "sequence" to room.sequence
        ),
        "localUser" to obj(
            "userUuid" to member.userUuid, "userName" to member.userName, "role" to member.role,
            "connectorType" to 0, "userToken" to member.userToken,
            "userProperties" to Props.copy(member.properties), "streamUuid" to member.streamUuid,
            "rtcToken" to newToken(), "streams" to room.streamsOf(member.userUuid).map { it.toMap() },
            "sequence" to member.peerSequence, "subscribe" to 1
        ),
        "remoteUsers" to room.online().filter { it !== member }.map { userInfo(room, it) },
        "sysConfig" to obj("onlineStateEnsureDelay" to 3000, "rtmChannels" to listOf(room.channel))
    )

    /** A user as the core's AgoraOnlineUserInfo reads it. */
    private fun userInfo(room: Room, member: Member): JsonMap = member.ref().apply {
        put("connectorType", 0)
        put("type", 1)
        put("streamUuid", member.streamUuid)
        put("streams", room.streamsOf(member.userUuid).map { it.toMap() })
        put("userProperties", Props.copy(member.properties))
    }

    private fun joinLeave(room: Room, online: List<Member>, offline: List<JsonMap>): Pair<Int, Any?> =
        Cmd.USER_JOIN_OR_LEAVE to obj(
            "total" to room.online().size,
            "onlineUsers" to online.map { userInfo(room, it) },
            "offlineUsers" to offline
        )

    /** Takes a user off a room with their streams, pushing [before] and then the leave in one envelope. */
    private fun takeOff(room: Room, member: Member, operator: Member?, vararg before: Pair<Int, Any?>) {
        val info = userInfo(room, member).apply { put("operator", operator?.ref()) }
        room.streamsOf(member.userUuid).forEach { room.streams.remove(it.streamUuid) }
        member.online = false
        push.channel(room, *before, joinLeave(room, emptyList(), listOf(info)))
    }

    /** A user's client left a room's channel. */
    fun left(channel: String, userUuid: String) {
        for (app in apps.values) {
            val room = app.rooms[channel] ?: continue
            room.members[userUuid]?.takeIf { it.online }?.let { takeOff(room, it, null) }
        }
    }

    private fun online(c: Call): Any? {
        val room = room(c)
        val member = member(room, c.param("u"))
        if (room.mainRoom.members[member.userUuid]?.banned == true) refuse(403, Codes.BANNED, "removed from the room")
        if (room.type == ROOM_MAIN && member.waiting) refuse(403, Codes.WAITING_ROOM, "in the waiting room")
        if (room.state() >= 2) refuse(403, Codes.ROOM_OVER, "the room is over")
        if (!member.online) {
            member.online = true
            push.channel(room, joinLeave(room, listOf(member), emptyList()))
            presence.watch(room.channel)
        }
        return null
    }

    // endregion

    // region room state and properties

    /** Applies changes to a room's properties (or deletes their keys) and gives the command that tells it. */
    private fun change(room: Room, changes: Map<String, Any?>, causeCmd: Int, causeData: Any?, operator: Member?, delete: Boolean = false) =
        roomCommand(room, changes, obj("cmd" to causeCmd, "data" to causeData), operator, delete)

    private fun roomCommand(room: Room, changes: Map<String, Any?>, cause: Any?, operator: Member?, delete: Boolean): Pair<Int, Any?> {
        val told = obj()
        changes.forEach { (key, value) ->
            told[key] = if (delete) Props.remove(room.properties, key) ?: "" else value.also { Props.set(room.properties, key, it) }
        }
        return Cmd.ROOM_PROPERTIES to obj(
            "action" to if (delete) 2 else 1, "changeProperties" to told, "cause" to cause, "operator" to operator?.ref()
        )
    }

    private fun roomState(c: Call): Any? {
        val main = room(c).mainRoom
        val operator = manager(c, main)
        val state = state(c, "s", 1..3)
        if (state != 1 && operator.role != Roles.HOST && operator.userUuid != main.creator) {
            refuse(403, Codes.NOT_MANAGER, "only the host may end the room")
        }
        val changes = obj("schedule.state" to state)
        if (state == 1 && (Props.long(Props.get(main.properties, "schedule.startTime")) ?: 0L) == 0L) changes["schedule.startTime"] = now()
        for (room in main.family) {
            push.channel(room, change(room, changes, 4, null, operator))
        }
        if (state >= 2) {
            for (room in main.family) room.online().forEach { takeOff(room, it, operator) }
        }
        return null
    }

    private fun record(c: Call): Any? {
        val main = room(c).mainRoom
        val operator = manager(c, main)
        val recording = Props.long(Props.get(main.properties, "record.state")) == 1L
        when {
            c.method == "PATCH" -> {
                if (!recording) refuse(409, Codes.CONFLICT, "not recording")
                val onhold = c.body["webRecordConfig"].asMap()?.get("onhold") == true
                push.channel(main, change(main, obj("record.onhold" to onhold), 1, null, operator))
            }
            state(c, "s", 0..1) == 1 -> {
                if (recording) refuse(409, Codes.CONFLICT, "already recording")
                Props.set(main.properties, "record.config", c.body)
                // The recorder starts, and is ready a moment later (if the recording is still on).
                push.channel(main, change(main, obj("record.state" to 1, "record.ready" to false, "record.onhold" to false), 1, null, operator))
                later(RECORDER_START_MS) {
                    if (Props.long(Props.get(main.properties, "record.state")) == 1L) {
                        push.channel(main, change(main, obj("record.ready" to true), 1, null, operator))
                    }
                }
            }
            else -> {
                if (!recording) refuse(409, Codes.CONFLICT, "not recording")
                push.channel(main, change(main, obj("record.state" to 0, "record.ready" to false, "record.onhold" to false), 1, null, operator))
            }
        }
        return null
    }

    private fun live(c: Call): Any? {
        val main = room(c).mainRoom
        val operator = manager(c, main)
        val live = Props.long(Props.get(main.properties, "live.state")) == 1L
        val body = c.body
        val changes = when {
            c.method == "PATCH" -> {
                if (!live) refuse(409, Codes.CONFLICT, "not streaming")
                obj("live.converterOptions" to body["converterOptions"])
            }
            state(c, "s", 0..1) == 1 -> {
                val url = body.str("streamUrl") ?: refuse(400, Codes.BAD_REQUEST, "no streamUrl")
                obj("live.state" to 1, "live.streamUrl" to url, "live.streamKey" to body.str("streamKey"),
                    "live.pageUrl" to body.str("pageUrl"), "live.converterOptions" to body["converterOptions"])
            }
            else -> {
                if (!live) refuse(409, Codes.CONFLICT, "not streaming")
                obj("live.state" to 0)
            }
        }
        push.channel(main, change(main, changes, 700, null, operator))
        return null
    }

    /** The room's own properties: the core keeps them under flexProps. */
    private fun roomFlex(c: Call): Any? {
        val room = room(c)
        val operator = caller(c, room)
        val changes = obj()
        c.body["properties"].asMap()?.forEach { (key, value) -> changes["flexProps.$key"] = value }
        c.body["increments"].asMap()?.forEach { (key, value) ->
            changes["flexProps.$key"] = (Props.long(Props.get(room.properties, "flexProps.$key")) ?: 0L) + (Props.long(value) ?: 0L)
        }
        if (changes.isEmpty()) refuse(400, Codes.BAD_REQUEST, "no properties")
        push.channel(room, change(room, changes, 8, c.body["extra"], operator))
        return null
    }

    private fun roomFlexDelete(c: Call): Any? {
        val room = room(c)
        val operator = caller(c, room)
        val keys = c.body.strings("properties")?.takeIf { it.isNotEmpty() } ?: refuse(400, Codes.BAD_REQUEST, "no properties")
        push.channel(room, change(room, keys.associate { "flexProps.$it" to null }, 8, c.body["cause"], operator, delete = true))
        return null
    }

    /** Scene properties: keys as given, with the caller's own cause. */
    private fun sceneProperties(c: Call, delete: Boolean): Any? {
        val room = room(c)
        val operator = caller(c, room)
        val changes: Map<String, Any?> = if (delete) {
            (c.body.strings("properties") ?: emptyList()).associateWith { null }
        } else {
            c.body["properties"].asMap() ?: emptyMap()
        }
        if (changes.isEmpty()) refuse(400, Codes.BAD_REQUEST, "no properties")
        push.channel(room, roomCommand(room, changes, c.body["cause"], operator, delete))
        return null
    }

    // endregion

    // region security, lock and waiting room

    private fun security(c: Call): Any? {
        val (key, cmd) = SECURITY[c.param("name")] ?: refuse(404, Codes.NOT_FOUND, "no security switch ${c.param("name")}")
        if (c.param("name") == "screenShare") {
            // Only the screen part of the sharing switch.
            val main = room(c).mainRoom
            val operator = manager(c, main)
            val switch = Props.copy(main.security(key) ?: obj()).asMap()!!.toMutableMap()
            switch["payload"] = merge(switch["payload"].asMap(), obj("screen" to state(c, "e", 0..1)))
            c.body.strings("targetRoles")?.let { switch["targetRoles"] = it }
            push.channel(main, change(main, obj("security.$key" to switch), cmd, null, operator))
            return null
        }
        return switchSecurity(c, key, cmd)
    }

    /** Turns a security switch on or off, with the target roles and payload the body gives. */
    private fun switchSecurity(c: Call, key: String, cmd: Int): Any? {
        val main = room(c).mainRoom
        val operator = manager(c, main)
        val enable = state(c, "e", 0..1)
        val switch = Props.copy(main.security(key) ?: obj()).asMap()!!.toMutableMap()
        switch["enable"] = enable
        c.body.strings("targetRoles")?.let { switch["targetRoles"] = it }
        c.body["payload"].asMap()?.let { switch["payload"] = merge(switch["payload"].asMap(), it) }
        push.channel(main, change(main, obj("security.$key" to switch), cmd, c.body["payload"], operator))
        // Turning the waiting room off lets everyone in it into the room.
        if (key == "waitingRoom" && enable == 0) letIn(main, waitingRoom(main).online(), operator)
        // Letting the others write on the board, or stopping them, changes their permission lists.
        c.body["payload"].asMap()?.get("board").asMap()?.get("write")?.let { boardWrite(main, Props.long(it) != 0L, operator) }
        return null
    }

    /** Gives or takes the board's write permission of those the sharing switch applies to (cause 3200). */
    private fun boardWrite(main: Room, allowed: Boolean, operator: Member) {
        val write = listOf("board:write>")
        for (member in main.online().filter { main.securityApplies("sharing", it.role) }) {
            val before = (Props.get(member.properties, "permission.list") as? List<*>)?.map { it.toString() } ?: continue
            if (allowed == before.containsAll(write)) continue
            val data = if (allowed) obj("addPermissions" to write) else obj("removePermissions" to write)
            push.user(main, member, userCommand(member, obj("permission.list" to if (allowed) before + write else before - write),
                obj("cmd" to 3200, "data" to data), operator))
        }
    }

    private fun merge(base: Map<String, Any?>?, update: Map<String, Any?>): JsonMap {
        val merged = Props.copy(base ?: emptyMap<String, Any?>()).asMap()!!.toMutableMap()
        update.forEach { (key, value) ->
            val old = merged[key].asMap()
            val new = value.asMap()
            merged[key] = if (old != null && new != null) merge(old, new) else Props.copy(value)
        }
        return merged
    }

    /** The users a body names, by toUserUuids or toRoles, among those in [room]. */
    private fun targets(room: Room, body: Map<String, Any?>, except: String?): List<Member> {
        val ids = body.strings("toUserUuids")
        val roles = body.strings("toRoles")
        if (ids == null && roles == null) refuse(400, Codes.BAD_REQUEST, "no toUserUuids or toRoles")
        return room.online().filter { m ->
            m.userUuid != except && ((ids != null && m.userUuid in ids) || (roles != null && m.role in roles))
        }
    }

    private fun moveToWaiting(c: Call): Any? {
        val main = room(c).mainRoom
        val operator = manager(c, main)
        val moved = targets(main, c.body, operator.userUuid)
        if (moved.any { it.userUuid == main.creator }) refuse(403, Codes.MOVE_CREATOR, "the room's creator cannot be moved to the waiting room")
        for (member in moved) {
            member.waiting = true
            val changes = obj("security.waitingRoom" to 1)
            takeOff(main, member, operator, userCommand(member, changes, obj("cmd" to 3130, "data" to null), operator))
        }
        return null
    }

    private fun moveToMain(c: Call): Any? {
        val main = room(c).mainRoom
        val operator = manager(c, main)
        letIn(main, targets(waitingRoom(main), c.body, null), operator)
        return null
    }

    /** Sends users of the waiting room a ticket into the room and takes them off the waiting room. */
    private fun letIn(main: Room, users: List<Member>, operator: Member) {
        val waiting = waitingRoom(main)
        for (member in users.filter { !watches(waiting, it.userUuid, it.role) }) {
            val record = main.members.getOrPut(member.userUuid) { Member(member.userUuid, main.app.nextUid()).also { it.role = member.role } }
            record.waiting = false
            record.ticket = newToken()
            val changes = obj("security.waitingRoom" to 0, "security.ticket" to record.ticket)
            takeOff(waiting, member, operator, userCommand(member, changes, obj("cmd" to 3130, "data" to null), operator))
        }
    }

    private fun interpreter(c: Call): Any? {
        val main = room(c).mainRoom
        val operator = manager(c, main)
        val open = state(c, "s", 0..1) == 1
        val wasOpen = Props.long(Props.get(main.properties, "interpreter.enable")) == 1L
        if (!open) {
            push.channel(main, change(main, obj("interpreter.enable" to 0, "interpreter.rooms" to emptyList<Any>(),
                "interpreter.translates" to emptyList<Any>()), 800, obj("actionType" to 3), operator))
            return null
        }
        val translates = c.body.maps("interpreters").map { i ->
            val userUuid = i.str("userUuid") ?: refuse(400, Codes.BAD_REQUEST, "an interpreter without userUuid")
            val pair = i.strings("languagePair")?.takeIf { it.size == 2 } ?: refuse(400, Codes.BAD_REQUEST, "languagePair needs two languages")
            obj("userUuid" to userUuid, "userName" to member(main, userUuid).userName, "languagePair" to pair)
        }
        @Suppress("UNCHECKED_CAST")
        val pairs = translates.map { it["languagePair"] as List<String> }
        val rooms = pairs.flatten().distinct().map { language ->
            obj("roomUuid" to subRoom(main, "${main.uuid}-$language", ROOM_INTERPRETER).uuid, "language" to language)
        }
        val commands = mutableListOf<Pair<Int, Any?>>()
        if (!wasOpen) commands.add(change(main, obj("interpreter.enable" to 1), 800, obj("actionType" to 1), operator))
        commands.add(change(main, obj("interpreter.rooms" to rooms, "interpreter.translates" to translates),
            800, obj("actionType" to 2), operator))
        push.channel(main, *commands.toTypedArray())
        return null
    }

    // endregion

    // region users

    private fun userCommand(member: Member, changes: Map<String, Any?>, cause: Any?, operator: Member?, delete: Boolean = false): Pair<Int, Any?> {
        val told = obj()
        changes.forEach { (key, value) ->
            told[key] = if (delete) Props.remove(member.properties, key) ?: "" else value.also { Props.set(member.properties, key, it) }
        }
        return Cmd.USER_PROPERTIES to obj(
            "fromUser" to member.ref(), "action" to if (delete) 2 else 1, "changeProperties" to told,
            "cause" to cause, "operator" to operator?.ref()
        )
    }

    private fun ban(c: Call): Any? {
        val room = room(c)
        val operator = manager(c, room)
        val userUuid = c.param("u")
        if (userUuid == operator.userUuid) refuse(400, Codes.BAD_REQUEST, "one cannot remove oneself")
        val forever = c.param("s") == "1" || Props.long(c.body["duration"]) == -1L
        kick(room.mainRoom, listOf(userUuid), forever, operator)
        return null
    }

    private fun banBatch(c: Call): Any? {
        val room = room(c)
        val operator = manager(c, room)
        val forever = c.param("s") == "1" || Props.long(c.body["duration"]) == -1L
        val ids = room.family.flatMap { targets(it, c.body, operator.userUuid) }.map { it.userUuid }.distinct()
        kick(room.mainRoom, ids, forever, operator)
        return null
    }

    /** Removes users from every room of the family; for ever when [forever], so that they cannot enter again. */
    private fun kick(main: Room, userUuids: List<String>, forever: Boolean, operator: Member) {
        if (main.creator in userUuids && operator.userUuid != main.creator) refuse(403, Codes.FORBIDDEN, "the room's creator cannot be removed")
        for (userUuid in userUuids) {
            main.members.getOrPut(userUuid) { Member(userUuid, main.app.nextUid()) }.banned = forever
            for (room in main.family) {
                val member = room.members[userUuid]?.takeIf { it.online } ?: continue
                val changes = obj("dirty.state" to if (forever) 1 else 2, "dirty.time" to now())
                takeOff(room, member, operator, userCommand(member, changes, obj("cmd" to 5, "data" to null), operator))
            }
        }
    }

    /** User properties: flexProps under the conference path (cause 8), keys as given under the scene path. */
    private fun userProperties(c: Call, flex: Boolean, delete: Boolean): Any? {
        val room = room(c)
        val operator = caller(c, room)
        val member = member(room, c.param("u"))
        checkOwner(operator, member.userUuid)
        val prefix = if (flex) "flexProps." else ""
        val changes = obj()
        if (delete) {
            c.body.strings("properties")?.forEach { changes[prefix + it] = null }
        } else {
            c.body["properties"].asMap()?.forEach { (key, value) -> changes[prefix + key] = value }
            c.body["increments"].asMap()?.forEach { (key, value) ->
                changes[prefix + key] = (Props.long(Props.get(member.properties, prefix + key)) ?: 0L) + (Props.long(value) ?: 0L)
            }
        }
        if (changes.isEmpty()) refuse(400, Codes.BAD_REQUEST, "no properties")
        val cause = if (flex) obj("cmd" to 8, "data" to c.body["cause"]) else c.body["cause"]
        push.channel(room, userCommand(member, changes, cause, operator, delete))
        return null
    }

    private fun rename(c: Call): Any? {
        val room = room(c)
        val operator = caller(c, room)
        val userUuid = c.param("u")
        if (operator.userUuid != userUuid) {
            checkOwner(operator, userUuid)
        } else if (room.securityApplies("changeName", operator.role) && !room.securityOn("changeName")) {
            refuse(403, Codes.SECURITY, "changing names is not allowed")
        }
        val name = c.body.str("userName")?.trim()?.takeIf { it.isNotEmpty() } ?: refuse(400, Codes.BAD_REQUEST, "no userName")
        if (room.family.none { it.members.containsKey(userUuid) }) refuse(404, Codes.NOT_FOUND, "$userUuid has not entered the room")
        for (r in room.family) {
            val member = r.members[userUuid] ?: continue
            member.userName = name
            if (member.online) {
                push.channel(r, Cmd.USER_INFO to obj("userUuid" to userUuid, "userName" to name, "role" to member.role, "operator" to operator.ref()))
            }
        }
        return null
    }

    /** Gives a user remoteRole; with localRole (handing over the host role) the caller is left with that. */
    private fun setRole(c: Call): Any? {
        val main = room(c).mainRoom
        val operator = caller(c, main)
        val target = member(main, c.param("u"))
        val remote = Roles.normalize(c.body.str("remoteRole") ?: refuse(400, Codes.BAD_REQUEST, "no remoteRole"))
        val local = c.body.str("localRole")?.let { Roles.normalize(it) }
        val creator = operator.userUuid == main.creator
        if (!Roles.isManager(operator.role) && !creator) refuse(403, Codes.NOT_MANAGER, "only a host or co-host may change roles")
        if ((remote == Roles.HOST || local != null) && operator.role != Roles.HOST && !creator) {
            refuse(403, Codes.NOT_MANAGER, "only the host may hand over the host role")
        }
        val changed = LinkedHashMap<String, String>()
        assignRole(main, target.userUuid, remote, changed)
        if (local != null && target.userUuid != operator.userUuid) assignRole(main, operator.userUuid, local, changed)
        pushRoles(main, changed, operator)
        return null
    }

    /** Takes the role localRole away from a user, who is left with remoteRole. */
    private fun revokeRole(c: Call): Any? {
        val main = room(c).mainRoom
        val operator = caller(c, main)
        val target = member(main, c.param("u"))
        if (!Roles.isManager(operator.role) && operator.userUuid != main.creator && operator !== target) {
            refuse(403, Codes.NOT_MANAGER, "only a host or co-host may change roles")
        }
        val taken = Roles.normalize(c.body.str("localRole") ?: refuse(400, Codes.BAD_REQUEST, "no localRole"))
        val left = Roles.normalize(c.body.str("remoteRole"))
        if (target.role != taken) refuse(409, Codes.CONFLICT, "${target.userUuid} is not $taken")
        val changed = LinkedHashMap<String, String>()
        assignRole(main, target.userUuid, left, changed)
        pushRoles(main, changed, operator)
        return null
    }

    private fun assignRole(main: Room, userUuid: String, role: String, changed: MutableMap<String, String>) {
        val old = main.members[userUuid]?.role ?: return
        if (old == role) return
        changed.putIfAbsent(userUuid, old)
        for (room in main.family) room.members[userUuid]?.role = role
    }

    /** Tells each room of the new roles (cmd 24) and of the permission lists that go with them (cause 3200). */
    private fun pushRoles(main: Room, changed: Map<String, String>, operator: Member) {
        for (room in main.family) {
            val members = changed.keys.mapNotNull { room.members[it] }
            if (members.isEmpty()) continue
            val commands = mutableListOf<Pair<Int, Any?>>()
            val online = members.filter { it.online }
            if (online.isNotEmpty()) {
                commands.add(Cmd.USER_ROLE to obj("users" to online.map { subscription(room, it) }, "operator" to operator.ref(), "cause" to obj()))
            }
            for (member in members) {
                val before = Roles.permissions(changed.getValue(member.userUuid))
                val after = Roles.permissions(member.role)
                val command = userCommand(member, obj("permission.list" to after),
                    obj("cmd" to 3200, "data" to obj("addPermissions" to after - before.toSet(), "removePermissions" to before - after.toSet())), operator)
                if (member.online) push.user(room, member, command)
            }
            push.channel(room, *commands.toTypedArray())
        }
    }

    /** A user as the core's AgoraCMDUserSubscriptionUserInfo reads it. */
    private fun subscription(room: Room, member: Member): JsonMap = obj(
        "userUuid" to member.userUuid, "userName" to member.userName, "role" to member.role, "connectorType" to 0,
        "streamUuid" to member.streamUuid, "muteChat" to 0, "subscribe" to 1,
        "userProperties" to Props.copy(member.properties), "updateTime" to now(),
        "streams" to room.streamsOf(member.userUuid).map { it.toMap() }
    )

    private fun userPage(c: Call): Any {
        val room = room(c)
        caller(c, room)
        val role = c.query["role"]?.takeIf { it.isNotEmpty() }
        val pageNo = (c.query["pageNo"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val pageSize = (c.query["pageSize"]?.toIntOrNull() ?: 20).coerceAtLeast(1)
        val users = room.online().filter { role == null || it.role == role }
        return obj("total" to users.size, "pageNo" to pageNo, "pageSize" to pageSize,
            "list" to users.drop((pageNo - 1) * pageSize).take(pageSize).map { userInfo(room, it) })
    }

    // endregion

    // region streams

    private fun streamCommand(room: Room, stream: Stream, action: Int): JsonMap = stream.toMap().apply {
        put("fromUser", room.members[stream.userUuid]?.ref() ?: obj("userUuid" to stream.userUuid))
        put("userUuid", stream.userUuid)
        put("action", action)
    }

    /** Whether a user may turn on what a switch (startAudio, startVideo) governs. */
    private fun checkAllowed(room: Room, caller: Member, key: String) {
        if (!Roles.isManager(caller.role) && room.securityApplies(key, caller.role) && !room.securityOn(key)) {
            refuse(403, Codes.SECURITY, "$key is not allowed")
        }
    }

    /** Adds streams (streamUuid "0" or none) or changes the states of existing ones. */
    private fun upsertStreams(c: Call): Any? {
        val room = room(c)
        val operator = caller(c, room)
        val commands = ArrayList<JsonMap>()
        for (asked in c.body.maps("streams")) {
            val uuid = asked.str("streamUuid")?.takeIf { it.isNotEmpty() && it != "0" }
            val stream: Stream
            val action: Int
            if (uuid != null) {
                stream = room.streams[uuid] ?: refuse(404, Codes.NOT_FOUND, "no stream $uuid")
                checkOwner(operator, stream.userUuid)
                action = MODIFY
            } else {
                val ownerUuid = asked.str("userUuid") ?: operator.userUuid
                checkOwner(operator, ownerUuid)
                val owner = room.members[ownerUuid]?.takeIf { it.online } ?: refuse(404, Codes.NOT_FOUND, "$ownerUuid is not in the room")
                val newUuid = if (room.streams.containsKey(owner.streamUuid)) room.app.nextUid() else owner.streamUuid
                stream = Stream(newUuid, ownerUuid)
                room.streams[newUuid] = stream
                action = ADD
            }
            asked.int("videoState")?.let { if (it == 1 && stream.videoState != 1) checkAllowed(room, operator, "startVideo"); stream.videoState = it }
            asked.int("audioState")?.let { if (it == 1 && stream.audioState != 1) checkAllowed(room, operator, "startAudio"); stream.audioState = it }
            asked.str("streamName")?.let { stream.streamName = it }
            asked.int("videoSourceType")?.let { stream.videoSourceType = it }
            asked.int("audioSourceType")?.let { stream.audioSourceType = it }
            asked.str("videoSourceUuid")?.let { stream.videoSourceUuid = it }
            asked.str("audioSourceUuid")?.let { stream.audioSourceUuid = it }
            stream.updateTime = now()
            commands.add(streamCommand(room, stream, action))
        }
        if (commands.isEmpty()) refuse(400, Codes.BAD_REQUEST, "no streams")
        push.channel(room, Cmd.STREAMS to obj("streams" to commands, "operator" to operator.ref()))
        return null
    }

    private fun removeStreams(c: Call): Any? {
        val room = room(c)
        val operator = caller(c, room)
        val commands = c.body.maps("streams").map { asked ->
            val uuid = asked.str("streamUuid") ?: refuse(400, Codes.BAD_REQUEST, "no streamUuid")
            val stream = room.streams[uuid] ?: refuse(404, Codes.NOT_FOUND, "no stream $uuid")
            checkOwner(operator, stream.userUuid)
            stream
        }.map { stream ->
            room.streams.remove(stream.streamUuid)
            streamCommand(room, stream, REMOVE)
        }
        if (commands.isEmpty()) refuse(400, Codes.BAD_REQUEST, "no streams")
        push.channel(room, Cmd.STREAMS to obj("streams" to commands, "operator" to operator.ref()))
        return null
    }

    /** Sets the audio or video state of every camera stream of the users the roles select (mute all). */
    private fun streamConditions(c: Call): Any? {
        val room = room(c)
        val operator = manager(c, room)
        val wanted = c.body["stream"].asMap() ?: refuse(400, Codes.BAD_REQUEST, "no stream")
        val video = wanted.int("videoState")
        val audio = wanted.int("audioState")
        val include = c.body.strings("includeRoles")
        val exclude = c.body.strings("excludeRoles")
        val commands = ArrayList<JsonMap>()
        for (stream in room.streams.values.filter { !it.isScreen }) {
            val owner = room.members[stream.userUuid]?.takeIf { it.online } ?: continue
            if (include != null && owner.role !in include) continue
            if (exclude != null && owner.role in exclude) continue
            val changed = (video != null && video != stream.videoState) || (audio != null && audio != stream.audioState)
            if (!changed) continue
            video?.let { stream.videoState = it }
            audio?.let { stream.audioState = it }
            stream.updateTime = now()
            commands.add(streamCommand(room, stream, MODIFY))
        }
        if (commands.isNotEmpty()) push.channel(room, Cmd.STREAMS to obj("streams" to commands, "operator" to operator.ref()))
        return null
    }

    /** Starts (any state but 0) or stops a user's screen stream; one user shares at a time. */
    private fun screen(c: Call): Any {
        val room = room(c)
        val operator = caller(c, room)
        val userUuid = c.param("u")
        checkOwner(operator, userUuid)
        val user = room.members[userUuid]?.takeIf { it.online } ?: refuse(404, Codes.NOT_FOUND, "$userUuid is not in the room")
        val existing = room.streamsOf(userUuid).firstOrNull { it.isScreen }
        if (state(c, "s", 0..2) == 0) {
            existing?.let {
                room.streams.remove(it.streamUuid)
                push.channel(room, Cmd.STREAM to streamCommand(room, it, REMOVE).apply { put("operator", operator.ref()) })
            }
            return screenAnswer(userUuid, existing, "", -1)
        }
        room.streams.values.firstOrNull { it.isScreen && it.userUuid != userUuid }?.let {
            refuse(409, Codes.CONFLICT, "${it.userUuid} is sharing the screen")
        }
        val sharing = room.security("sharing")
        if (!Roles.isManager(user.role) && room.securityApplies("sharing", user.role)
            && (!room.securityOn("sharing") || Props.long(sharing?.get("payload").asMap()?.get("screen")) == 0L)
        ) {
            refuse(403, Codes.SECURITY, "screen sharing is not allowed")
        }
        val body = c.body
        val stream = existing ?: Stream(room.app.nextUid(), userUuid).also { room.streams[it.streamUuid] = it }
        stream.apply {
            streamName = "screen"
            videoSourceType = 2
            videoSourceState = body.int("videoSourceState") ?: 1
            videoState = body.int("videoState") ?: 1
            audioSourceType = body.int("audioSourceType") ?: 0
            audioSourceState = body.int("audioSourceState") ?: 0
            audioState = body.int("audioState") ?: 0
            videoSourceUuid = body.str("videoSourceUuid")
            audioSourceUuid = body.str("audioSourceUuid")
            updateTime = now()
        }
        push.channel(room, Cmd.STREAM to streamCommand(room, stream, if (existing == null) ADD else MODIFY).apply { put("operator", operator.ref()) })
        return screenAnswer(userUuid, stream, newToken(), 1)
    }

    private fun screenAnswer(userUuid: String, stream: Stream?, rtcToken: String, action: Int) = obj(
        "userUuid" to userUuid, "streamUuid" to (stream?.streamUuid ?: ""),
        "videoSourceState" to (stream?.videoSourceState ?: 0), "videoSourceType" to 2, "videoState" to (stream?.videoState ?: 0),
        "audioSourceState" to (stream?.audioSourceState ?: 0), "audioSourceType" to (stream?.audioSourceType ?: 0),
        "audioState" to (stream?.audioState ?: 0), "connectorType" to 0, "updateTime" to (stream?.updateTime ?: now()),
        "rtcToken" to rtcToken, "action" to action, "state" to 0
    )

    /** Whether the camera and microphone behind a stream are open. */
    private fun deviceStates(c: Call): Any? {
        val room = room(c)
        val operator = caller(c, room)
        val userUuid = c.param("u")
        checkOwner(operator, userUuid)
        val stream = room.streams[c.param("s")]?.takeIf { it.userUuid == userUuid } ?: refuse(404, Codes.NOT_FOUND, "no stream ${c.param("s")} of $userUuid")
        val video = c.body.int("videoSourceState")
        val audio = c.body.int("audioSourceState")
        if ((video == null || video == stream.videoSourceState) && (audio == null || audio == stream.audioSourceState)) return null
        video?.let { stream.videoSourceState = it }
        audio?.let { stream.audioSourceState = it }
        stream.updateTime = now()
        push.channel(room, Cmd.STREAM to streamCommand(room, stream, MODIFY).apply { put("operator", operator.ref()) })
        return null
    }

    // endregion

    // region widgets

    private fun boardToken(c: Call): Any {
        val room = room(c)
        caller(c, room)
        val userUuid = member(room, c.param("u")).userUuid
        val token = c.app.boardTokens.getOrPut("${room.mainRoom.uuid}/$userUuid") { newToken() }
        return obj("boardAppId" to c.app.appId, "boardId" to "board-" + room.mainRoom.uuid, "boardToken" to token,
            "boardRegion" to "cn-hz", "version" to 2)
    }

    private fun boardState(c: Call): Any? {
        val room = room(c)
        val operator = caller(c, room)
        val active = state(c, "s", 0..1) == 1
        val owner = Props.get(room.properties, "widgets.netlessBoard.ownerUserUuid")?.toString()
        val board = room.security("sharing")?.get("payload").asMap()?.get("board").asMap()
        if (active && !Roles.isManager(operator.role) && room.securityApplies("sharing", operator.role)
            && (!room.securityOn("sharing") || Props.long(board?.get("start")) == 0L)
        ) {
            refuse(403, Codes.SECURITY, "starting the board is not allowed")
        }
        if (!active && owner != null && owner != operator.userUuid && !Roles.isManager(operator.role)) {
            refuse(403, Codes.NOT_MANAGER, "only the board's owner, a host or a co-host may close it")
        }
        val changes = obj("widgets.netlessBoard.state" to if (active) 1 else 0)
        if (active) changes["widgets.netlessBoard.ownerUserUuid"] = operator.userUuid
        val cause = obj("widgetUuid" to "netlessBoard", "widgetCause" to obj("data" to if (active) obj() else obj("reason" to 1)))
        push.channel(room, change(room, changes, 10, cause, operator))
        return null
    }

    private fun boardInfo(c: Call): Any? {
        val room = room(c)
        val operator = caller(c, room)
        val color = c.body.str("backgroundColor") ?: refuse(400, Codes.BAD_REQUEST, "no backgroundColor")
        val cause = obj("widgetUuid" to "netlessBoard", "widgetCause" to obj("cmd" to 100101))
        push.channel(room, change(room, obj("widgets.netlessBoard.extra.backgroundColor" to color), 10, cause, operator))
        return null
    }

    /** The chat service's token: fetched at engine login, before any room token is sent. */
    private fun chatToken(c: Call): Any {
        val userUuid = c.param("u")
        if (!c.app.grantedUser(userUuid)) refuse(403, Codes.FORBIDDEN, "$userUuid has no room of this app")
        return obj("token" to c.app.chatTokens.getOrPut(userUuid) { newToken() }, "appKey" to "${c.app.appId}#rooms",
            "orgName" to c.app.appId, "appName" to "rooms")
    }

    // endregion

    // region sessions and messages

    private fun customData(fromUser: Any?, room: Room?, payload: Any?): JsonMap = obj(
        "fromUser" to fromUser,
        "fromRoom" to room?.let { obj("roomUuid" to it.uuid, "roomName" to it.name) },
        "payload" to payload
    )

    /** The user as the rooms of the app know them (name and role), for messages outside a room. */
    private fun userRef(app: App, userUuid: String): JsonMap {
        val records = app.rooms.values.mapNotNull { it.members[userUuid] }
        (records.firstOrNull { it.online } ?: records.firstOrNull())?.let { return it.ref() }
        val grant = app.grants.values.lastOrNull { it.userUuid == userUuid }
        return obj("userUuid" to userUuid, "userName" to (grant?.userName ?: userUuid), "role" to (grant?.role ?: Roles.PARTICIPANT))
    }

    /** Starts (or sends again) a session: to rooms (target 1) on their channels, to users (target 2) as peer messages. */
    private fun startSession(c: Call): Any {
        val sender = c.param("u")
        val key = c.param("key")
        val id = c.param("id")
        if (!c.app.grantedUser(sender)) refuse(401, Codes.UNAUTHORIZED, "$sender has no room of this app")
        val target = c.body.int("target") ?: refuse(400, Codes.BAD_REQUEST, "no target")
        val targets = c.body.strings("targetUuids")?.takeIf { it.isNotEmpty() } ?: refuse(400, Codes.BAD_REQUEST, "no targetUuids")
        val duration = Props.long(c.body["duration"]) ?: 0L
        val data = obj("sessionKey" to key, "sessionUuid" to id, "payload" to c.body["payload"], "duration" to duration,
            "interval" to SESSION_INTERVAL)
        when (target) {
            1 -> for (roomUuid in targets) {
                val room = c.app.rooms[roomUuid] ?: refuse(404, Codes.NOT_FOUND, "no room $roomUuid")
                val member = room.members[sender] ?: room.mainRoom.members[sender] ?: refuse(403, Codes.FORBIDDEN, "$sender has not entered $roomUuid")
                push.custom(room, customData(member.ref(), room, obj("cmd" to "1001", "data" to data)))
            }
            2 -> for (userUuid in targets) push.peer(userUuid, sender, null, customData(userRef(c.app, sender), null, obj("cmd" to "1001", "data" to data)))
            else -> refuse(400, Codes.BAD_REQUEST, "bad target $target")
        }
        c.app.sessions[id] = Session(key, id, sender, target, targets, if (duration > 0) now() + duration * 1000 else Long.MAX_VALUE)
        return obj("interval" to SESSION_INTERVAL)
    }

    /** Accepts (action 1) or rejects (action 2) a session: the answer goes to its sender as a peer message. */
    private fun answerSession(c: Call): Any? {
        val responder = c.param("u")
        val session = c.app.sessions[c.param("id")]?.takeIf { it.key == c.param("key") } ?: refuse(404, Codes.NOT_FOUND, "no session ${c.param("id")}")
        if (now() > session.expiresAt) refuse(409, Codes.CONFLICT, "the session has expired")
        val addressed = if (session.target == 2) responder in session.targets
        else session.targets.any { roomUuid -> c.app.rooms[roomUuid]?.family?.any { it.members.containsKey(responder) } == true }
        if (!addressed) refuse(403, Codes.FORBIDDEN, "the session was not for $responder")
        val action = c.body.int("action") ?: refuse(400, Codes.BAD_REQUEST, "no action")
        val data = obj("sessionKey" to session.key, "sessionUuid" to session.uuid, "payload" to c.body["payload"], "action" to action)
        for (userUuid in c.body.strings("targetUuids") ?: listOf(session.sender)) {
            push.peer(userUuid, responder, null, customData(userRef(c.app, responder), null, obj("cmd" to "1002", "data" to data)))
        }
        return null
    }

    private fun channelMessage(c: Call): Any? {
        val room = room(c)
        val sender = caller(c, room)
        val payload = c.body["payload"].asMap() ?: refuse(400, Codes.BAD_REQUEST, "no payload")
        push.custom(room, customData(sender.ref(), room, payload))
        return null
    }

    private fun peerMessage(c: Call, inRoom: Boolean): Any? {
        val to = c.param("to")
        val payload = c.body["payload"].asMap() ?: refuse(400, Codes.BAD_REQUEST, "no payload")
        if (inRoom) {
            val room = room(c)
            val sender = caller(c, room)
            member(room, to).takeIf { it.online } ?: refuse(404, Codes.NOT_FOUND, "$to is not in the room")
            push.peer(to, sender.userUuid, room.uuid, customData(sender.ref(), room, payload))
        } else {
            val grant = grantOf(c) ?: refuse(401, Codes.UNAUTHORIZED, "no room token")
            push.peer(to, grant.userUuid, null, customData(userRef(c.app, grant.userUuid), null, payload))
        }
        return null
    }

    /** The commands of a room's channel (or of a user of it) from nextId on, count of them (100 when not given). */
    private fun sequences(c: Call, peer: Boolean): Any {
        val room = room(c)
        val caller = caller(c, room)
        val log = if (peer) {
            val member = member(room, c.param("u"))
            if (member.userUuid != caller.userUuid) refuse(403, Codes.FORBIDDEN, "another user's commands")
            member.peerLog
        } else room.log
        val nextId = c.query["nextId"]?.toIntOrNull() ?: 1
        val count = c.query["count"]?.toIntOrNull()?.takeIf { it > 0 } ?: 100
        val list = log.filter { (Props.long(it["sequence"]) ?: 0L) >= nextId }.take(count).map {
            obj("sequence" to it["sequence"], "cmd" to it["cmd"], "version" to it["version"], "data" to it["data"], "timestamp" to it["ts"])
        }
        val next = list.lastOrNull()?.let { (Props.long(it["sequence"]) ?: 0L) + 1 } ?: nextId.toLong()
        return obj("total" to list.size, "nextId" to next, "list" to list)
    }

    // endregion

    companion object {
        const val ROOM_MAIN = 11
        const val ROOM_WAITING = 102
        const val ROOM_INTERPRETER = 103

        const val ADD = 1
        const val MODIFY = 2
        const val REMOVE = 3

        /** How often (ms) a session's sender sends it again while unanswered. */
        const val SESSION_INTERVAL = 3000

        /** How long (ms) a started recorder takes to be ready. */
        const val RECORDER_START_MS = 1000L

        private val TOKEN = Regex("token=\"([^\"]*)\"")

        /** Path name of a security switch -> its key under security and the cause its change carries. */
        private val SECURITY = mapOf(
            "changeName" to ("changeName" to 3150),
            "unmuteAudio" to ("startAudio" to 3160),
            "openVideo" to ("startVideo" to 3170),
            "joinWithMuteAudio" to ("joinWithMuteAudio" to 3180),
            "chat" to ("sendChat" to 3190),
            "watermark" to ("watermark" to 3111),
            "sharing" to ("sharing" to 3141),
            "screenShare" to ("sharing" to 3140)
        )
    }
}
