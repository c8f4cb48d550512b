/*
 * Drives room entry end to end under Robolectric. Each test starts its own RoomServer, launches a
 * scene with RoomUiTestSupport.launch and runs the main looper until the room fragment has a view
 * or a failure is reported. The phone and tablet cases differ only in the screen qualifiers, which
 * select FcrPhoneRoomFragment or FcrPadRoomFragment. The refused case reads the observer's
 * failure, then passes that error to FcrUISceneErrorTips to check the toast it raises.
 */
package cn.jalvilia.ui

import android.view.View
import cn.jalvilia.scene.FcrSceneRoomManager
import cn.jalvilia.scene.FcrUIResource
import cn.jalvilia.scene.FcrUISceneErrorTips
import cn.jalvilia.ui.RoomUiTestSupport.launch
import cn.jalvilia.ui.RoomUiTestSupport.waitFor
import cn.jalvilia.ui.room.pad.FcrPadRoomFragment
import cn.jalvilia.ui.room.phone.FcrPhoneRoomFragment
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import replacement.room.RoomServer

/** Entering a room from the SDK bridge's launch, on a phone and on a tablet, and a refused entry. */
@RunWith(RobolectricTestRunner::class)
class FcrRoomEntryTest {

    /**
     * A new server per test, so rooms granted in one test never carry into the next.
     */
    private lateinit var server: RoomServer

    @Before
    fun startServer() {
        server = RoomServer().start()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun enterRoomOnPhoneShowsPhoneRoomScreen() {
        val scene = launch(server, "room-phone", "u-ann", "Ann")
        waitFor("main room shown") { scene.roomFragment()?.view != null }

        val room = scene.roomFragment()!!
        assertTrue(room is FcrPhoneRoomFragment)
        assertEquals(listOf("room-phone"), scene.events.launched)
        assertEquals("room-phone", FcrSceneRoomManager.getMainRoomId())
        assertEquals(View.VISIBLE, room.binding.roomWindow.visibility)
        scene.close()
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun enterRoomOnTabletShowsPadRoomScreen() {
        val scene = launch(server, "room-pad", "u-bob", "Bob")
        waitFor("main room shown") { scene.roomFragment()?.view != null }

        val room = scene.roomFragment()!!
        assertTrue(room is FcrPadRoomFragment)
        // Only the tablet layout has the chat side panel.
        assertTrue(room.binding.fcrChatMsgTablet != null)
        scene.close()
    }

    @Test
    fun enterRoomWithAnEmptySoundEffectListShowsTheRoom() {
        // An empty sound-effect array in the resource must not stop the room from showing; the
        // test passes once the wait succeeds.
        val scene = launch(server, "room-quiet", "u-dee", "Dee", resource = FcrUIResource(null, null, emptyArray()))
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        scene.close()
    }

    @Test
    fun wrongRoomPasswordEndsWithTheWrongPasswordMessage() {
        // The room is made with one password and the user types another, so the entry is reported
        // through onLaunchFailure rather than ending in a shown room.
        val scene = launch(server, "room-locked", "u-cid", "Cid", AgoraRteRole.PARTICIPANT,
            roomPassword = "2468", password = "1357")
        waitFor("entry refused") { scene.events.failures.isNotEmpty() }

        val error = scene.events.failures.single()
        assertEquals(732403101, error.code)
        // On refusal the scene activity finishes itself; the error tip is then raised by hand on
        // that finishing activity.
        assertTrue(scene.activity.isFinishing)
        FcrUISceneErrorTips().handleError(scene.activity, error)
        // Runs the looper so the toast that handleError posts is shown before its text is read.
        RoomUiTestSupport.idle()
        assertEquals(scene.activity.getString(R.string.fmt_meeting_creatpage_popup_label_wrong_room_password),
            ShadowToast.getTextOfLatestToast())
        scene.close()
    }
}
