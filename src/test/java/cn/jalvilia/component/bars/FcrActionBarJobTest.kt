/*
 * Taps each button of the tablet action bar in a joined room and waits for its effect. The
 * microphone and camera taps must open those devices in the media control. Share, members, chat
 * and more must each bring up their screen in the room's parent fragment manager.
 */
package cn.jalvilia.component.bars

import android.view.View
import cn.jalvilia.chat.FcrChatDialogFragment
import cn.jalvilia.component.members.FcrUIMemberListWrapperFragment
import cn.jalvilia.component.more.FcrUIMoreSettingsFragment
import cn.jalvilia.ui.R
import cn.jalvilia.ui.RoomUiTestSupport.find
import cn.jalvilia.ui.RoomUiTestSupport.launch
import cn.jalvilia.ui.RoomUiTestSupport.waitFor
import cn.jalvilia.ui.room.share.FcrShareFragment
import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import replacement.room.RoomServer

/** The action bar of a joined room (tablet, portrait): each button reaches its action. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w800dp-h1280dp-port")
class FcrActionBarJobTest {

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
    fun micCameraShareMembersChatAndMoreReachTheirActions() {
        val scene = launch(server, "room-bar", "u-host", "Hana")
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        val room = scene.roomFragment()!!
        // All buttons are found inside the pad component of the action bar.
        val bar = room.binding.actionBar.requireViewById<View>(R.id.fcr_action_bar_pad_component)
        // Device states are read from the room's media control, not from the buttons.
        val media = room.coreEngine.getMobileMediaControl()
        val screens = room.parentFragmentManager

        bar.requireViewById<View>(R.id.fl_microphone).performClick()
        waitFor("microphone open") {
            // Waiting on the device state means the next tap starts only after the microphone has
            // opened.
            media.getDeviceState(FcrDeviceType.MICROPHONE) == AgoraRteMediaSourceState.OPEN
        }
        Thread.sleep(600) // the bar drops taps closer together than the fast-click guard
        bar.requireViewById<View>(R.id.iv_camera).performClick()
        waitFor("camera open") {
            media.getDeviceState(FcrDeviceType.CAMERA) == AgoraRteMediaSourceState.OPEN
        }

        bar.requireViewById<View>(R.id.ll_share).performClick()
        // Each screen is waited for before the next tap, so a tap cannot land while the previous
        // screen is still opening.
        waitFor("share panel shown") { screens.find(FcrShareFragment::class.java) != null }
        bar.requireViewById<View>(R.id.iv_people).performClick()
        waitFor("member list shown") { screens.find(FcrUIMemberListWrapperFragment::class.java) != null }
        bar.requireViewById<View>(R.id.iv_chat).performClick()
        // The chat dialog is looked up by its tag rather than by class.
        waitFor("chat shown") { screens.findFragmentByTag("FcrChatDialogFragment") is FcrChatDialogFragment }
        bar.requireViewById<View>(R.id.iv_more).performClick()
        waitFor("more settings shown") { screens.find(FcrUIMoreSettingsFragment::class.java) != null }
        // Closing the scene ends the room before the server stops in the after-step.
        scene.close()
    }
}
