/*
 * Exercises the local media controls of one host. The setup launches "u-ann" into "room-media" and
 * waits for the room screen. Each test taps real views, then polls the engine's mobile media
 * control or the room's stream control until the expected state appears. Taps go through
 * RoomUiTestSupport.tap, which sleeps past the screens' double-tap guard, so two taps on the same
 * button count as two separate toggles. The room and user ids passed to launch must match the ones
 * used in the stream lookups here.
 */
package cn.jalvilia.ui

import android.view.TextureView
import android.view.View
import cn.jalvilia.component.bars.FcrUISpeakerSwitchFragment
import cn.jalvilia.component.bars.actionbar.FcrActionBarPhoneComponent
import cn.jalvilia.component.bars.statusbar.FcrStatusBarPhoneVerticalComponent
import cn.jalvilia.component.details.FcrNetworkStatusComponent
import cn.jalvilia.component.details.FcrUIRoomDetailFragment
import cn.jalvilia.ui.RoomUiTestSupport.find
import cn.jalvilia.ui.RoomUiTestSupport.launch
import cn.jalvilia.ui.RoomUiTestSupport.tap
import cn.jalvilia.ui.RoomUiTestSupport.viewsOf
import cn.jalvilia.ui.RoomUiTestSupport.waitFor
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.ui.room.share.FcrMainRoomSharePermissionComponent
import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.agoracore.rte2.pub.bean.AgoraAudioOutputRouting
import io.agora.agoracore.rte2.pub.bean.AgoraRtcCameraPosition
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import replacement.room.RoomServer

/** The local devices of a room user: mic, camera and preview, speaker route, screen share, network. */
@RunWith(RobolectricTestRunner::class)
class FcrRoomMediaTest {

    private lateinit var server: RoomServer
    /**
     * Set in enter and closed in leave before the server stops, so the engine has released its
     * clients before the next test launches.
     */
    private lateinit var scene: RoomUiTestSupport.Scene

    @Before
    fun enter() {
        server = RoomServer().start()
        scene = launch(server, "room-media", "u-ann", "Ann")
        waitFor("main room shown") { scene.roomFragment()?.view != null }
    }

    @After
    fun leave() {
        scene.close()
        server.stop()
    }

    /**
     * Looked up on every call rather than kept, so each check walks the room fragment's current
     * view.
     */
    private fun room() = scene.roomFragment()!!.requireView()

    /**
     * This is the user's camera stream from the room's stream control. If the room, its streams or
     * a camera stream is absent, the !! or first throws. That throw ends waitFor's loop at once
     * instead of being retried.
     */
    private fun localStream() = FcrRoomControlManager.getRoomControl("room-media")!!.getStreamControl()!!
        .getStreamsByUserId("u-ann")!!.first { it.videoSourceType == AgoraRteVideoSourceType.CAMERA }

    @Test
    fun micAndCameraTurnOnAndOffAndTheCameraSwitchesWithItsPreview() {
        val media = scene.activity.engine.getMobileMediaControl()
        val bar = viewsOf(room(), FcrActionBarPhoneComponent::class.java).single()

        // llUnmute is a toggle: the first tap opens the microphone and the second closes it.
        tap(bar.binding.llUnmute)
        waitFor("mic on") { media.getDeviceState(FcrDeviceType.MICROPHONE) == AgoraRteMediaSourceState.OPEN }
        // Both the device state and the camera stream's audio source state must become OPEN; the
        // second shows the change reached the room's stream.
        waitFor("mic stream open") { localStream().audioSourceState == AgoraRteMediaSourceState.OPEN }
        tap(bar.binding.llUnmute)
        waitFor("mic off") { media.getDeviceState(FcrDeviceType.MICROPHONE) == AgoraRteMediaSourceState.CLOSE }

        tap(bar.binding.llStopVideo)
        waitFor("camera on") { media.getDeviceState(FcrDeviceType.CAMERA) == AgoraRteMediaSourceState.OPEN }
        // A TextureView anywhere under the room view is taken as the local camera preview being
        // rendered.
        waitFor("local preview") { viewsOf(room(), TextureView::class.java).isNotEmpty() }

        // Kept so the switch can be checked as a flip: FRONT must become BACK, and any other
        // position must become FRONT.
        val position = media.getCameraPosition()
        val statusBar = viewsOf(room(), FcrStatusBarPhoneVerticalComponent::class.java).single()
        tap(statusBar.findViewById<View>(R.id.iv_camera_switch))
        waitFor("camera switched") { media.getCameraPosition() != position }
        assertEquals(if (position == AgoraRtcCameraPosition.FRONT) AgoraRtcCameraPosition.BACK else AgoraRtcCameraPosition.FRONT,
            media.getCameraPosition())

        tap(bar.binding.llStopVideo)
        waitFor("camera off") { media.getDeviceState(FcrDeviceType.CAMERA) == AgoraRteMediaSourceState.CLOSE }
    }

    @Test
    fun speakerRouteIsChosenFromTheStatusBar() {
        val media = scene.activity.engine.getMobileMediaControl()
        val statusBar = viewsOf(room(), FcrStatusBarPhoneVerticalComponent::class.java).single()

        tap(statusBar.findViewById<View>(R.id.iv_select_speaker))
        // The speaker chooser is a fragment in the room fragment's parent manager. It is looked up
        // again after each tap on the speaker icon, so the row tapped belongs to the sheet that
        // tap opened.
        var sheet = scene.roomFragment()!!.parentFragmentManager.find(FcrUISpeakerSwitchFragment::class.java)!!
        tap(sheet.requireView().findViewById<View>(R.id.ll_receiver))
        waitFor("earpiece") { media.getAudioOutputRouting() == AgoraAudioOutputRouting.EARPIECE }

        tap(statusBar.findViewById<View>(R.id.iv_select_speaker))
        sheet = scene.roomFragment()!!.parentFragmentManager.find(FcrUISpeakerSwitchFragment::class.java)!!
        tap(sheet.requireView().findViewById<View>(R.id.ll_speaker))
        waitFor("speaker") { media.getAudioOutputRouting() == AgoraAudioOutputRouting.SPEAKER }
        // Choosing the speaker row must also report the speaker as enabled, not only change the
        // routing.
        assertTrue(media.isSpeakerEnabled())
    }

    @Test
    fun screenShareStartsAndStops() {
        val bar = viewsOf(room(), FcrActionBarPhoneComponent::class.java).single()
        tap(bar.binding.ivShare)
        // Searched from the window's decor view, which includes views outside the room fragment's
        // own tree; single() requires exactly one panel.
        val panel = viewsOf(scene.activity.window.decorView, FcrMainRoomSharePermissionComponent::class.java).single()
        tap(panel.findViewById<View>(R.id.screenShareBtn))

        // A lambda, so each poll reads the current stream list; a user with no streams counts as
        // an empty list.
        val streams = { FcrRoomControlManager.getRoomControl("room-media")!!.getStreamControl()!!.getStreamsByUserId("u-ann") ?: emptyList() }
        waitFor("screen stream shared") { streams().any { it.videoSourceType == AgoraRteVideoSourceType.SCREEN } }
        assertEquals(AgoraRteMediaSourceState.OPEN, scene.activity.engine.getMobileMediaControl().getScreenCaptureState())

        // While sharing, the share button opens the panel again, where the screen button stops it.
        tap(bar.binding.ivShare)
        // last() takes the panel found latest in the tree walk, so an earlier panel still attached
        // does not fail the lookup the way single() would.
        tap(viewsOf(scene.activity.window.decorView, FcrMainRoomSharePermissionComponent::class.java).last()
            .findViewById<View>(R.id.screenShareBtn))
        waitFor("screen stream removed") { streams().none { it.videoSourceType == AgoraRteVideoSourceType.SCREEN } }
        // Only "not OPEN" is required after stopping, so any other capture state passes.
        assertNotEquals(AgoraRteMediaSourceState.OPEN, scene.activity.engine.getMobileMediaControl().getScreenCaptureState())
    }

    @Test
    fun networkStatusFollowsTheEnginesQualityReports() {
        val statusBar = viewsOf(room(), FcrStatusBarPhoneVerticalComponent::class.java).single()
        tap(statusBar.findViewById<View>(R.id.v_meeting_info_cover))
        // Tapping the meeting-info cover opens the detail fragment in the parent manager; the !!
        // fails the test if it is not there right after the tap.
        val details = scene.roomFragment()!!.parentFragmentManager.find(FcrUIRoomDetailFragment::class.java)!!
        // The second tab is the network one.
        details.binding.tabLayout.getTabAt(1)!!.select()
        waitFor("network page shown") { viewsOf(details.requireView(), FcrNetworkStatusComponent::class.java).isNotEmpty() }
        val network = viewsOf(details.requireView(), FcrNetworkStatusComponent::class.java).single()
        val good = scene.activity.getString(R.string.fmt_networkstatus_window_rate_good)
        // Passes once the engine's quality reports have set the status text to the "good" string;
        // before that the text may be anything.
        waitFor("quality report shown") { network.findViewById<android.widget.TextView>(R.id.tv_network_status_value)!!.text.toString() == good }
        assertEquals(View.VISIBLE, network.visibility)
    }
}
