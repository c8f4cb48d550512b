/*
 * A Robolectric test in which the host starts, pauses, resumes and stops cloud recording, first
 * from the More page and then from the recording panel. Each step is checked against the room
 * control's recording state and, where the screen shows it, against the status bar's REC badge or
 * the panel's status text. The test closes its own scene; the teardown only stops the server.
 */
package cn.jalvilia.component.cloudrecord

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.component.more.FcrUIMoreSettingsFragment
import cn.jalvilia.ui.R
import cn.jalvilia.ui.RoomUiTestSupport.find
import cn.jalvilia.ui.RoomUiTestSupport.launch
import cn.jalvilia.ui.RoomUiTestSupport.waitFor
import cn.jalvilia.ui.room.FcrRoomControlManager
import io.agora.agoracore.core2.bean.FcrRecordingState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import replacement.room.RoomServer

/** Cloud recording of a joined room, driven by the host from the More page and the recording panel. */
@RunWith(RobolectricTestRunner::class)
class FcrCloudRecordingJobTest {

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
    fun recordingStartsPausesAndStopsAndTheRoomShowsIt() {
        val scene = launch(server, "room-rec", "u-host", "Hana")
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        val room = scene.roomFragment()!!
        val control = FcrRoomControlManager.getRoomControl("room-rec")!!
        // The badge sits inside the portrait phone status bar, so it is fetched through that
        // container, once, before any tap.
        val recBadge = room.binding.statusBar.requireViewById<View>(R.id.status_bar_phone_vertical)
            .requireViewById<View>(R.id.tv_rec)

        // More -> "Cloud recording"
        room.binding.actionBar.requireViewById<View>(R.id.ll_more).performClick()
        waitFor("more page shown") { room.parentFragmentManager.find(FcrUIMoreSettingsFragment::class.java)?.view != null }
        val title = scene.activity.getString(R.string.fmt_record_button_Cloudrecording)
        lateinit var recordItem: View
        // The options are a RecyclerView that fills after the page shows. Each poll rereads the
        // current children and matches a row by its title text; while the list is absent,
        // childCount counts as 0.
        waitFor("record option listed") {
            val list = room.parentFragmentManager.find(FcrUIMoreSettingsFragment::class.java)!!
                .requireView().findViewById<RecyclerView>(R.id.rv_more_options)
            (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }
                .firstOrNull { it.requireViewById<TextView>(R.id.tv_more_option).text.toString() == title }
                ?.also { recordItem = it } != null
        }
        // The tap goes to the row's fl_more_option container, not to the title text.
        recordItem.requireViewById<View>(R.id.fl_more_option).performClick()
        waitFor("recording") { control.getCloudRecordingState() == FcrRecordingState.STARTED }
        waitFor("status bar shows it") { recBadge.visibility == View.VISIBLE }

        // The recording panel shows it; its chevron opens the buttons.
        val panel = room.binding.cloudRecordStateView
        val status = panel.requireViewById<TextView>(R.id.cloud_record_status_textview)
        val startPause = panel.requireViewById<TextView>(R.id.start_pause_text)
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(scene.activity.getString(R.string.fmt_record_tips_Cloudrecording), status.text.toString())
        // The panel's buttons start folded. A tap on the chevron opens them, and the start/pause
        // text then names what its next tap will do.
        panel.requireViewById<View>(R.id.chevron_icon_click_view).performClick()
        assertEquals(scene.activity.getString(R.string.fmt_record_button_pauserecording), startPause.text.toString())
        panel.requireViewById<View>(R.id.start_pause).performClick()
        waitFor("paused") { control.getCloudRecordingState() == FcrRecordingState.PAUSED }
        // Checked right after the state wait, without polling: the badge is hidden by the time the
        // state reads PAUSED.
        assertEquals(View.GONE, recBadge.visibility)
        waitFor("panel reads paused") { status.text.toString() == scene.activity.getString(R.string.fmt_record_tips_recordingpaused) }

        // The chevron is tapped again before the next action, and the button now offers the
        // restore wording.
        panel.requireViewById<View>(R.id.chevron_icon_click_view).performClick()
        assertEquals(scene.activity.getString(R.string.fmt_record_button_Cloudrecording_restore), startPause.text.toString())
        panel.requireViewById<View>(R.id.start_pause).performClick()
        waitFor("resumed") { control.getCloudRecordingState() == FcrRecordingState.STARTED }
        waitFor("panel reads recording") { status.text.toString() == scene.activity.getString(R.string.fmt_record_tips_Cloudrecording) }

        panel.requireViewById<View>(R.id.stop).performClick()
        // Stopping asks first. The confirm dialog is the latest Robolectric dialog, and its
        // btn_second goes on with the stop.
        waitFor("asked to confirm") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btn_second).performClick()
        waitFor("stopped") { control.getCloudRecordingState() == FcrRecordingState.STOPPED }
        scene.close()
    }
}
