/*
 * Runs the core engine end to end against a RoomServer started fresh for each test. The tests
 * cover room info after joining, the error code for a wrong password, and chat between a room
 * control and separate chat clients. They also cover failures for room actions made before login
 * or before joining. Every engine and chat client a test creates goes into the fields, so
 * stopServer can log the clients out and release the engines before it stops the server. All
 * waiting goes through CoreTestRoom, so each asynchronous step has finished on the main looper
 * before the next assertion.
 */
package io.agora.agoracore.core2

import com.hyphenate.EMCallBack
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMChatRoom
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMOptions
import io.agora.agoracore.core2.bean.FcrRoomType
import io.agora.agoracore.core2.control.FcrBaseRoomControlImpl
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.core2.control.chat.FcrChatRoomConnectionState
import io.agora.agoracore.core2.control.chat.FcrChatRoomControlObserver
import io.agora.agoracore.core2.control.chat.FcrChatRoomReceiveBaseMessage
import io.agora.agoracore.core2.control.chat.FcrChatRoomReceiveTextMessage
import io.agora.agoracore.core2.control.chat.FcrChatRoomSendTextMessage
import io.agora.agoracore.core2.control.chat.FcrChatRoomUserInfo
import io.agora.agoracore.rte2.code.ErrorCodeManager
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.code.ErrorCodeService
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.obs.FcrCallback
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import replacement.room.RoomServer
import java.util.concurrent.CopyOnWriteArrayList

/** The core engine against the room replacement server and the stand-ins, as the room UI drives it. */
@RunWith(RobolectricTestRunner::class)
class FcrCoreEngineRoomTest {

    private lateinit var server: RoomServer
    /**
     * Filled with every engine a test creates, so teardown releases them even when the test fails
     * partway.
     */
    private val engines = mutableListOf<FcrCoreEngine>()
    private val chatClients = mutableListOf<EMClient>()

    @Before
    fun startServer() {
        server = RoomServer().start()
    }

    @After
    fun stopServer() {
        // The logout result is ignored, so an error from one client does not stop the remaining
        // cleanup.
        chatClients.forEach { it.logout(true, object : EMCallBack {
            override fun onSuccess() {}
            override fun onError(code: Int, error: String) {}
        }) }
        CoreTestRoom.release(*engines.toTypedArray())
        server.stop()
    }

    /** Ann, granted host of [room] (password 246810), logs in and enters it with [password]. */
    private fun enter(room: String, password: String?) =
        server.grant(CoreTestRoom.APP_ID, room, "Weekly sync", "246810", "ann", "Ann", "host").let { token ->
            val engine = CoreTestRoom.engine(server, "ann", token).also { engines += it }
            // Login must complete before join; joiningBeforeLoginFailsInsteadOfWaitingForever
            // covers the reverse order.
            CoreTestRoom.login(engine)
            CoreTestRoom.join(engine, room, "Ann", AgoraRteRole.HOST, token, password)
        }

    @Test
    fun engineJoinsTheMainRoomAndReportsTheRoomInfoTheServerHolds() {
        val result = enter("room-info", "246810")

        assertTrue(result.msg, result.isSuccessful)
        val control = result.data!!
        assertTrue(control is FcrMainRoomControl)
        // The room name is passed only to grant, never to the join options, so its match shows
        // that the room info comes from the server.
        val info = control.getRoomInfo()
        assertEquals("room-info", info.roomId)
        assertEquals("Weekly sync", info.roomName)
        assertEquals("246810", info.password)
        assertEquals(FcrRoomType.MAIN_ROOM, info.roomType)
        assertEquals("ann", control.getUserControl()?.getLocalUser()?.userId)
    }

    @Test
    fun wrongPasswordSurfacesAsTheErrorTheRoomScreenShows() {
        // grant sets the room's password to 246810, so 000000 does not match.
        val result = enter("room-locked", "000000")

        assertFalse(result.isSuccessful)
        assertNull(result.data)
        // FcrUISceneErrorTips shows its wrong-password text for this code.
        assertEquals(732403101, result.code)
    }

    @Test
    fun chatMessageReachesAnotherUserOfTheRoomWithItsExtras() {
        val control = enter("room-chat", "246810").data!!
        val chat = control.getChatRoomControl()!!
        // The chat connection is not assumed ready when the join returns; the test waits for
        // CONNECTED before it observes or sends.
        CoreTestRoom.waitFor { chat.getConnectionState() == FcrChatRoomConnectionState.CONNECTED }
        val received = CopyOnWriteArrayList<FcrChatRoomReceiveTextMessage>()
        chat.addObserver(object : FcrChatRoomControlObserver {
            override fun onTextMessageReceived(roomId: String, message: FcrChatRoomReceiveTextMessage) {
                // Drops Ann's own messages, so the list holds only what other users send.
                if (message.from.userId != "ann") received += message
            }
        })
        // Bob and Carol are two more clients of the chat service in the same chat room.
        val chatRoomId = (control as FcrBaseRoomControlImpl<*>).rteScene
            .getScenePropertiesByKeyPath("widgets.easemobIM.extra.chatRoomId") as String
        // chatRoomId is read from the scene properties at widgets.easemobIM.extra.chatRoomId, so
        // Bob and Carol join the chat room that belongs to this room.
        val bob = chatClient("bob", chatRoomId)
        val carol = chatClient("carol", chatRoomId)

        // A private message from Ann (the core) to Bob carries her extras and the private flag.
        val bobUser = FcrChatRoomUserInfo("bob", "Bob", AgoraRteRole.PARTICIPANT.index)
        var sent: Any? = null
        // The map is the message's extras and the user list names its recipients; only Bob is
        // listed, so Carol must receive nothing.
        chat.sendMessage(FcrChatRoomSendTextMessage(mapOf("mention" to "bob"), arrayListOf(bobUser), "see the agenda"),
            object : FcrCallback<FcrChatRoomReceiveBaseMessage> {
                override fun onSuccess(res: FcrChatRoomReceiveBaseMessage?) {
                    sent = res
                }

                override fun onFailure(error: AgoraRteError) {
                    sent = error
                }
            })
        // Waits for both the send callback and Bob's copy, since a successful send callback alone
        // does not show that delivery happened.
        CoreTestRoom.waitFor { sent != null && bob.second.isNotEmpty() }
        assertTrue(sent is FcrChatRoomReceiveTextMessage)
        val toBob = bob.second.single()
        // isPrivate is 1 because a recipient was named, and the sender attribute is a JSON object
        // holding Ann's user id.
        assertEquals(1, toBob.getIntAttribute("isPrivate"))
        assertEquals("bob", toBob.ext()["mention"])
        assertEquals("ann", toBob.getJSONObjectAttribute("sender").getString("userId"))
        assertTrue(carol.second.isEmpty())

        // A message without its sender's info is not passed on; Bob's public reply reaches Ann's room
        // control as a public message with his extras.
        val anonymous = EMMessage.createTextSendMessage("who am I", chatRoomId)
        anonymous.chatType = EMMessage.ChatType.ChatRoom
        // Sent with no sender attribute, so Ann's observer must never see it; received.single()
        // below fails if it was delivered.
        bob.first.chatManager().sendMessage(anonymous)
        val reply = EMMessage.createTextSendMessage("thanks", chatRoomId)
        reply.setAttribute("sender", JSONObject().put("userId", "bob").put("userName", "Bob").put("userRole", 2))
        // mood is an extra alongside sender, so it must come through in the received message's
        // properties.
        reply.setAttribute("mood", "glad")
        reply.chatType = EMMessage.ChatType.ChatRoom
        bob.first.chatManager().sendMessage(reply)
        // Waits for the first message from someone other than Ann; the anonymous message was sent
        // earlier, so if it were passed on, single() would fail.
        CoreTestRoom.waitFor { received.isNotEmpty() }
        val fromBob = received.single()
        assertEquals("thanks", fromBob.content)
        assertFalse(fromBob.isPrivate)
        assertEquals("bob", fromBob.from.userId)
        assertEquals("glad", fromBob.properties?.get("mood"))
    }

    @Test
    fun roomActionsBeforeTheSceneJoinFailWithTheClientRoomError() {
        // This test never joins a room, so the room control can exist only after login.
        val token = server.grant(CoreTestRoom.APP_ID, "room-early", "Weekly sync", "246810", "ann", "Ann", "host")
        val engine = CoreTestRoom.engine(server, "ann", token).also { engines += it }
        // Before login there is no room control at all.
        assertNull(engine.createMainRoomControl("room-early"))
        CoreTestRoom.login(engine)
        val control = engine.createMainRoomControl("room-early")!!

        var error: AgoraRteError? = null
        // The control's scene was never joined, so this update must fail on the client side.
        control.updateRoomProperties(mapOf("topic" to "budget"), null, object : FcrCallback<Any> {
            override fun onSuccess(res: Any?) {}

            override fun onFailure(e: AgoraRteError) {
                error = e
            }
        })

        // The error is read without waitFor, so the failure callback has to run inside
        // updateRoomProperties itself; the expected code comes from ErrorCodeManager.getCode with
        // the client service, the room module and 0.
        assertEquals(ErrorCodeManager.getCode(ErrorCodeService.Fcr_Client, ErrorCodeModule.Fcr_Room, 0), error?.code)
    }

    @Test
    fun joiningBeforeLoginFailsInsteadOfWaitingForever() {
        val token = server.grant(CoreTestRoom.APP_ID, "room-no-login", "Weekly sync", "246810", "ann", "Ann", "host")
        val engine = CoreTestRoom.engine(server, "ann", token).also { engines += it }

        // With no login the join must still finish; otherwise CoreTestRoom.join would fail its
        // 8-second wait.
        val result = CoreTestRoom.join(engine, "room-no-login", "Ann", AgoraRteRole.HOST, token, "246810")

        assertFalse(result.isSuccessful)
        assertNull(result.data)
    }

    /**
     * Creates another chat client using the app key of the shared EMClient instance, logs it in as
     * user and joins the chat room; every message its listener receives is added to the returned
     * list.
     */
    private fun chatClient(user: String, chatRoomId: String): Pair<EMClient, CopyOnWriteArrayList<EMMessage>> {
        val client = EMClient().also { chatClients += it }
        client.init(RuntimeEnvironment.getApplication(), EMOptions().apply { setAppKey(EMClient.getInstance().options.appKey) })
        val messages = CopyOnWriteArrayList<EMMessage>()
        client.chatManager().addMessageListener { messages.addAll(it) }
        // Login and join failures throw from their callbacks, so broken setup surfaces as an error
        // instead of an empty message list.
        client.loginWithToken(user, "token-$user", object : EMCallBack {
            override fun onSuccess() {}
            override fun onError(code: Int, error: String) = throw AssertionError(error)
        })
        client.chatroomManager().joinChatRoom(chatRoomId, object : EMValueCallBack<EMChatRoom> {
            override fun onSuccess(value: EMChatRoom?) {}
            override fun onError(error: Int, errorMsg: String) = throw AssertionError(errorMsg)
        })
        return client to messages
    }
}
