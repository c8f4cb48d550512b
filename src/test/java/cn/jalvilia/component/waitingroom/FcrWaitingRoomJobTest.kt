/*
 * Runs two waiting-room tests against a local RoomServer: one side is driven through RemoteMember
 * HTTP calls, the other through the app's screens. In the first, a remote host turns waiting on
 * before participant Pat launches. Pat sees the waiting screen and greeting, then reaches the main
 * room once the host deletes him from the waiting users. In the second, the app is host Hana and
 * two remotes enter. The app turns Bob away and admits the rest, and the pushes each remote
 * receives are checked. Every remote lands in remotes, so teardown closes them before the server
 * stops.
 */
package cn.jalvilia.component.waitingroom

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.jalvilia.chat.RemoteMember
import cn.jalvilia.chat.waitAdvancing
import cn.jalvilia.component.members.FcrUIMemberListWrapperFragment
import cn.jalvilia.component.members.FcrUIMemberWaitingListFragment
import cn.jalvilia.ui.R
import cn.jalvilia.ui.RoomUiTestSupport
import cn.jalvilia.ui.RoomUiTestSupport.find
import cn.jalvilia.ui.RoomUiTestSupport.launch
import cn.jalvilia.ui.RoomUiTestSupport.waitFor
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.utils.waitingRoomControl
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import replacement.room.RoomServer

/** The waiting room, from both sides: a member waits and is let in; a host turns one away. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w800dp-h1280dp-port")
class FcrWaitingRoomJobTest {

    private lateinit var server: RoomServer
    /**
     * Filled by remote(), emptied only by teardown closing each entry.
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
    fun memberWaitsAndEntersWhenTheHostAdmits() {
        val host = remote("room-wait", "u-host", "Hana", "host")
        assertEquals(0, host.enter())
        // This is done before Pat launches, so his join is routed to the waiting screen rather
        // than the main room.
        host.call("PUT", host.roomPath("waiting/1"), mapOf("targetRoles" to listOf("participant")))

        val scene = launch(server, "room-wait", "u-pat", "Pat", AgoraRteRole.PARTICIPANT)
        waitAdvancing("waiting room shown") { waitingScreen(scene)?.view != null }
        // The prompt greets the waiting member on screen.
        val prompt = waitingScreen(scene)!!.binding.tvWaitingroomChatBarText1
        // getGlobalVisibleRect returns true only when part of the view is actually visible, so the
        // wait ends once the prompt is in sight, not merely created.
        waitAdvancing("prompt in sight") { prompt.getGlobalVisibleRect(android.graphics.Rect()) }
        assertEquals("Hi Pat, please wait, the host will let you in soon", prompt.text.toString())

        // The host lets Pat in by deleting his id from the waiting users. The next wait is given a
        // larger limit of 30000.
        host.call("DELETE", host.roomPath("waiting/users"), mapOf("toUserUuids" to listOf("u-pat")))
        waitAdvancing("in the main room", 30000) { scene.roomFragment()?.view != null }
        val main = FcrRoomControlManager.getRoomControl("room-wait")!!
        // Pat keeps the participant role after moving from the waiting room to the main room.
        assertEquals(AgoraRteRole.PARTICIPANT, main.getUserControl()!!.getLocalUser()!!.role)
        scene.close()
    }

    @Test
    fun hostTurnsOneWaitingMemberAwayAndAdmitsAll() {
        // The room's creator has the waiting room on before this host comes in.
        val creator = remote("room-gate", "u-boss", "Boss", "host")
        assertEquals(0, creator.enter())
        creator.call("PUT", creator.roomPath("waiting/1"), mapOf("targetRoles" to listOf("participant")))
        val scene = launch(server, "room-gate", "u-host", "Hana")
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        val room = scene.roomFragment()!!
        // Bob and Carol enter after waiting is on, so both land in the waiting list.
        val bob = remote("room-gate", "u-bob", "Bob")
        assertEquals(0, bob.enter())
        val carol = remote("room-gate", "u-carol", "Carol")
        assertEquals(0, carol.enter())

        room.binding.actionBar.requireViewById<View>(R.id.fcr_action_bar_pad_component)
            .requireViewById<View>(R.id.iv_people).performClick()
        // The wrapper shows a second tab once someone waits; its title is checked before it is
        // clicked.
        waitAdvancing("waiting tab shown") {
            room.parentFragmentManager.find(FcrUIMemberListWrapperFragment::class.java)?.binding?.tlMembersTitles?.tabCount == 2
        }
        val waitingTab = room.parentFragmentManager.find(FcrUIMemberListWrapperFragment::class.java)!!.binding.tlMembersTitles.getTabAt(1)!!
        assertEquals("Waiting room", waitingTab.customView!!.findViewById<TextView>(R.id.tv_members_page_title)!!.text.toString())
        waitingTab.view.performClick()
        waitAdvancing("waiting list shown") { waitingList(room.parentFragmentManager)?.view != null }
        val rows = waitingList(room.parentFragmentManager)!!.binding.rvMember
        waitAdvancing("Bob waits") { row(rows, "Bob") != null }

        // Removal asks for confirmation; btn_second2 on the latest dialog confirms it.
        row(rows, "Bob")!!.findViewById<View>(R.id.tv_remove)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_second2)!!.performClick()
        // Bob counts as gone once the shared waitingRoomControl no longer returns him.
        waitAdvancing("Bob turned away") { waitingRoomControl?.getUserControl()?.getUser("u-bob") == null }
        // Among the pushes Bob received under 23, exactly one changes dirty.state, so he was
        // turned away once.
        assertEquals(1, bob.pushed(23).count { (it["changeProperties"] as? Map<*, *>)?.containsKey("dirty.state") == true })

        // This click, confirmed in the next dialog, is what lets the remaining waiting member,
        // Carol, in.
        waitingList(room.parentFragmentManager)!!.binding.tvMembersApplyAudio.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_second2)!!.performClick()
        // Carol counts as let in once a push to her changes security.ticket.
        waitAdvancing("Carol let in") { carol.pushed(23).any { (it["changeProperties"] as? Map<*, *>)?.containsKey("security.ticket") == true } }
        scene.close()
    }

    /**
     * Role defaults to participant, and every remote is recorded for teardown.
     */
    private fun remote(roomId: String, userId: String, name: String, role: String = "participant") =
        RemoteMember(server, RoomUiTestSupport.APP_ID, roomId, userId, name, role).also { remotes += it }

    private fun waitingScreen(scene: RoomUiTestSupport.Scene): FcrUIWaitingRoomFragment? =
        scene.activity.supportFragmentManager.find(FcrUIWaitingRoomFragment::class.java)

    private fun waitingList(screens: androidx.fragment.app.FragmentManager): FcrUIMemberWaitingListFragment? =
        screens.find(FcrUIMemberListWrapperFragment::class.java)?.childFragmentManager?.find(FcrUIMemberWaitingListFragment::class.java)

    /**
     * Matches the whole name exactly, unlike the prefix match in the member list test.
     */
    private fun row(rows: ViewGroup, name: String): View? = (0 until rows.childCount).map { rows.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.tv_member_name)?.text?.toString() == name }
}
