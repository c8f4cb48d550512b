/*
 * Robolectric tests, run on a large portrait screen set by @Config, in which a host acts on remote
 * members and each effect is read back from the room control. openMemberList launches the host and
 * opens the list from the pad action bar. remote adds members, which must enter with code 0 and
 * are closed in stopServer. openMenu taps a member's row and waits for the menu, and dialogView
 * reads from the latest dialog. In the unmute test the host is remote, so its request goes out by
 * a direct server call and its answers are read from its pushes.
 */
package cn.jalvilia.component.members

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cn.jalvilia.chat.RemoteMember
import cn.jalvilia.chat.waitAdvancing
import cn.jalvilia.ui.R
import cn.jalvilia.ui.RoomUiTestSupport
import cn.jalvilia.ui.RoomUiTestSupport.find
import cn.jalvilia.ui.RoomUiTestSupport.launch
import cn.jalvilia.ui.RoomUiTestSupport.waitFor
import cn.jalvilia.ui.foundation.component.loading.FcrLoadingDialog
import cn.jalvilia.ui.room.FcrRoomControlManager
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import replacement.room.RoomServer
import java.util.UUID

/** A host acts on other members from the member list; the members see the effect. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w800dp-h1280dp-port")
class FcrHostActionsJobTest {

    private lateinit var server: RoomServer
    /**
     * Every remote member a test adds, so stopServer can close them before the server.
     */
    private val remotes = ArrayList<RemoteMember>()

    @Before
    fun startServer() {
        server = RoomServer().start()
    }

    @After
    fun stopServer() {
        remotes.forEach { it.close() }
        server.stop()
    }

    @Test
    fun hostMutesStopsVideoAndMutesEveryone() {
        // The list is opened before anyone else joins, so the later rows come only from the
        // remotes below.
        val (scene, screens) = openMemberList("room-media")
        remote("room-media", "u-bob", "Bob")
        remote("room-media", "u-carol", "Carol")
        val control = FcrRoomControlManager.getRoomControl("room-media")!!
        // As the host sees it: Bob's microphone on before the host acts on it.
        waitAdvancing("Bob's stream") { control.getStreamControl()?.getStreamsByUserId("u-bob")?.firstOrNull()?.isMicAudioEnable() == true }

        // One menu serves both the audio and the video tap; it is not reopened in between.
        val menu = openMenu(screens, "Bob")
        menu.binding.rlMemberSettingAudio.performClick()
        waitAdvancing("Bob muted") { !stream(control, "u-bob").isMicAudioEnable() }
        menu.binding.rlMemberSettingVideo.performClick()
        waitAdvancing("Bob's video stopped") { !stream(control, "u-bob").isCameraVideoEnable() }

        // Mute all asks first; Carol was never acted on, so her microphone going off shows the
        // mute reached everyone.
        list(screens)!!.binding.tvMembersMuteAll.performClick()
        dialogView(R.id.tv_members_mute_dialog_submit).performClick()
        waitAdvancing("Carol muted by mute all") { !stream(control, "u-carol").isMicAudioEnable() }
        scene.close()
    }

    @Test
    fun askToUnmuteIsAnsweredByTheMember() {
        // Here the host is the remote member and the local scene is the participant who is asked.
        val host = remote("room-ask", "u-host", "Hana", "host")
        val scene = launch(server, "room-ask", "u-pat", "Pat", AgoraRteRole.PARTICIPANT)
        waitFor("main room shown") { scene.roomFragment()?.view != null }

        val control = FcrRoomControlManager.getRoomControl("room-ask")!!

        // The host's request, as its member menu sends it, reaches the member as a dialog.
        ask(host, "u-pat")
        // The request counts as shown once the latest dialog has the cancel button.
        waitAdvancing("request shown") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_members_mute_dialog_cancel) != null }
        dialogView(R.id.tv_members_mute_dialog_cancel).performClick()
        // answers keeps every answer in order, so after the reject the list is just [2].
        waitAdvancing("rejected") { answers(host) == listOf(2) }
        // Rejecting leaves the microphone off.
        assertFalse(stream(control, "u-pat").isMicAudioEnable())

        ask(host, "u-pat")
        waitAdvancing("second request shown") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val submit = dialogView(R.id.tv_members_mute_dialog_submit) as TextView
        assertEquals("Unmute", submit.text.toString())
        submit.performClick()
        // The accept is added after the earlier reject.
        waitAdvancing("accepted") { answers(host) == listOf(2, 1) }
        waitAdvancing("Pat's microphone open") { stream(control, "u-pat").isMicAudioEnable() }
        scene.close()
    }

    @Test
    fun hostChangesRolesRenamesMovesAndRemoves() {
        val (scene, screens) = openMemberList("room-roles")
        val bob = remote("room-roles", "u-bob", "Bob")
        remote("room-roles", "u-carol", "Carol")
        remote("room-roles", "u-dave", "Dave")
        val users = FcrRoomControlManager.getRoomControl("room-roles")!!.getUserControl()!!

        // Making Bob co-host asks for confirmation; the second tap below takes the role back
        // without a dialog.
        openMenu(screens, "Bob").binding.rlMemberSettingJointHost.performClick()
        dialogView(R.id.tv_members_video_dialog_submit).performClick()
        waitAdvancing("Bob co-host") { users.getUser("u-bob")?.role == AgoraRteRole.COHOST }
        openMenu(screens, "Bob").binding.rlMemberSettingJointHost.performClick()
        waitAdvancing("co-host revoked") { users.getUser("u-bob")?.role == AgoraRteRole.PARTICIPANT }

        openMenu(screens, "Bob").binding.rlMemberSettingRename.performClick()
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(R.id.et_input)!!.setText("Robert")
        rename.findViewById<View>(R.id.btn_ok)!!.performClick()
        waitAdvancing("Bob renamed") { users.getUser("u-bob")?.userName == "Robert" }

        // The menu is now found by the new name, since the row shows Robert.
        openMenu(screens, "Robert").binding.moveToWaitingRoom.performClick()
        waitAdvancing("Bob moved out") { users.getUser("u-bob") == null }
        // The menu closed with the move, and its loading dialog with it.
        waitAdvancing("loading closed") { ShadowDialog.getShownDialogs().none { it is FcrLoadingDialog && it.isShowing } }
        // Bob must be pushed exactly one change under 23 that sets security.waitingRoom, compared
        // as the double 1.0.
        assertEquals(1, bob.pushed(23).count { (it["changeProperties"] as? Map<*, *>)?.get("security.waitingRoom") == 1.0 })

        // Removing acts at once, with no confirm dialog.
        openMenu(screens, "Carol").binding.rlMemberSettingRemove.performClick()
        waitAdvancing("Carol removed") { users.getUser("u-carol") == null }

        // Making someone host needs the same confirm dialog as co-host.
        openMenu(screens, "Dave").binding.rlMemberSettingMakeHost.performClick()
        dialogView(R.id.tv_members_video_dialog_submit).performClick()
        waitAdvancing("Dave host") { users.getUser("u-dave")?.role == AgoraRteRole.HOST }
        scene.close()
    }

    /**
     * Launches the host, taps the people icon on the pad action bar, and waits until the list
     * shows only the host's own row.
     */
    private fun openMemberList(roomId: String): Pair<RoomUiTestSupport.Scene, FragmentManager> {
        val scene = launch(server, roomId, "u-host", "Hana")
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        val room = scene.roomFragment()!!
        room.binding.actionBar.requireViewById<View>(R.id.fcr_action_bar_pad_component)
            .requireViewById<View>(R.id.iv_people).performClick()
        waitFor("member list shown") { list(room.parentFragmentManager)?.view != null }
        val rows = list(room.parentFragmentManager)!!.binding.rvMemberList
        waitFor("the host listed") { rows.childCount == 1 }
        return scene to room.parentFragmentManager
    }

    private fun remote(roomId: String, userId: String, name: String, role: String = "participant") =
        RemoteMember(server, RoomUiTestSupport.APP_ID, roomId, userId, name, role).also {
            remotes += it
            assertEquals(0, it.enter())
        }

    /**
     * The member list is a child of the wrapper fragment, so it is looked up in the wrapper's
     * childFragmentManager.
     */
    private fun list(screens: FragmentManager): FcrUIMemberListFragment? =
        screens.find(FcrUIMemberListWrapperFragment::class.java)?.childFragmentManager?.find(FcrUIMemberListFragment::class.java)

    /** Taps the member's row and returns the menu it opens. */
    private fun openMenu(screens: FragmentManager, name: String): FcrUIMemberSettingToOtherFragment {
        val rows = list(screens)!!.binding.rvMemberList
        waitAdvancing("$name listed") { row(rows, name) != null }
        row(rows, name)!!.performClick()
        // The menu is added to the activity's supportFragmentManager, not the list's, so it is
        // looked up there.
        val activity = list(screens)!!.requireActivity()
        waitAdvancing("menu of $name") {
            activity.supportFragmentManager.find(FcrUIMemberSettingToOtherFragment::class.java)?.view != null
        }
        return activity.supportFragmentManager.find(FcrUIMemberSettingToOtherFragment::class.java)!!
    }

    /**
     * Always reads the latest dialog; the !! fails the test if the view is not in it.
     */
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById<View>(id)!!

    /**
     * Scans only the children currently laid out and matches a row by its tv_member_name text.
     */
    private fun row(rows: ViewGroup, name: String): View? = (0 until rows.childCount).map { rows.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.tv_member_name)?.text?.toString() == name }

    /**
     * The first stream the control has for that user.
     */
    private fun stream(control: FcrBaseRoomControl<*>, userId: String) =
        control.getStreamControl()!!.getStreamsByUserId(userId)!!.first()

    /** The host's member menu asks a member to open the microphone with this peer session. */
    private fun ask(host: RemoteMember, userId: String) {
        // Each call uses a new random UUID as the session id, so every request is a separate
        // session.
        host.call("PUT", "conference/apps/${RoomUiTestSupport.APP_ID}/v1/users/${host.userId}/sessions/REQUEST_OPEN_MICROPHONE/${UUID.randomUUID()}",
            mapOf("target" to 2, "targetUuids" to listOf(userId), "duration" to 30,
                "payload" to mapOf("sender" to mapOf("userId" to host.userId, "userName" to host.userName, "userRole" to 1))))
    }

    /** The answers (1 accept, 2 reject) the host got to its requests. */
    private fun answers(host: RemoteMember): List<Int> = host.pushed(99).mapNotNull { data ->
        val payload = data["payload"] as? Map<*, *> ?: return@mapNotNull null
        // Only payloads whose cmd is 1002 count; any other push, or one without a numeric action,
        // is skipped.
        if (payload["cmd"] != "1002") return@mapNotNull null
        ((payload["data"] as? Map<*, *>)?.get("action") as? Number)?.toInt()
    }
}
