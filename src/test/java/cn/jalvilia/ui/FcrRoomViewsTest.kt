package cn.jalvilia.ui

import android.widget.ImageView
import cn.jalvilia.utils.dp
import cn.jalvilia.views.FcrAvatarView
import cn.jalvilia.views.FcrDotView
import android.view.View.MeasureSpec
import org.robolectric.Robolectric
import android.widget.TextView
import cn.jalvilia.component.watermark.FcrWatermarkViewComponent
import cn.jalvilia.interpreter.component.FcrRoomMenuSwitchComponent
import cn.jalvilia.ui.RoomUiTestSupport.enterPeer
import cn.jalvilia.ui.RoomUiTestSupport.launch
import cn.jalvilia.ui.RoomUiTestSupport.viewsOf
import cn.jalvilia.ui.RoomUiTestSupport.waitFor
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.ui.share.FcrUISharedSettingDataSource
import cn.jalvilia.ui.share.FcrUISharedSpeakerPinDataSource
import cn.jalvilia.ui.share.FcrUISharedSpeakerSpotlightDataSource
import cn.jalvilia.video.component.FcrUIWindowComponent
import cn.jalvilia.video.component.FcrUIWindowMiniComponent
import cn.jalvilia.video.mix.FcrMixSpeakerFragment
import cn.jalvilia.video.speaker.ui.FcrRoomGalleryFragment
import cn.jalvilia.video.speaker.ui.FcrVideoWindowPanelFragment
import androidx.viewpager2.widget.ViewPager2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import replacement.room.RoomServer

/** The room's window layouts with three users: speaker, gallery and mixed, and pin and spotlight. */
@RunWith(RobolectricTestRunner::class)
class FcrRoomViewsTest {

    private lateinit var server: RoomServer
    private lateinit var scene: RoomUiTestSupport.Scene

    @Before
    fun enter() {
        server = RoomServer().start()
        enterPeer(server, ROOM, "u-bob", "Bob")
        scene = launch(server, ROOM, "u-ann", "Ann")
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        // The third user arrives once the room is shown, which adds the gallery page.
        enterPeer(server, ROOM, "u-cid", "Cid")
    }

    @After
    fun leave() {
        scene.close()
        server.stop()
    }

    private fun roomView() = scene.roomFragment()!!.requireView()

    /** The name on the big window of the speaker page. */
    private fun speakerName(): String =
        viewsOf(roomView(), FcrUIWindowComponent::class.java).first()
            .findViewById<TextView>(R.id.tv_username)!!.text.toString()

    @Test
    fun speakerGalleryAndMixedViewsWithPinAndSpotlight() {
        // Speaker view: page 0 of the window panel; with three users a gallery page follows it.
        val pager = { viewsOf(roomView(), ViewPager2::class.java).first() }
        waitFor("gallery page added") { (pager().adapter?.itemCount ?: 0) == 2 }
        waitFor("speaker window filled") { speakerName().isNotEmpty() }
        // With the watermark setting off and no pin or interpretation, neither the watermark nor
        // the top strip's icons show.
        val marks = viewsOf(roomView(), FcrWatermarkViewComponent::class.java)
        assertTrue(marks.isNotEmpty() && marks.none { it.isShown })
        val icons = viewsOf(viewsOf(roomView(), FcrRoomMenuSwitchComponent::class.java).single(), ImageView::class.java)
        assertTrue(icons.isNotEmpty() && icons.none { it.isShown })

        // Pin: the pinned user takes the big window.
        FcrUISharedSpeakerPinDataSource.getPinData(ROOM)!!.pinUserId = "u-cid"
        waitFor("pinned user on the big window") { speakerName() == "Cid" }
        FcrUISharedSpeakerPinDataSource.getPinData(ROOM)!!.pinUserId = null

        // Spotlight: a user the volume reports put in the spotlight takes the big window.
        val bobAudio = FcrRoomControlManager.getRoomControl(ROOM)!!.getStreamControl()!!
            .getStreamsByUserId("u-bob")!!.first().streamId
        FcrUISharedSpeakerSpotlightDataSource.getSpotlightPool(ROOM)!!.add(bobAudio)
        waitFor("spotlight user on the big window") { speakerName() == "Bob" }

        // Gallery view: the second page holds a tile per other user (the local one floats above it).
        pager().setCurrentItem(1, false)
        val galleryNames = {
            val gallery = scene.roomFragment()!!.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<FcrRoomGalleryFragment>().firstOrNull()
            gallery?.view?.let { v -> viewsOf(v, FcrUIWindowMiniComponent::class.java).map { it.findViewById<TextView>(R.id.tv_nick)!!.text.toString() } }
        }
        waitFor("gallery tiles, now ${galleryNames()}") { galleryNames()?.toSet() == setOf("Bob", "Cid") }

        // Mixed view: the top-window style shows the others in a list above the big window.
        FcrUISharedSettingDataSource.shared().windowStyle = FcrUISharedSettingDataSource.WINDOW_STYLE_TOP_WINDOW
        waitFor("mixed view") {
            val windows = scene.roomFragment()!!.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            windows.any { it is FcrMixSpeakerFragment && it.view != null } && windows.none { it is FcrVideoWindowPanelFragment }
        }
        waitFor("top list filled") {
            viewsOf(roomView(), FcrUIWindowMiniComponent::class.java).size >= 2 }
        assertTrue(viewsOf(roomView(), FcrUIWindowComponent::class.java).isNotEmpty())
        FcrUISharedSettingDataSource.shared().windowStyle = FcrUISharedSettingDataSource.WINDOW_STYLE_BIG_WINDOW
        assertEquals(FcrUISharedSettingDataSource.WINDOW_STYLE_BIG_WINDOW, FcrUISharedSettingDataSource.shared().windowStyle)
    }

    @Test
    fun avatarNamedInItsLayoutHasTheBackgroundOfOneNamedInCode() {
        val fromLayout = FcrAvatarView(scene.activity, Robolectric.buildAttributeSet().addAttribute(R.attr.name, "Ann").build())
        val fromCode = FcrAvatarView(scene.activity).apply { setName("Ann") }
        val background = FcrAvatarView::class.java.getDeclaredField("bgColor").apply { isAccessible = true }
        assertEquals(background.get(fromCode), background.get(fromLayout))
    }

    @Test
    fun pageDotsAtWrapContentAreMeasuredWideEnoughForEveryDot() {
        val dots = FcrDotView(scene.activity, null).apply { notifyDataChanged(0, 3) }
        dots.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED)
        // Three 8dp dots with two 6dp gaps between them.
        assertEquals(36f.dp.toInt(), dots.measuredWidth)
    }

    companion object {
        private const val ROOM = "room-views"
    }
}
