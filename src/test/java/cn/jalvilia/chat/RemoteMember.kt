/*
 * Plays a second room member against the local room server, with no UI. enter posts the entry
 * request and, on success, subscribes a message client to the room channel, whose pushes collect
 * in pushes. call sends any room-service request with the member's tokens. joinChat and say use a
 * separate chat client whose received messages collect in chatMessages. close leaves the channel
 * and logs out of chat.
 */
package cn.jalvilia.chat

import com.google.gson.Gson
import com.hyphenate.EMCallBack
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMChatRoom
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMOptions
import io.agora.agoracore.core2.http.bean.FcrPreCheckEntryReq
import io.agora.agoracore.core2.http.bean.FcrPreCheckStream
import io.agora.rtm.MessageEvent
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmConfig
import io.agora.rtm.RtmEventListener
import io.agora.rtm.SubscribeOptions
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import android.os.Looper
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import replacement.room.RoomServer
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Another user of a room, driven as its own client would: the room service over HTTP with its room
 * token, the message service for the pushes it gets, the chat service for messages. The room screens
 * under test belong to the local user; this one only calls the services.
 */
class RemoteMember(
    private val server: RoomServer,
    private val appId: String,
    val roomId: String,
    val userId: String,
    val userName: String,
    role: String,
    roomPassword: String? = null
) {
    private val gson = Gson()
    private val http = OkHttpClient()
    /**
     * This token is granted by the server when the member is built, and every call sends it as the
     * Authorization header.
     */
    val token: String = server.grant(appId, roomId, "Weekly sync", roomPassword, userId, userName, role)
    /**
     * Set from a successful entry and sent as the token header on later calls.
     */
    private var userToken: String? = null
    /**
     * Created on the first listen and reused, so one message client serves every channel this
     * member moves to.
     */
    private var rtm: RtmClient? = null
    private var channel: String? = null
    private var chat: EMClient? = null

    /** Commands pushed to this user (room channel and peer), in arrival order. */
    val pushes = CopyOnWriteArrayList<Map<*, *>>()

    /** Chat messages this user received. */
    val chatMessages = CopyOnWriteArrayList<EMMessage>()

    /** Enters [room] (the main room or a waiting room) and listens to its channel; returns the reply's code. */
    fun enter(room: String = roomId, password: String? = null, ticket: String? = null): Int {
        // Camera and microphone on, as a member who joins with both.
        val req = FcrPreCheckEntryReq(userName, "participant", listOf(FcrPreCheckStream(1, 1, null, 1, 1, null)), null)
            .apply {
                this.password = password
                this.ticket = ticket
            }
        val answer = call("POST", "conference/apps/$appId/v1/rooms/$room/users/$userId/entry", req)
        // Gson reads JSON numbers into a Map as Double, hence the Number cast.
        val code = (answer["code"] as Number).toInt()
        if (code == 0) {
            val data = answer["data"] as Map<*, *>
            userToken = (data["localUser"] as Map<*, *>)["userToken"] as String
            // The room entered may be the waiting room the service sent this user to.
            listen(((data["room"] as Map<*, *>)["roomInfo"] as Map<*, *>)["roomUuid"] as String)
        }
        return code
    }

    /** Leaves the room's channel, which the room service takes as leaving the room. */
    fun leave() {
        // Unsubscribes from the last channel entered; does nothing if none was entered.
        channel?.let { rtm?.unsubscribe(it, null) }
        channel = null
    }

    /** A call on the room service as this user; returns the reply envelope. */
    fun call(method: String, path: String, body: Any? = null): Map<*, *> {
        val request = Request.Builder().url(server.baseUrl + path)
            .header("Authorization", "agora token=\"$token\"")
            .method(method, if (method == "GET") null else (body?.let { gson.toJson(it) } ?: "")
                .toRequestBody("application/json".toMediaType()))
        userToken?.let { request.header("token", it) }
        // use closes the response, and the whole reply is parsed as a map whatever its status
        // code.
        http.newCall(request.build()).execute().use { return gson.fromJson(it.body!!.string(), Map::class.java) }
    }

    /** A room-service path of this room: conference/apps/{app}/v1/rooms/{room}/[rest]. */
    fun roomPath(rest: String, room: String = roomId) = "conference/apps/$appId/v1/rooms/$room/$rest"

    /** The data of the pushed commands with [cmd], oldest first. */
    fun pushed(cmd: Int): List<Map<*, *>> =
        pushes.filter { (it["cmd"] as Number).toInt() == cmd }.mapNotNull { it["data"] as? Map<*, *> }

    private fun listen(room: String) {
        // Leaving first keeps the member subscribed to one channel at a time.
        leave()
        val client = rtm ?: RtmClient.create(RtmConfig.Builder(appId, userId).eventListener(object : RtmEventListener {
            override fun onMessageEvent(event: MessageEvent) {
                // Each message is a JSON envelope, and every entry of its list is stored as one
                // push, in order.
                val envelope = gson.fromJson(event.message.data.toString(), Map::class.java)
                (envelope["list"] as? List<*>)?.forEach { pushes.add(it as Map<*, *>) }
            }
        }).build()).also {
            it.login("", null)
            rtm = it
        }
        client.subscribe(room, SubscribeOptions(), null)
        channel = room
    }

    /** Joins the room's chat room as this user. */
    fun joinChat(chatRoomId: String) {
        // Each member gets a new chat client, so each logs in as its own user beside the app's
        // client.
        val client = EMClient()
        // The app key is copied from the app's shared client, so both clients reach the same chat
        // service.
        client.init(RuntimeEnvironment.getApplication(), EMOptions().apply { setAppKey(EMClient.getInstance().options.appKey) })
        // Every received message is kept, whatever conversation it belongs to.
        client.chatManager().addMessageListener { chatMessages.addAll(it) }
        client.loginWithToken(userId, "token-$userId", callback())
        client.chatroomManager().joinChatRoom(chatRoomId, object : EMValueCallBack<EMChatRoom> {
            override fun onSuccess(value: EMChatRoom?) {}
            // A failed join throws from the chat callback.
            override fun onError(error: Int, errorMsg: String) = throw AssertionError(errorMsg)
        })
        chat = client
    }

    /** Sends a public chat message with the sender block the room core reads. */
    fun say(chatRoomId: String, text: String, role: Int) {
        val message = EMMessage.createTextSendMessage(text, chatRoomId)
        // The sender attribute is a JSON object of the member's id and name and the given role.
        message.setAttribute("sender", JSONObject().put("userId", userId).put("userName", userName).put("userRole", role))
        message.chatType = EMMessage.ChatType.ChatRoom
        chat!!.chatManager().sendMessage(message)
    }

    fun close() {
        leave()
        chat?.logout(true, callback())
    }

    /**
     * Chat results are ignored, so failures of login or logout do not fail the test.
     */
    private fun callback() = object : EMCallBack {
        override fun onSuccess() {}
        override fun onError(code: Int, error: String) {}
    }
}

/**
 * Runs the main looper, moving its clock on, until [done] holds: screens that batch their updates
 * with a delay (the member list does every 500 ms) get to them.
 */
fun waitAdvancing(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
    // The deadline is on the wall clock; the looper's simulated clock is moved separately, by 50
    // ms each step.
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The short real sleep lets work on other threads, such as network replies, progress.
        Thread.sleep(10)
    }
    // A last idle runs anything the final step queued before the check.
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue("not reached: $what", done())
}
