/*
 * The test enters room-sec as its host with a password, then opens More and Security and flips
 * four security switches. Each change is checked through the room's privilege control, followed by
 * the sharing-off toast and the watermark switch. For sharing, state() compares the payload's
 * "screen" entry as a string, since sharing stays enabled and only its payload changes; the other
 * options compare the enable flag. The loop only waits for each value to differ from its value
 * before the click, so it checks that something changed, not in which direction. Finally the room
 * details must show the password and a non-empty invite link equal to the one in the room info.
 */
package cn.jalvilia.component.more

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import cn.jalvilia.component.details.FcrUIRoomDetailFragment
import cn.jalvilia.ui.R
import cn.jalvilia.ui.RoomUiTestSupport.find
import cn.jalvilia.ui.RoomUiTestSupport.launch
import cn.jalvilia.ui.RoomUiTestSupport.waitFor
import cn.jalvilia.ui.room.FcrRoomControlManager
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import replacement.room.RoomServer

/** The host's security options change the room; the room details show its password and invite link. */
@RunWith(RobolectricTestRunner::class)
class FcrSecurityOptionsJobTest {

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
    fun securityOptionsChangeTheRoomAndDetailsShowPasswordAndLink() {
        // The room is created with the password "2468", which the details page must show at the
        // end.
        val scene = launch(server, "room-sec", "u-host", "Hana", roomPassword = "2468")
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        val room = scene.roomFragment()!!
        val privilege = FcrRoomControlManager.getRoomControl("room-sec")!!.getPrivilegeControl()!!
        // A missing security info counts as disabled.
        fun enabled(action: FcrSecurityAction) = privilege.getSecurityInfo(action)?.enable ?: false
        // Sharing stays switched on; who may share travels in its payload.
        fun state(action: FcrSecurityAction): Any? =
            if (action == FcrSecurityAction.SHARING) privilege.getSecurityInfo(action)?.info?.payload?.get("screen").toString()
            else enabled(action)

        room.binding.actionBar.requireViewById<View>(R.id.ll_more).performClick()
        waitFor("more page shown") { room.parentFragmentManager.find(FcrUIMoreSettingsFragment::class.java)?.view != null }
        room.parentFragmentManager.find(FcrUIMoreSettingsFragment::class.java)!!.requireView()
            .requireViewById<View>(R.id.ll_more_security).performClick()
        val screens = scene.activity.supportFragmentManager
        waitFor("security options shown") { screens.find(FcrUIMoreSecurityOptionsFragment::class.java)?.view != null }
        val page = screens.find(FcrUIMoreSecurityOptionsFragment::class.java)!!.requireView()

        // Sharing comes last in this list, so the sharing-off toast checked after the loop belongs
        // to its change.
        for ((switch, action) in listOf(
            R.id.swi_security_lock_meeting to FcrSecurityAction.LOCKED_ROOM,
            R.id.swi_security_start_video to FcrSecurityAction.START_VIDEO,
            R.id.swi_security_rename to FcrSecurityAction.CHANGE_NAME,
            R.id.swi_security_share_screen to FcrSecurityAction.SHARING
        )) {
            val before = state(action)
            page.requireViewById<CheckBox>(switch).performClick()
            // If the payload has no "screen" entry, the compared value is the string "null", so a
            // change to or from that entry is still detected.
            waitFor("$action switched") { state(action) != before }
        }
        // Sharing went off: the host is told that participants may no longer share.
        val sharingOff = scene.activity.getString(R.string.fmt_security_tips_share_screen_off)
        // The toast is found through the shadow application's list of shown toasts, by the message
        // view in its custom layout; toasts without a custom view are skipped.
        waitFor("sharing-off toast") {
            shadowOf(scene.activity.application).shownToasts.any {
                it.view?.findViewById<TextView>(R.id.agora_toast_message)?.text?.toString() == sharingOff
            }
        }
        page.requireViewById<CheckBox>(R.id.fus_security_watermark_switch).performClick()
        waitFor("watermark on") { enabled(FcrSecurityAction.WATERMARK) }

        // The meeting-info cover in the portrait phone status bar opens the room details.
        room.binding.statusBar.requireViewById<View>(R.id.status_bar_phone_vertical)
            .requireViewById<View>(R.id.v_meeting_info_cover).performClick()
        waitFor("details shown") { room.parentFragmentManager.find(FcrUIRoomDetailFragment::class.java)?.view != null }
        val details = room.parentFragmentManager.find(FcrUIRoomDetailFragment::class.java)!!.requireView()
        // The wait ends only once the details layout holds the password view.
        waitFor("details page laid out") { details.findViewById<View>(R.id.tv_room_password) != null }
        assertEquals("2468", details.requireViewById<TextView>(R.id.tv_room_password).text.toString())
        val link = details.requireViewById<TextView>(R.id.tv_invited_link).text.toString()
        assertEquals(FcrRoomControlManager.getRoomControl("room-sec")!!.getRoomInfo().inviteLink, link)
        // The non-empty check stops the equality above from passing when both links are empty.
        assertEquals(true, link.isNotEmpty())
        scene.close()
    }
}
