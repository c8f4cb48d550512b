/*
 * Each test runs against a fresh RoomServer and checks beauty and background effects in the media
 * engine. It reads private fields of the newest engine through reflection: engineField takes the
 * last entry of the engine class's static ENGINES list, so it assumes that the most recently
 * created engine belongs to the room under test. openBeautyPage goes through More to the beauty
 * option and returns the activity's support fragment manager, where the beauty page lives. The
 * first test opens the camera, picks a picture background and switches beauty on. The second
 * detaches and reattaches the settings pane and checks that its pager is filled again. The third
 * checks that leaving the page with the camera closed clears the preview canvas.
 */
package cn.jalvilia.component.beauty

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.jalvilia.component.beauty.fragment.FcrUIBeautyBackgroundFragment
import cn.jalvilia.component.beauty.fragment.FcrUIBeautyBackgroundSettingsWrapFragment
import cn.jalvilia.component.more.FcrUIMoreSettingsFragment
import cn.jalvilia.ui.R
import cn.jalvilia.ui.RoomUiTestSupport
import cn.jalvilia.ui.RoomUiTestSupport.find
import cn.jalvilia.ui.RoomUiTestSupport.launch
import cn.jalvilia.ui.RoomUiTestSupport.waitFor
import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import replacement.room.RoomServer

/** Beauty and a virtual background, chosen on the beauty page of a joined room, reach the local camera video. */
@RunWith(RobolectricTestRunner::class)
class FcrBeautyBackgroundJobTest {

    /**
     * A new server is started for each test in startServer.
     */
    private lateinit var server: RoomServer

    @Before
    fun startServer() {
        server = RoomServer().start()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** The media engine (stand-in) of the room just joined, and one of its video-effect fields. */
    private fun engineField(name: String): Any? {
        // ENGINES is a static field, so it is read with a null receiver after access is forced.
        val engines = Class.forName("io.agora.rtc2.RtcEngine").getDeclaredField("ENGINES")
            .apply { isAccessible = true }.get(null) as List<*>
        // last() throws if no engine has been created yet, and the !! fails if the last entry is
        // null.
        val engine = engines.last()!!
        // getDeclaredField sees only fields declared on the engine's own class, not inherited
        // ones.
        return engine.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(engine)
    }

    /** More -> "Beauty"; returns the screen's fragment manager once the beauty page shows. */
    private fun openBeautyPage(scene: RoomUiTestSupport.Scene): FragmentManager {
        val room = scene.roomFragment()!!
        // The More button opens the settings page in the room's parent fragment manager.
        room.binding.actionBar.requireViewById<View>(R.id.ll_more).performClick()
        waitFor("more page shown") { room.parentFragmentManager.find(FcrUIMoreSettingsFragment::class.java)?.view != null }
        // The option is matched on its title read from resources, so the match follows the device
        // locale.
        val title = scene.activity.getString(R.string.fmt_internalsetting_beauty_background)
        var beautyItem: View? = null
        waitFor("beauty option listed") {
            val list = room.parentFragmentManager.find(FcrUIMoreSettingsFragment::class.java)!!
                .requireView().findViewById<RecyclerView>(R.id.rv_more_options)
            // Only rows already laid out are searched; the list's childCount is 0 until the
            // RecyclerView exists, and waitFor repeats the search until the row appears.
            beautyItem = (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }
                .firstOrNull { it.requireViewById<TextView>(R.id.tv_more_option).text.toString() == title }
            beautyItem != null
        }
        // The click goes to the option's fl_more_option container, not to its title.
        beautyItem!!.requireViewById<View>(R.id.fl_more_option).performClick()
        // The beauty page opens in the activity's support fragment manager, not in the room's
        // parent fragment manager.
        val screens = scene.activity.supportFragmentManager
        waitFor("beauty page shown") { screens.find(FcrUIBeautyBackgroundFragment::class.java)?.view != null }
        return screens
    }

    @Test
    fun virtualBackgroundAndBeautyApplyToTheLocalVideo() {
        val scene = launch(server, "room-beauty", "u-host", "Hana")
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        val room = scene.roomFragment()!!
        // This button opens the camera, and the wait below confirms the OPEN state before the page
        // is opened, so the effects act on live local video.
        room.binding.actionBar.requireViewById<View>(R.id.ll_stop_video).performClick()
        waitFor("camera open") {
            room.coreEngine.getMobileMediaControl().getDeviceState(FcrDeviceType.CAMERA) == AgoraRteMediaSourceState.OPEN
        }

        val screens = openBeautyPage(scene)
        val page = screens.find(FcrUIBeautyBackgroundFragment::class.java)!!.requireView()

        // Backgrounds tab: none, the motion one, then the pictures.
        lateinit var backgrounds: RecyclerView
        // At least 3 items means none, the motion background and one picture, so position 2 is the
        // first picture.
        waitFor("pictures listed") {
            (page.findViewById<RecyclerView>(R.id.recycler_view)?.also { backgrounds = it }?.adapter?.itemCount ?: 0) >= 3
        }
        // A view holder exists only for a laid-out position, so the click waits for it.
        waitFor("picture laid out") { backgrounds.findViewHolderForAdapterPosition(2) != null }
        backgrounds.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor("virtual background on") { engineField("virtualBackgroundEnabled") == true }
        val source = engineField("virtualBackground")!!
        // The path is the assertion message; the engine must have been handed a PNG file under the
        // app's cache directory.
        val path = source.javaClass.getDeclaredField("source").apply { isAccessible = true }.get(source) as String
        assertTrue(path, path.startsWith(scene.activity.cacheDir.path) && path.endsWith(".png"))

        // Beauty tab: switch the filter on.
        page.requireViewById<ViewPager2>(R.id.bb_settings_viewpager).currentItem = 1
        // The switch counts as shown only once the beauty tab is actually on screen.
        waitFor("beauty tab shown") { page.findViewById<View>(R.id.swi_button)?.isShown == true }
        page.requireViewById<View>(R.id.swi_button).performClick()
        waitFor("beauty on") { engineField("beautyEnabled") == true }
        scene.close()
    }

    @Test
    fun settingsPaneFillsItsNewViewWhenTheViewIsRecreated() {
        val scene = launch(server, "room-beauty-pane", "u-host", "Hana")
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        val screens = scene.activity.supportFragmentManager
        val pane = FcrUIBeautyBackgroundSettingsWrapFragment()
        // The pane is added directly into the content view, without going through the menus.
        screens.beginTransaction().add(android.R.id.content, pane).commitNow()
        // Detaching destroys the pane's view and attaching creates a new one; commitNow runs each
        // step synchronously, so the new view exists before the check.
        screens.beginTransaction().detach(pane).commitNow()
        screens.beginTransaction().attach(pane).commitNow()
        // The recreated view's pager must have an adapter again.
        assertTrue(pane.requireView().requireViewById<ViewPager2>(R.id.bb_settings_viewpager).adapter != null)
        scene.close()
    }

    @Test
    fun leavingTheBeautyPageWithTheCameraClosedStopsItsPreview() {
        // The camera is never opened in this test, so the only local video is the page's preview.
        val scene = launch(server, "room-beauty-leave", "u-host", "Hana")
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        val screens = openBeautyPage(scene)
        // Opening the page gives the engine a local canvas for the preview.
        waitFor("preview on the page") { engineField("localCanvas") != null }

        screens.find(FcrUIBeautyBackgroundFragment::class.java)!!.requireView()
            .requireViewById<View>(R.id.backButton).performClick()
        waitFor("beauty page gone") { screens.find(FcrUIBeautyBackgroundFragment::class.java) == null }
        // With the camera closed, leaving the page must clear the canvas again.
        waitFor("preview stopped") { engineField("localCanvas") == null }
        scene.close()
    }
}
