/*
 * Checks the member list of a joined room against a local RoomServer, with a remote Bob built
 * before each test and closed before the server stops. The app joins as host Hana through launch
 * and opens the list from the action bar. Bob then enters and leaves, and the test reads the
 * visible rows back each time.
 */
package cn.jalvilia.component.members

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.jalvilia.chat.RemoteMember
import cn.jalvilia.chat.waitAdvancing
import cn.jalvilia.ui.R
import cn.jalvilia.ui.RoomUiTestSupport
import cn.jalvilia.ui.RoomUiTestSupport.find
import cn.jalvilia.ui.RoomUiTestSupport.launch
import cn.jalvilia.ui.RoomUiTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import replacement.room.RoomServer

/** The member list of a joined room shows who is in and follows joins and leaves. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w800dp-h1280dp-port")
class FcrMemberListJobTest {

    private lateinit var server: RoomServer
    private lateinit var bob: RemoteMember

    @Before
    fun startServer() {
        server = RoomServer().start()
        bob = RemoteMember(server, RoomUiTestSupport.APP_ID, "room-list", "u-bob", "Bob", "participant")
    }

    @After
    fun stopServer() {
        bob.close()
        server.stop()
    }

    @Test
    fun listShowsTheMembersAndFollowsJoinsAndLeaves() {
        val scene = launch(server, "room-list", "u-host", "Hana")
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        val room = scene.roomFragment()!!
        // The people button sits in the pad action-bar component, which the sw800dp qualifiers on
        // the class select. requireViewById throws at once if either view is absent.
        room.binding.actionBar.requireViewById<View>(R.id.fcr_action_bar_pad_component)
            .requireViewById<View>(R.id.iv_people).performClick()
        waitFor("member list shown") { memberList(room.parentFragmentManager)?.view != null }
        val list = memberList(room.parentFragmentManager)!!.binding.rvMemberList
        // Only a prefix is matched, so the host's row still counts if more text follows the name.
        waitFor("the host listed") { names(list).any { it.startsWith("Hana") } }

        assertEquals(0, bob.enter())
        waitAdvancing("Bob listed after joining") { names(list).contains("Bob") }
        // With Bob in, the adapter holds two rows: the host and Bob. After he leaves, it drops
        // back to one.
        assertEquals(2, list.adapter!!.itemCount)

        bob.leave()
        waitAdvancing("Bob gone after leaving") { !names(list).contains("Bob") }
        assertEquals(1, list.adapter!!.itemCount)
        scene.close()
    }

    /**
     * The list fragment is nested in the wrapper's child fragment manager, so this is null until
     * both are attached.
     */
    private fun memberList(screens: androidx.fragment.app.FragmentManager): FcrUIMemberListFragment? =
        screens.find(FcrUIMemberListWrapperFragment::class.java)?.childFragmentManager?.find(FcrUIMemberListFragment::class.java)

    /** The names in the shown rows. */
    private fun names(list: ViewGroup): List<String> = (0 until list.childCount).mapNotNull {
        // Only rows attached as children are read, not every adapter item. Rows without a name
        // view are dropped by mapNotNull.
        list.getChildAt(it).findViewById<TextView>(R.id.tv_member_name)?.text?.toString()
    }
}
