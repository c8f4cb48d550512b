/*
 * Checks that a participant's chat input gives way to the forbidden notice once the host turns
 * chat off for participants. The host acts as a remote member through the room service. The test
 * also checks that the chat view model then allows neither public nor private sending.
 */
package cn.jalvilia.chat

import android.view.View
import cn.jalvilia.chat.component.FcrChatMsgViewModelFactory
import cn.jalvilia.component.more.FcrUIChatLimit
import cn.jalvilia.ui.R
import cn.jalvilia.ui.RoomUiTestSupport
import cn.jalvilia.ui.RoomUiTestSupport.launch
import cn.jalvilia.ui.RoomUiTestSupport.waitFor
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import replacement.room.RoomServer

/** The host turns chat off for participants: a participant's input gives way to the notice. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w800dp-h1280dp-port")
class FcrChatPermissionJobTest {

    private lateinit var server: RoomServer
    private lateinit var host: RemoteMember

    @Before
    fun startServer() {
        server = RoomServer().start()
        // The host exists only on the service side; the local screens belong to participant Pat.
        host = RemoteMember(server, RoomUiTestSupport.APP_ID, "room-limit", "u-host", "Hana", "host")
    }

    @After
    fun stopServer() {
        host.close()
        server.stop()
    }

    @Test
    fun chatOffForParticipantsStopsTheirSending() {
        // The host enters first, so the participant joins a room that already has a host.
        assertEquals(0, host.enter())
        val scene = launch(server, "room-limit", "u-pat", "Pat", AgoraRteRole.PARTICIPANT)
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        val room = scene.roomFragment()!!
        room.binding.actionBar.requireViewById<View>(R.id.fcr_action_bar_pad_component)
            .requireViewById<View>(R.id.iv_chat).performClick()
        waitFor("chat shown") { room.parentFragmentManager.findFragmentByTag("FcrChatDialogFragment")?.view != null }
        val input = (room.parentFragmentManager.findFragmentByTag("FcrChatDialogFragment") as FcrChatDialogFragment)
            .binding.fcrChatSendComponent
        // Both views are looked up once and their visibility is polled; one must be shown while
        // the other is gone.
        val send = input.requireViewById<View>(R.id.cl_chat_send_component)
        val forbidden = input.requireViewById<View>(R.id.cl_chat_forbidden_component)
        // Chat is open before the host's request, so the later switch is caused by that request.
        waitFor("participant may chat") { send.visibility == View.VISIBLE && forbidden.visibility == View.GONE }

        // The request the host's chat setting sends for "no one" (FcrUIChatLimit.setupType).
        host.call("PUT", host.roomPath("security/chat/0"), mapOf(
            "targetRoles" to listOf("participant"),
            "payload" to FcrChatPayloadUtils.getChatPayloadMap(FcrUIChatLimit.LimitType.LIMIT)
        ))

        // The change reaches the local screen only through the room service; the test calls
        // nothing on the screen itself.
        waitFor("input replaced by the notice") { send.visibility == View.GONE && forbidden.visibility == View.VISIBLE }
        val permission = FcrChatMsgViewModelFactory.getViewModel("room-limit").chatPermission.value!!
        assertTrue(!permission.allowSendPublic && !permission.allowSendPrivate)
        scene.close()
    }
}
