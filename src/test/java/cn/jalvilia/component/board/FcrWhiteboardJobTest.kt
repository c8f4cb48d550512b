package cn.jalvilia.component.board

import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import io.agora.agoracore.core2.control.board.FcrWhiteboardControl
import io.agora.agoracore.core2.control.board.bean.FcrBoardToolType
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoDeletedEvent
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.control.privilege.FcrPrivilegePermissionParserImpl
import io.agora.board.forge.ApplicationFactory
import io.agora.board.forge.ApplicationOption
import io.agora.board.forge.Room
import io.agora.board.forge.whiteboard.WhiteboardApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import replacement.room.RoomServer
import wendu.dsbridge.DWebView

/**
 * The host opens the whiteboard from the share panel of a joined room and draws with its tools: the
 * tool box picks the tool, the shapes, the pen colour and the room's background, which the others
 * are told of; from the share panel the host also lets the participants write on the board, or stops
 * them. The board's web page does not run here, so the test answers for it (see [BoardPage]).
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

    /**
     * Stands in for the board's web page: once the whiteboard's view is made it calls the bridge's
     * ready() and answers the calls that wait for a value (the launch) with {"data": true}. The view
     * is made inside the app's start, before anyone else can reach it, so the board room's
     * whiteboard factory is wrapped to catch the app it makes.
     */
    private class BoardPage(private val control: FcrWhiteboardControl) {
        private var app: WhiteboardApplication? = null
        private var wrapped = false
        var answered = false
            private set

        private fun field(owner: Any, name: String, type: Class<*> = owner.javaClass): Any? =
            type.getDeclaredField(name).apply { isAccessible = true }.get(owner)

        @Suppress("UNCHECKED_CAST")
        fun step() {
            if (!wrapped) {
                val board = field(control, "fcrBoardRoom") ?: return
                val room = field(board, "room") as Room? ?: return
                val factories = field(room.appManager, "appFactories") as MutableMap<String, ApplicationFactory<ApplicationOption>>
                val inner = factories["whiteboard"] ?: return
                factories["whiteboard"] = object : ApplicationFactory<ApplicationOption> {
                    override fun create(option: ApplicationOption, room: Room, appId: String) =
                        inner.create(option, room, appId).also { app = it as? WhiteboardApplication }

                    override fun createOption(json: String) = inner.createOption(json)
                }
                wrapped = true
            }
            if (answered) return
            val view = app?.whiteboardView ?: return
            val replies = field(view, "replies", DWebView::class.java) as Map<Int, *>
            val waiting = synchronized(replies) { replies.keys.toList() }
            if (waiting.isEmpty()) return
            val bridge = shadowOf(view).getJavascriptInterface("__nativeBridge")
            bridge.javaClass.getDeclaredMethod("ready").apply { isAccessible = true }.invoke(bridge)
            val returnValue = bridge.javaClass.getDeclaredMethod("returnValue", Int::class.java, String::class.java)
                .apply { isAccessible = true }
            waiting.forEach { returnValue.invoke(bridge, it, "{\"data\":true}") }
            answered = true
        }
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

    @Test
    fun hostOpensTheBoardAndDrawsWithItsTools() {
        other = RemoteMember(server, RoomUiTestSupport.APP_ID, "room-wb", "u-ian", "Ian", "participant")
        val scene = launch(server, "room-wb", "u-host", "Hana").also { this.scene = it }
        assertEquals(0, other!!.enter())
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        val room = scene.roomFragment()!!
        val board = FcrRoomControlManager.getRoomControl("room-wb")!!.getBoardControl()!!

        // Share (the phone bar listens on its icon) -> Whiteboard
        shown(room.binding.actionBar, R.id.iv_share).performClick()
        val screens = room.parentFragmentManager
        waitFor("share panel shown") { screens.find(FcrShareFragment::class.java)?.view != null }
        shown(screens.find(FcrShareFragment::class.java)!!.requireView(), R.id.share_white_board_label_setting)
            .performClick()

        // The board is switched on, joins its room and starts its page, one main-thread task at a
        // time so the page stand-in is in place before the app is made.
        val page = BoardPage(board)
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 20000
        while (board.mainWindow == null && System.currentTimeMillis() < end) {
            page.step()
            if (looper.isIdle) Thread.sleep(2)
            looper.runOneTask()
        }
        assertTrue("board active", board.boardActiveInfo.isActive)
        assertTrue("the board page was started", page.answered)
        waitFor("board joined") { board.mainWindow != null }
        val window = board.mainWindow!!

        // Drawing: the tools appear with the pen taken
        val decor = scene.activity.window.decorView
        waitFor("board tools shown") {
            viewsOf(decor, FcrWhiteboardControlComponent::class.java).any { it.isShown }
        }
        val controls = viewsOf(decor, FcrWhiteboardControlComponent::class.java).first { it.isShown }
        waitFor("pen taken") { window.getToolType() == FcrBoardToolType.CURVE }

        toolBoxItem(controls, 0).performClick()
        waitFor("selector taken") { window.getToolType() == FcrBoardToolType.SELECTOR }

        // Shapes: first tap takes the last shape (a rectangle), the second opens the shapes
        toolBoxItem(controls, 3).performClick()
        waitFor("rectangle taken") { window.getToolType() == FcrBoardToolType.RECTANGLE }
        toolBoxItem(controls, 3).performClick()
        val shapes = viewsOf(controls, FcrBoardShapePickLayout::class.java).first { it.isShown }
        (shown(shapes, R.id.ll_shape_layout) as ViewGroup).getChildAt(FcrBoardShapePickLayout.shapes.indexOf(FcrBoardToolType.ARROW)).performClick()
        waitFor("arrow taken") { window.getToolType() == FcrBoardToolType.ARROW }
        assertTrue(viewsOf(controls, FcrBoardShapePickLayout::class.java).none { it.isShown })

        // Pen colour
        toolBoxItem(controls, 5).performClick()
        val colours = viewsOf(controls, FcrBoardColorPickLayout::class.java).first { it.isShown }
        shown(colours, R.id.color2).performClick()
        val red = ContextCompat.getColor(scene.activity, R.color.fcr_whiteboard_color_red)
        waitFor("red pen") { window.getStokeColor() == red }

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
        scene.close()
    }

    @Test
    fun hostLetsParticipantsWriteOnTheBoard() {
        other = RemoteMember(server, RoomUiTestSupport.APP_ID, "room-wb", "u-ian", "Ian", "participant")
        val scene = launch(server, "room-wb", "u-host", "Hana").also { this.scene = it }
        assertEquals(0, other!!.enter())
        waitFor("main room shown") { scene.roomFragment()?.view != null }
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
        tap(shown(panel, R.id.allow_participant_white_board_label_edit_textview))
        waitFor("Ian may no longer write") { !allowed.isChecked && told(false) }
        tap(shown(panel, R.id.allow_participant_white_board_label_edit_textview))
        // Ian's client reads the change as the board's write permission given, which it hands its board.
        waitFor("Ian may write") { allowed.isChecked && told(true) }
        assertEquals(listOf<FcrPermissionInfoDeletedEvent>(), hostTold)
        scene.close()
    }
}
