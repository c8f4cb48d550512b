/*
 * Robolectric tests for leaving a room from the top bar, seen from both sides. A RemoteMember
 * plays the other person on the RoomServer, while the local scene's exits are read from
 * scene.events. The scene and member helpers record what they open, so stopServer closes every
 * scene, then every member, then the server. A leave is checked locally by its exit reason and
 * remotely by what the server pushes to the member, through sawOffline.
 */
package cn.jalvilia.component.leave

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.chat.RemoteMember
import cn.jalvilia.scene.FcrUIExitReason
import cn.jalvilia.ui.R
import cn.jalvilia.ui.RoomUiTestSupport
import cn.jalvilia.ui.RoomUiTestSupport.find
import cn.jalvilia.ui.RoomUiTestSupport.launch
import cn.jalvilia.ui.RoomUiTestSupport.waitFor
import cn.jalvilia.ui.room.FcrRoomControlManager
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import replacement.room.RoomServer

/**
 * Leaving a joined room from the status bar's leave button (phone, portrait). Each scene still open in the JVM
 * reports an exit to every observer, so the exits are compared without repeats.
 */
@RunWith(RobolectricTestRunner::class)
class FcrLeaveJobTest {

    private lateinit var server: RoomServer
    /**
     * Every member and scene a test opens is kept here for stopServer, in the order they were
     * opened.
     */
    private val others = ArrayList<RemoteMember>()
    private val scenes = ArrayList<RoomUiTestSupport.Scene>()

    @Before
    fun startServer() {
        server = RoomServer().start()
    }

    /** Closes what the test opened (a scene's close waits for its engine's release). */
    @After
    fun stopServer() {
        // Scenes close before members, and both before the server they talk to.
        scenes.forEach { it.close() }
        others.forEach { it.close() }
        server.stop()
    }

    /**
     * The role defaults to HOST; the participant tests pass PARTICIPANT.
     */
    private fun scene(room: String, id: String, name: String, role: AgoraRteRole = AgoraRteRole.HOST) =
        launch(server, room, id, name, role).also { scenes.add(it) }

    /**
     * The member enters right away, and enter must return 0 or the test stops here.
     */
    private fun member(room: String, id: String, name: String, role: String) =
        RemoteMember(server, RoomUiTestSupport.APP_ID, room, id, name, role).also {
            others.add(it)
            assertEquals(0, it.enter())
        }

    /** The top bar's leave control. */
    private fun endMeeting(scene: RoomUiTestSupport.Scene): View =
        scene.roomFragment()!!.binding.statusBar.requireViewById<View>(R.id.status_bar_phone_vertical)
            .requireViewById<View>(R.id.fl_end_meeting)

    /** The word the user reads on the top bar's leave control. */
    private fun endMeetingWord(scene: RoomUiTestSupport.Scene) =
        RoomUiTestSupport.viewsOf(endMeeting(scene), TextView::class.java).single().text.toString()

    /** Opens the leave page and returns it once shown. */
    private fun openLeave(scene: RoomUiTestSupport.Scene): FcrUILeaveRoomFragment {
        val room = scene.roomFragment()!!
        endMeeting(scene).performClick()
        waitFor("leave page shown") { room.parentFragmentManager.find(FcrUILeaveRoomFragment::class.java)?.view != null }
        return room.parentFragmentManager.find(FcrUILeaveRoomFragment::class.java)!!
    }

    /**
     * Looks through this member's pushes under 20 for an offlineUsers list holding an entry with
     * the given userUuid.
     */
    private fun RemoteMember.sawOffline(userId: String) =
        pushed(20).any { data -> (data["offlineUsers"] as List<*>).any { (it as Map<*, *>)["userUuid"] == userId } }

    @Test
    fun participantLeavesTheRoom() {
        val host = member("room-leave", "u-host", "Hana", "host")
        val scene = scene("room-leave", "u-pat", "Pat", AgoraRteRole.PARTICIPANT)
        waitFor("main room shown") { scene.roomFragment()?.view != null }

        // Both a participant and a host see the same leave word on the top bar.
        assertEquals(scene.activity.getString(R.string.fcr_waitingroom_leave), endMeetingWord(scene))
        val leave = openLeave(scene)
        // A participant gets one button: leave.
        assertEquals(View.INVISIBLE, leave.binding.tvLeaveBtn2.visibility)
        // With only one button, tvLeaveBtn1 leaves the room without asking.
        leave.binding.tvLeaveBtn1.performClick()

        waitFor("scene left") { scene.events.exits.isNotEmpty() }
        // distinct folds the repeats that every open scene reports, leaving one LEAVEROOM.
        assertEquals(listOf(FcrUIExitReason.LEAVEROOM), scene.events.exits.distinct())
        waitFor("host told of the leave") { host.sawOffline("u-pat") }
    }

    @Test
    fun hostEndsTheRoomForAllAfterConfirming() {
        val guest = member("room-end", "u-pat", "Pat", "participant")
        val scene = scene("room-end", "u-host", "Hana")
        waitFor("main room shown") { scene.roomFragment()?.view != null }

        assertEquals(scene.activity.getString(R.string.fcr_waitingroom_leave), endMeetingWord(scene))
        val leave = openLeave(scene)
        leave.binding.tvLeaveBtn1.performClick() // end the meeting: asks first
        // After the first tap, the same button turns into the submit wording, and the second tap
        // ends the room.
        assertEquals(scene.activity.getString(R.string.fmt_toolbar_leave_room_end_submit), leave.binding.tvLeaveBtn1.text.toString())
        leave.binding.tvLeaveBtn1.performClick()

        waitFor("scene closed") { scene.events.exits.isNotEmpty() }
        assertEquals(listOf(FcrUIExitReason.CLOSEROOM), scene.events.exits.distinct())
        // The guest seeing its own id go offline shows that the server took everyone out, not just
        // the host.
        waitFor("everyone taken off") { guest.sawOffline("u-pat") }
    }

    @Test
    fun participantLeavesWhenTheHostEndsTheRoomForAll() {
        val host = member("room-ended", "u-host", "Hana", "host")
        val scene = scene("room-ended", "u-pat", "Pat", AgoraRteRole.PARTICIPANT)
        waitFor("main room shown") { scene.roomFragment()?.view != null }

        // The remote host ends the room with a direct server call; the answer's code must be 0.
        assertEquals(0, (host.call("PUT", host.roomPath("states/3"))["code"] as Number).toInt())
        waitFor("end notice shown") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(scene.activity.getString(R.string.fmt_toolbar_tips_leave_confirm_dialog_end_info),
            dialog.requireViewById<TextView>(R.id.tv_leave_info).text.toString())
        dialog.requireViewById<View>(R.id.tv_leave_confirm).performClick()

        // Here the scene's finishing activity is awaited instead of its exits, which are only
        // compared afterwards.
        waitFor("scene closed") { scene.activity.isFinishing }
        assertEquals(listOf(FcrUIExitReason.CLOSEROOM), scene.events.exits.distinct())
    }

    @Test
    fun hostHandsTheHostRoleOnBeforeLeaving() {
        val guest = member("room-hand", "u-pat", "Pat", "participant")
        val scene = scene("room-hand", "u-host", "Hana")
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        // Waits until the user control lists both people, so that leaving offers to hand the host
        // role to someone else.
        waitFor("guest listed") {
            FcrRoomControlManager.getRoomControl("room-hand")?.getUserControl()?.getUsers()?.size == 2
        }

        openLeave(scene).binding.tvLeaveBtn2.performClick() // leave, with someone else in the room
        waitFor("assign dialog shown") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.requireViewById<RecyclerView>(R.id.rv_leave_list)
        // Only the guest can take the role, so the list has exactly one row.
        waitFor("guest in the list") { list.childCount == 1 }
        list.getChildAt(0).performClick()
        dialog.requireViewById<View>(R.id.tv_leave_submit).performClick()

        // The hand-over counts once a push under 24 to the guest lists u-pat with the role host.
        waitFor("guest made host") {
            guest.pushed(24).any { data ->
                (data["users"] as List<*>).any { (it as Map<*, *>)["userUuid"] == "u-pat" && it["role"] == "host" }
            }
        }
        waitFor("scene left") { scene.events.exits.isNotEmpty() }
        assertEquals(listOf(FcrUIExitReason.LEAVEROOM), scene.events.exits.distinct())
    }
}
