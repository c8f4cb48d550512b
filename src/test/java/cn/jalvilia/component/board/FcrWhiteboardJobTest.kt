package cn.jalvilia.component.board

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.chat.RemoteMember
import cn.jalvilia.ui.R
import cn.jalvilia.ui.RoomUiTestSupport
import cn.jalvilia.ui.RoomUiTestSupport.find
import cn.jalvilia.ui.RoomUiTestSupport.launch
import cn.jalvilia.ui.RoomUiTestSupport.tap
import cn.jalvilia.ui.RoomUiTestSupport.viewsOf
import cn.jalvilia.ui.RoomUiTestSupport.waitFor
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.ui.room.share.FcrShareFragment
import com.google.gson.Gson
import io.agora.agoracore.core2.control.board.bean.FcrBoardToolType
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoDeletedEvent
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.control.privilege.FcrPrivilegePermissionParserImpl
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.board.forge.whiteboard.WhiteboardView
import org.junit.After
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import replacement.room.RoomServer

/**
 * The host opens the whiteboard from the share panel of a joined room and draws with its tools: the
 * tool box picks the tool, the shapes, the pen colour and the room's background, which the others
 * are told of, and the board's page holds them; Share -> Whiteboard closes it again. From the share panel
 * the host also lets the participants write on the board, or stops them.
 */
@RunWith(RobolectricTestRunner::class)
class FcrWhiteboardJobTest {

    private lateinit var server: RoomServer
    private var other: RemoteMember? = null
    private var scene: RoomUiTestSupport.Scene? = null

    @Before
    fun startServer() {
        server = RoomServer().start()
    }

    @After
    fun stopServer() {
        other?.close()
        // A scene left open would take later tests' room-finish messages too.
        scene?.takeIf { !it.activity.isDestroyed }?.close()
        server.stop()
    }

    /** What the board's page holds (its whiteboardState), read by a script run in the page. */
    private fun pageState(page: WebView): JSONObject {
        var state: String? = null
        page.evaluateJavascript("whiteboardState") { state = it }
        waitFor("page state read") { state != null }
        return JSONObject(state!!)
    }

    /** The shown view with [id] under [root]. */
    private fun shown(root: View, id: Int): View =
        viewsOf(root, View::class.java).first { it.id == id && it.isShown }

    private fun toolBoxItem(controls: View, index: Int): View {
        var item: View? = null
        waitFor("tool $index laid out") {
            val list = viewsOf(controls, FcrBoardToolBoxLayout::class.java).firstOrNull { it.isShown }
            item = list?.let { viewsOf(it, RecyclerView::class.java).first() }
                ?.also { it.scrollToPosition(index) }?.findViewHolderForAdapterPosition(index)?.itemView
            item != null
        }
        return item!!
    }

    /** Hana enters room-wb as its host, with Ian there as a participant, and sees the main room. */
    private fun enterWithIan(): RoomUiTestSupport.Scene {
        other = RemoteMember(server, RoomUiTestSupport.APP_ID, "room-wb", "u-ian", "Ian", "participant")
        val scene = launch(server, "room-wb", "u-host", "Hana").also { this.scene = it }
        assertEquals(0, other!!.enter())
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        return scene
    }

    @Test
    fun hostOpensTheBoardAndDrawsWithItsTools() {
        val scene = enterWithIan()
        val room = scene.roomFragment()!!
        val board = FcrRoomControlManager.getRoomControl("room-wb")!!.getBoardControl()!!

        // Share (the phone bar listens on its icon) -> Whiteboard
        shown(room.binding.actionBar, R.id.iv_share).performClick()
        val screens = room.parentFragmentManager
        waitFor("share panel shown") { screens.find(FcrShareFragment::class.java)?.view != null }
        shown(screens.find(FcrShareFragment::class.java)!!.requireView(), R.id.share_white_board_label_setting)
            .performClick()

        // The board is switched on, joins its room and starts its page, which gives Hana writing.
        waitFor("board joined", 20000) { board.mainWindow != null }
        assertTrue("board active", board.boardActiveInfo.isActive)

        // Drawing: the tools appear with the pen taken
        val decor = scene.activity.window.decorView
        waitFor("board tools shown") {
            viewsOf(decor, FcrWhiteboardControlComponent::class.java).any { it.isShown }
        }
        val controls = viewsOf(decor, FcrWhiteboardControlComponent::class.java).first { it.isShown }
        val page = viewsOf(decor, WhiteboardView::class.java).first()
        waitFor("Hana may write") { pageState(page).let { it.getJSONObject("permissions").optInt(it.getString("userId")) and 1 != 0 } }
        waitFor("pen taken") { pageState(page).optString("tool") == "curve" }

        toolBoxItem(controls, 0).performClick()
        waitFor("selector taken") { pageState(page).optString("tool") == "selector" }

        // Shapes: first tap takes the last shape (a rectangle), the second opens the shapes
        toolBoxItem(controls, 3).performClick()
        waitFor("rectangle taken") { pageState(page).optString("tool") == "rectangle" }
        toolBoxItem(controls, 3).performClick()
        val shapes = viewsOf(controls, FcrBoardShapePickLayout::class.java).first { it.isShown }
        (shown(shapes, R.id.ll_shape_layout) as ViewGroup).getChildAt(FcrBoardShapePickLayout.shapes.indexOf(FcrBoardToolType.ARROW)).performClick()
        waitFor("arrow taken") { pageState(page).optString("tool") == "arrow" }
        assertTrue(viewsOf(controls, FcrBoardShapePickLayout::class.java).none { it.isShown })

        // Pen colour
        toolBoxItem(controls, 5).performClick()
        val colours = viewsOf(controls, FcrBoardColorPickLayout::class.java).first { it.isShown }
        shown(colours, R.id.color2).performClick()
        val red = ContextCompat.getColor(scene.activity, R.color.fcr_whiteboard_color_red)
        waitFor("red pen") { pageState(page).optString("strokeColor") == String.format("#%06X", 0xFFFFFF and red) }

        // Background: the room's, so the others are told
        toolBoxItem(controls, 6).performClick()
        val backgrounds = viewsOf(controls, FcrBoardBgPickLayout::class.java).first { it.isShown }
        shown(backgrounds, R.id.fl_green_board).performClick()
        val green = String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(scene.activity, R.color.fcr_whiteboard_bg_green))
        waitFor("room background green") { board.backgroundColor.equals(green, ignoreCase = true) }
        waitFor("Ian told") {
            other!!.pushed(4).any {
                (it["changeProperties"] as? Map<*, *>)?.get("widgets.netlessBoard.extra.backgroundColor") == green
            }
        }

        // Leaving drawing, a tap on the board brings the room's bar back; Share -> Whiteboard closes it
        assertEquals(scene.activity.getString(R.string.fcr_board_exit_draw), (shown(controls, R.id.exit_draw) as TextView).text.toString())
        shown(controls, R.id.exit_draw).performClick()
        shown(decor, R.id.fcr_room_speaker).performClick()
        waitFor("bar shown") { room.binding.actionBar.isShown }
        shown(room.binding.actionBar, R.id.iv_share).performClick()
        waitFor("share panel shown") { screens.find(FcrShareFragment::class.java)?.view?.isShown == true }
        val caption = scene.activity.getString(R.string.fmt_record_share_board_nick, "Hana")
        assertTrue(viewsOf(decor, TextView::class.java).any { it.isShown && it.text.toString() == caption })
        shown(screens.find(FcrShareFragment::class.java)!!.requireView(), R.id.share_white_board_label_setting).performClick()
        waitFor("board closed") {
            board.mainWindow == null && viewsOf(decor, TextView::class.java).none { it.isShown && it.text.toString() == caption }
        }
        assertFalse(board.boardActiveInfo.isActive)
        scene.close()
    }

    @Test
    fun participantDrawingOnTheBoardStopsWhenTheHostTakesWritingAway() {
        other = RemoteMember(server, RoomUiTestSupport.APP_ID, "room-wr", "u-host", "Hana", "host")
        assertEquals(0, other!!.enter())
        val scene = launch(server, "room-wr", "u-pat", "Pat", AgoraRteRole.PARTICIPANT).also { this.scene = it }
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        val room = scene.roomFragment()!!
        shown(room.binding.actionBar, R.id.iv_share).performClick()
        waitFor("share panel shown") { room.parentFragmentManager.find(FcrShareFragment::class.java)?.view != null }
        shown(room.parentFragmentManager.find(FcrShareFragment::class.java)!!.requireView(), R.id.share_white_board_label_setting)
            .performClick()
        val decor = scene.activity.window.decorView
        val board = FcrRoomControlManager.getRoomControl("room-wr")!!.getBoardControl()!!
        waitFor("board joined, its tools shown", 20000) {
            board.mainWindow != null && viewsOf(decor, FcrWhiteboardControlComponent::class.java).any { it.isShown }
        }

        // Hana stops the participants writing on the board: Pat's drawing ends.
        other!!.call("PUT", other!!.roomPath("security/sharing/1"), mapOf("payload" to mapOf("board" to mapOf("write" to 0))))
        waitFor("board tools gone") { viewsOf(decor, FcrWhiteboardControlComponent::class.java).none { it.isShown } }
        scene.close()
    }

    @Test
    fun hostLetsParticipantsWriteOnTheBoard() {
        val scene = enterWithIan()
        val room = scene.roomFragment()!!
        shown(room.binding.actionBar, R.id.iv_share).performClick()
        waitFor("share panel shown") { room.parentFragmentManager.find(FcrShareFragment::class.java)?.view != null }
        val panel = room.parentFragmentManager.find(FcrShareFragment::class.java)!!.requireView()
        val allowed = shown(panel, R.id.allow_participant_white_board_label_box) as CheckBox

        // Writing is on from the start: the first tap stops it, the second gives it back.
        val parser = FcrPrivilegePermissionParserImpl()
        @Suppress("UNCHECKED_CAST")
        fun told(add: Boolean) = other!!.pushed(23).mapNotNull { it["cause"] as? Map<String, Any?> }
            .mapNotNull { if (add) parser.getAddPermissions(it) else parser.getRemovePermissions(it) }
            .flatMap { parser.parsePermissions(Gson().toJson(it)) }
            .any { parser.convertToPermissionAction(it) == FcrPermissionAction.BOARD_WRITE }
        assertTrue(allowed.isChecked)
        // Hana's own permissions are not Ian's: her client is told of no change to them.
        val hostTold = ArrayList<FcrPermissionInfoDeletedEvent>()
        FcrRoomControlManager.getRoomControl("room-wb")!!.getPrivilegeControl()!!.addObserver(object : FcrPrivilegeObserver {
            override fun onLocalUserPermissionInfoDeleted(roomId: String, event: FcrPermissionInfoDeletedEvent) { hostTold.add(event) }
        })
        assertEquals(scene.activity.getString(R.string.fcr_security_write_board), (shown(panel, R.id.allow_participant_white_board_label_edit_textview) as TextView).text.toString())
        tap(shown(panel, R.id.allow_participant_white_board_label_edit_textview))
        waitFor("Ian may no longer write") { !allowed.isChecked && told(false) }
        tap(shown(panel, R.id.allow_participant_white_board_label_edit_textview))
        // Ian's client reads the change as the board's write permission given, which it hands its board.
        waitFor("Ian may write") { allowed.isChecked && told(true) }
        assertEquals(listOf<FcrPermissionInfoDeletedEvent>(), hostTold)
        scene.close()
    }
}
