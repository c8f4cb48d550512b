package replacement.room

import android.os.Looper
import com.google.gson.Gson
import io.agora.agoracore.core2.FcrCoreEngineImpl
import io.agora.agoracore.core2.bean.FcrCoreEngineConfig
import io.agora.agoracore.core2.bean.FcrRoomJoinOptions
import io.agora.agoracore.core2.bean.FcrTargetUserType
import io.agora.agoracore.core2.bean.FcrUpdateStreamPrivilegeScope
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.http.bean.FcrPreCheckEntryReq
import io.agora.agoracore.core2.http.bean.FcrPreCheckStream
import io.agora.agoracore.core2.utils.FcrSDKInitUtils
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamJoinConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamPrivilegeOperation
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamType
import io.agora.agoracore.rte2.pub.bean.AgoraRteUpdateStreamPrivilege
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.bean.FcrRegion
import io.agora.core.common.obs.FcrCallback
import io.agora.rtm.MessageEvent
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmConfig
import io.agora.rtm.RtmEventListener
import io.agora.rtm.SubscribeOptions
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RoomServerTest {
    private val app = "app-rooms"
    private val gson = Gson()
    private val http = OkHttpClient()
    private lateinit var server: RoomServer
    private val engines = mutableListOf<FcrCoreEngineImpl>()

    @Before
    fun setUp() {
        server = RoomServer().start()
    }

    @After
    fun tearDown() {
        engines.forEach { it.release() }
        server.stop()
        RtmClient.release()
    }

    // region the core's side

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("condition not reached", done())
    }

    /** A core engine built and logged in as the app does, pointed at the server by its engine parameters. */
    private fun engine(userUuid: String): FcrCoreEngineImpl {
        val context = RuntimeEnvironment.getApplication()
        FcrSDKInitUtils.initSDK(context)
        val engine = FcrCoreEngineImpl(context, FcrCoreEngineConfig(app, "rtm", FcrRegion.CN, userUuid, parameters = server.engineParameters()))
        engines.add(engine)
        var done = false
        engine.login(object : FcrCallback<Any> {
            override fun onSuccess(res: Any?) {
                done = true
            }
        })
        waitFor { done }
        return engine
    }

    private fun join(engine: FcrCoreEngineImpl, room: String, token: String, name: String, password: String): Any? {
        var result: Any? = null
        val stream = AgoraRteStreamJoinConfig(streamType = AgoraRteStreamType.BOTH)
        val options = FcrRoomJoinOptions(name, AgoraRteRole.HOST, roomToken = token, createStreamConfigs = listOf(stream), password = password)
        engine.createRoomControlAndJoin(room, options, object : FcrCallback<FcrBaseRoomControl<*>> {
            override fun onSuccess(res: FcrBaseRoomControl<*>?) {
                result = res
            }

            override fun onFailure(error: AgoraRteError) {
                result = error
            }
        })
        waitFor { result != null }
        return result
    }

    // endregion

    // region a second user, by HTTP calls shaped as the core's and a message-service client

    private fun call(method: String, path: String, token: String, body: Any? = null, userToken: String? = null): Map<*, *> {
        val request = Request.Builder().url(server.baseUrl + path)
            .header("Authorization", "agora token=\"$token\"")
            .method(method, if (method == "GET") null else (body?.let { gson.toJson(it) } ?: "").toRequestBody("application/json".toMediaType()))
        userToken?.let { request.header("token", it) }
        http.newCall(request.build()).execute().use { return gson.fromJson(it.body!!.string(), Map::class.java) }
    }

    private fun enter(room: String, user: String, token: String, password: String, ticket: String? = null): Map<*, *> {
        val req = FcrPreCheckEntryReq(user, "participant", listOf(FcrPreCheckStream(0, 1, null, 1, 1, null)), null).apply {
            this.password = password
            this.ticket = ticket
        }
        return call("POST", "conference/apps/$app/v1/rooms/$room/users/$user/entry", token, req)
    }

    private fun code(answer: Map<*, *>) = (answer["code"] as Number).toInt()

    /** The commands pushed to a user's client on a channel, as the core receives them. */
    private fun listen(user: String, channel: String): LinkedBlockingQueue<Map<*, *>> {
        val queue = LinkedBlockingQueue<Map<*, *>>()
        val client = RtmClient.create(RtmConfig.Builder(app, user).eventListener(object : RtmEventListener {
            override fun onMessageEvent(event: MessageEvent) {
                val envelope = gson.fromJson(event.message.data.toString(), Map::class.java)
                (envelope["list"] as List<*>).forEach { queue.add(it as Map<*, *>) }
            }
        }).build())
        client.login("", null)
        client.subscribe(channel, SubscribeOptions(), null)
        return queue
    }

    private fun next(queue: LinkedBlockingQueue<Map<*, *>>, cmd: Int): Map<*, *> {
        while (true) {
            val item = queue.poll(5, TimeUnit.SECONDS) ?: throw AssertionError("no command $cmd")
            if ((item["cmd"] as Number).toInt() == cmd) return item["data"] as Map<*, *>
        }
    }

    // endregion

    @Test
    fun userInTheRoomSeesASecondUsersEntryPushed() {
        val aliceToken = server.grant(app, "r-entry", "Daily", "", "alice", "Alice", "host")
        val control = join(engine("alice"), "r-entry", aliceToken, "Alice", "") as FcrBaseRoomControl<*>

        assertEquals(0, code(enter("r-entry", "bob", server.grant(app, "r-entry", "Daily", "", "bob", "Bob", "participant"), "")))

        waitFor { control.getUserControl()?.getUserList()?.any { it.userId == "bob" } == true }
    }

    @Test
    fun hostsMuteAllTurnsParticipantsAudioOffInThePushedStreams() {
        val aliceToken = server.grant(app, "r-mute", "Daily", "", "alice", "Alice", "host")
        val control = join(engine("alice"), "r-mute", aliceToken, "Alice", "") as FcrBaseRoomControl<*>
        val bobToken = server.grant(app, "r-mute", "Daily", "", "bob", "Bob", "participant")
        enter("r-mute", "bob", bobToken, "")
        val bob = listen("bob", "r-mute")

        control.getStreamControl()!!.updatePublishPrivilegeOfStreams(
            AgoraRteUpdateStreamPrivilege(AgoraRteStreamPrivilegeOperation.NO_OPERATION, AgoraRteStreamPrivilegeOperation.NO_PRIVILEGE),
            FcrUpdateStreamPrivilegeScope(targetRoleType = FcrTargetUserType.HOST.index or FcrTargetUserType.CO_HOST.index, targetRoleIsInclude = false),
            null
        )

        val streams = next(bob, 41)["streams"] as List<*>
        assertEquals(listOf("bob" to 0), streams.map { (it as Map<*, *>)["userUuid"] to ((it["audioState"] as Number).toInt()) })
    }

    @Test
    fun wrongRoomPasswordIsRefusedWithTheCodeTheUiChecks() {
        val token = server.grant(app, "r-pass", "Daily", "246810", "alice", "Alice", "host")

        val result = join(engine("alice"), "r-pass", token, "Alice", "135790")

        assertEquals(732403101, (result as AgoraRteError).code)
    }

    @Test
    fun lostSequencesAreServedInOrderFromNextId() {
        val token = server.grant(app, "r-seq", "Daily", "", "alice", "Alice", "host")
        val userToken = (((enter("r-seq", "alice", token, "")["data"] as Map<*, *>)["localUser"] as Map<*, *>)["userToken"]) as String
        call("PUT", "conference/apps/$app/v1/rooms/r-seq/lock/1", token)
        call("PUT", "conference/apps/$app/v1/rooms/r-seq/records/states/1", token, mapOf("mode" to "web"))

        val answer = call("GET", "scene/apps/$app/v1/rooms/r-seq/sequences?nextId=2&count=2", token, userToken = userToken)

        val list = (answer["data"] as Map<*, *>)["list"] as List<*>
        assertEquals(listOf(2.0 to 4.0, 3.0 to 4.0), list.map { (it as Map<*, *>)["sequence"] to it["cmd"] })
    }

    @Test
    fun userMovedToTheWaitingRoomComesBackOnceWithItsTicket() {
        val hostToken = server.grant(app, "r-wait", "Daily", "pw", "alice", "Alice", "host")
        val bobToken = server.grant(app, "r-wait", "Daily", "pw", "bob", "Bob", "participant")
        enter("r-wait", "alice", hostToken, "pw")
        enter("r-wait", "bob", bobToken, "pw")
        call("PUT", "conference/apps/$app/v1/rooms/r-wait/waiting/users", hostToken, mapOf("toUserUuids" to listOf("bob")))
        val waitingRoom = "r-wait-waiting"
        assertEquals(waitingRoom, ((enter(waitingRoom, "bob", bobToken, "pw")["data"] as Map<*, *>)["room"] as Map<*, *>).let { (it["roomInfo"] as Map<*, *>)["roomUuid"] })
        val bob = listen("bob", waitingRoom)

        call("DELETE", "conference/apps/$app/v1/rooms/r-wait/waiting/users", hostToken, mapOf("toUserUuids" to listOf("bob")))

        val ticket = (next(bob, 23)["changeProperties"] as Map<*, *>)["security.ticket"] as String
        assertEquals(0, code(enter("r-wait", "bob", bobToken, "", ticket)))
        assertEquals(32403101, code(enter("r-wait", "bob", bobToken, "", ticket)))
    }

    @Test
    fun hostWatchesTheWaitingRoomAndStaysInTheRoom() {
        val hostToken = server.grant(app, "r-watch", "Daily", "", "alice", "Alice", "host")
        val bobToken = server.grant(app, "r-watch", "Daily", "", "bob", "Bob", "participant")
        enter("r-watch", "alice", hostToken, "")
        enter("r-watch", "bob", bobToken, "")

        assertEquals(0, code(enter("r-watch-waiting", "alice", hostToken, "")))
        assertEquals(32403000, code(enter("r-watch-waiting", "bob", bobToken, "")))
        val page = call("GET", "scene/apps/$app/v2/rooms/r-watch/users/page", hostToken)["data"] as Map<*, *>
        assertEquals(listOf("alice", "bob"), (page["list"] as List<*>).map { (it as Map<*, *>)["userUuid"] })
    }

    @Test
    fun lockedRoomRefusesAParticipantWhoIsNotInIt() {
        val hostToken = server.grant(app, "r-lock", "Daily", "", "alice", "Alice", "host")
        enter("r-lock", "alice", hostToken, "")
        call("PUT", "conference/apps/$app/v1/rooms/r-lock/lock/1", hostToken)

        assertEquals(32403100, code(enter("r-lock", "carol", server.grant(app, "r-lock", "Daily", "", "carol", "Carol", "participant"), "")))
    }

    @Test
    fun userRemovedForEverCannotEnterAgain() {
        val hostToken = server.grant(app, "r-ban", "Daily", "", "alice", "Alice", "host")
        val bobToken = server.grant(app, "r-ban", "Daily", "", "bob", "Bob", "participant")
        enter("r-ban", "alice", hostToken, "")
        enter("r-ban", "bob", bobToken, "")
        val bob = listen("bob", "r-ban")

        call("PUT", "conference/apps/$app/v1/rooms/r-ban/users/bob/ban/1", hostToken, mapOf("duration" to -1))

        assertEquals(1.0, (next(bob, 23)["changeProperties"] as Map<*, *>)["dirty.state"])
        assertEquals(32403002, code(enter("r-ban", "bob", server.grant(app, "r-ban", "Daily", "", "bob", "Bob", "participant"), "")))
    }
}
