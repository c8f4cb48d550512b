/*
 * The tests cover interpretation in a room launched against a fresh RoomServer, with RemoteMember
 * clients made through member() acting as host, interpreters and listeners; stopServer closes them
 * all. Remote members change interpreter state by calling PUT on paths built by roomPath. The
 * local side is driven by clicks or tap and checked through the interpreter control, the UI
 * interpretation provider, or the events that remote members receive through pushed. The cases
 * are: the host assigns an interpreter; a participant picks French and joins its room; a remote
 * interpreter's output language; an interpreter switches language; the language sheet closes in
 * the background; and swapped languages silence the old channel.
 */
package cn.jalvilia.interpreter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.chat.RemoteMember
import cn.jalvilia.interpreter.component.FcrLanguageTabLayout
import cn.jalvilia.component.more.FcrUIMoreSettingsFragment
import cn.jalvilia.scene.FcrUILanguage
import cn.jalvilia.scene.provider.FcrUIInterpretationProviderImpl
import cn.jalvilia.ui.R
import cn.jalvilia.ui.RoomUiTestSupport
import cn.jalvilia.ui.RoomUiTestSupport.find
import cn.jalvilia.ui.RoomUiTestSupport.launch
import cn.jalvilia.ui.RoomUiTestSupport.tap
import cn.jalvilia.ui.RoomUiTestSupport.viewsOf
import cn.jalvilia.ui.RoomUiTestSupport.waitFor
import cn.jalvilia.ui.room.FcrRoomControlManager
import io.agora.agoracore.core2.bean.FcrLanguage
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import replacement.room.RoomServer

/** Interpretation in a joined room: the host assigns an interpreter; a participant listens to a language. */
@RunWith(RobolectricTestRunner::class)
class FcrInterpretationJobTest {

    /**
     * A new server is started for each test in startServer.
     */
    private lateinit var server: RoomServer
    /**
     * This holds every member made by member(), so stopServer can close them all.
     */
    private val others = ArrayList<RemoteMember>()

    @Before
    fun startServer() {
        server = RoomServer().start()
    }

    @After
    fun stopServer() {
        others.forEach { it.close() }
        server.stop()
    }

    /**
     * The member is recorded before it enters, so it is closed even if entering does not return 0.
     */
    private fun member(room: String, id: String, name: String, role: String) =
        RemoteMember(server, RoomUiTestSupport.APP_ID, room, id, name, role).also {
            others.add(it)
            assertEquals(0, it.enter())
        }

    /** The first item of [list] whose [textId] reads [text] (starts with, as language names carry their own name). */
    private fun item(list: RecyclerView, textId: Int, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(textId)?.text?.toString()?.startsWith(text) == true }

    @Test
    fun hostAssignsAnInterpreterWithTheirLanguages() {
        // Ian enters before Hana launches, so the member picker can offer him.
        member("room-int", "u-ian", "Ian", "participant")
        val scene = launch(server, "room-int", "u-host", "Hana")
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        val room = scene.roomFragment()!!

        room.binding.actionBar.requireViewById<View>(R.id.ll_more).performClick()
        waitFor("more page shown") { room.parentFragmentManager.find(FcrUIMoreSettingsFragment::class.java)?.view != null }
        // The option is matched on its localized title, with the same prefix rule that item()
        // uses.
        val title = scene.activity.getString(R.string.fmt_interpretation_mobile_setting_controller_option_interpret)
        var option: View? = null
        waitFor("interpretation option listed") {
            option = room.parentFragmentManager.find(FcrUIMoreSettingsFragment::class.java)!!.requireView()
                .findViewById<RecyclerView>(R.id.rv_more_options)?.let { item(it, R.id.tv_more_option, title) }
            option != null
        }
        option!!.requireViewById<View>(R.id.fl_more_option).performClick()
        val screens = scene.activity.supportFragmentManager
        waitFor("settings shown") { screens.find(FcrInterpreterSettingFragment::class.java)?.view != null }
        val settings = screens.find(FcrInterpreterSettingFragment::class.java)!!
        val rows = settings.requireView().requireViewById<RecyclerView>(R.id.rv_interpreter)
        // The settings page opens with a single blank row, and that row is filled in below.
        waitFor("a blank row") { rows.childCount == 1 }
        val row = rows.getChildAt(0)

        // Who interprets
        row.requireViewById<View>(R.id.ll_username).performClick()
        // The member picker is a plain Dialog, not a fragment, so it is found through
        // ShadowDialog.
        waitFor("members offered") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val users = ShadowDialog.getLatestDialog().requireViewById<RecyclerView>(R.id.rv_user_list)
        waitFor("Ian offered") { item(users, R.id.tv_leave_name, "Ian") != null }
        // item() matches names by prefix, so another member whose name begins with "Ian" could be
        // chosen instead.
        item(users, R.id.tv_leave_name, "Ian")!!.performClick()

        // From English into French
        row.requireViewById<View>(R.id.ll_source).performClick()
        // The language picker opens in the settings page's child fragment manager.
        waitFor("languages offered") { settings.childFragmentManager.find(FcrSelectLanguageDialogFragment::class.java)?.view != null }
        val picker = settings.childFragmentManager.find(FcrSelectLanguageDialogFragment::class.java)!!.requireView()
        val languages = picker.requireViewById<RecyclerView>(R.id.rv_select_lauguage)
        val english = scene.activity.getString(R.string.fmt_interpretation_mobile_setting_controller_option_en)
        val french = scene.activity.getString(R.string.fmt_interpretation_mobile_setting_controller_option_french)
        waitFor("English offered") { item(languages, R.id.tv_item, english) != null }
        // The first pick fills the source language; llc_target then switches the same list over to
        // the target.
        item(languages, R.id.tv_item, english)!!.performClick()
        picker.requireViewById<View>(R.id.llc_target).performClick()
        waitFor("French offered") { item(languages, R.id.tv_item, french) != null }
        item(languages, R.id.tv_item, french)!!.performClick()
        // The picker is closed before starting, so the row keeps both languages.
        picker.requireViewById<View>(R.id.iv_close).performClick()

        // This button sends the row, with Ian and English into French, to the room.
        settings.requireView().requireViewById<View>(R.id.cv_start_or_stop).performClick()
        val control = (FcrRoomControlManager.getRoomControl("room-int") as FcrMainRoomControl).getInterpreterControl()!!
        waitFor("interpreter set") { control.getInterpreterUserList().any { it.userId == "u-ian" } }
        // single() asserts that Ian is the only interpreter.
        val ian = control.getInterpreterUserList().single()
        assertEquals(FcrLanguage.EN, ian.sourceLanguage)
        assertEquals(FcrLanguage.FR, ian.targetLanguage)
        scene.close()
    }

    @Test
    fun participantPicksAListeningLanguageAndJoinsItsRoom() {
        val host = member("room-lis", "u-host", "Hana", "host")
        val ian = member("room-lis", "u-ian", "Ian", "participant")
        // The host assigns Ian English into French; the server must answer with code 0.
        val answer = host.call("PUT", host.roomPath("interpreter/states/1"),
            mapOf("interpreters" to listOf(mapOf("userUuid" to "u-ian", "languagePair" to listOf("en", "fr")))))
        assertEquals(0, (answer["code"] as Number).toInt())
        // Ian also enters room-lis-fr, so his pushed events show who joins that room.
        assertEquals(0, ian.enter("room-lis-fr"))

        val scene = launch(server, "room-lis", "u-pat", "Pat", AgoraRteRole.PARTICIPANT)
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        // The room's language button, under the tip that points to it
        val decor = scene.activity.window.decorView
        // The button is searched across the whole window by id, because it is not part of the room
        // fragment's binding.
        waitFor("language button shown") { viewsOf(decor, View::class.java).any { it.id == R.id.fcr_SETTING_GLOBAL && it.isShown } }
        tap(viewsOf(decor, View::class.java).first { it.id == R.id.fcr_SETTING_GLOBAL && it.isShown })
        val screens = scene.activity.supportFragmentManager
        waitFor("languages shown") { screens.find(FcrSelectTranslateLanguageFragment::class.java)?.view != null }
        val list = screens.find(FcrSelectTranslateLanguageFragment::class.java)!!.requireView()
            .requireViewById<RecyclerView>(R.id.rv_translate_language)
        val french = scene.activity.getString(R.string.fmt_interpretation_mobile_setting_controller_option_french)
        waitFor("French offered") { item(list, R.id.tv_item, french) != null }
        item(list, R.id.tv_item, french)!!.performClick()

        waitFor("listening in the French room") {
            // Every event of this kind is expected to carry an onlineUsers list, since the cast
            // fails otherwise; the wait ends once Pat appears in one of them.
            ian.pushed(20).any { data -> (data["onlineUsers"] as List<*>).any { (it as Map<*, *>)["userUuid"] == "u-pat" } }
        }
        scene.close()
    }

    @Test
    fun aRemoteInterpretersOutputLanguageIsTheOneTheyChose() {
        val host = member("room-his", "u-host", "Hana", "host")
        val ian = member("room-his", "u-ian", "Ian", "participant")
        // The server state alone names only the pair; the user property on the next line is what
        // carries Ian's chosen output language.
        host.call("PUT", host.roomPath("interpreter/states/1"),
            mapOf("interpreters" to listOf(mapOf("userUuid" to "u-ian", "languagePair" to listOf("en", "fr")))))
        // Ian's client tells the room the language he interprets into, as it does when he picks it.
        ian.call("PUT", ian.roomPath("users/u-ian/properties"), mapOf("properties" to mapOf("interpreterLangCode" to "fr")))
        val scene = launch(server, "room-his", "u-pat", "Pat", AgoraRteRole.PARTICIPANT)
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        // The provider is built straight from the activity's engine and scene info for room-his,
        // and it is released before the scene closes.
        val provider = FcrUIInterpretationProviderImpl(scene.activity.engine, "room-his", scene.activity.sceneInfo)
        waitFor("Ian known as interpreter") { provider.userIsInterpreter("u-ian") }
        // The property value "fr" must come back as FcrUILanguage.FR.
        assertEquals(FcrUILanguage.FR, provider.getUserOutputLanguage("u-ian"))
        provider.release()
        scene.close()
    }

    @Test
    fun interpreterSwitchesTheLanguageTheyInterpretInto() {
        val host = member("room-out", "u-host", "Hana", "host")
        // Ian is the local user here, and the host assigns him only after he is in the room, so
        // the switch must react to a live change.
        val scene = launch(server, "room-out", "u-ian", "Ian", AgoraRteRole.PARTICIPANT)
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        host.call("PUT", host.roomPath("interpreter/states/1"),
            mapOf("interpreters" to listOf(mapOf("userUuid" to "u-ian", "languagePair" to listOf("en", "fr")))))
        val switch = scene.roomFragment()!!.requireView().requireViewById<FcrLanguageTabLayout>(R.id.ll_change_language)
        // The two tabs are the assigned pair, English and French.
        waitFor("language switch shown") { switch.isShown && switch.childCount == 2 }
        // The switch lists English then French; French is highlighted. Ian taps English.
        val english = switch.getChildAt(0).requireViewById<TextView>(R.id.tv_title)
        assertEquals(scene.activity.getString(R.string.fmt_interpretation_mobile_setting_controller_option_en), english.text.toString())
        tap(switch.getChildAt(0))
        // A selected tab shows its title in the white10 colour, so the wait compares the text
        // colour.
        waitFor("English selected") { english.currentTextColor == scene.activity.getColor(R.color.fcr_ui_scene_white10) }
        scene.close()
    }

    @Test
    fun languageSheetClosesWhenInterpretationEndsWhileTheAppIsInTheBackground() {
        val host = member("room-bg", "u-host", "Hana", "host")
        member("room-bg", "u-ian", "Ian", "participant")
        host.call("PUT", host.roomPath("interpreter/states/1"),
            mapOf("interpreters" to listOf(mapOf("userUuid" to "u-ian", "languagePair" to listOf("en", "fr")))))
        val scene = launch(server, "room-bg", "u-pat", "Pat", AgoraRteRole.PARTICIPANT)
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        val decor = scene.activity.window.decorView
        waitFor("language button shown") { viewsOf(decor, View::class.java).any { it.id == R.id.fcr_SETTING_GLOBAL && it.isShown } }
        tap(viewsOf(decor, View::class.java).first { it.id == R.id.fcr_SETTING_GLOBAL && it.isShown })
        val screens = scene.activity.supportFragmentManager
        waitFor("languages shown") { screens.find(FcrSelectTranslateLanguageFragment::class.java)?.view != null }

        // Pat leaves the app (its state is saved); then the host turns interpretation off.
        scene.controller.pause().stop()
        // Interpretation is turned off while the activity is stopped; states/0 is sent with an
        // empty body.
        host.call("PUT", host.roomPath("interpreter/states/0"), emptyMap<String, Any>())
        // The sheet must be removed while the activity is still stopped, before it comes back to
        // the foreground.
        waitFor("languages closed") { screens.find(FcrSelectTranslateLanguageFragment::class.java) == null }
        // The activity is brought back to the resumed state before the scene is closed.
        scene.controller.restart().resume()
        scene.close()
    }

    @Test
    fun interpreterWhoseLanguagesAreSwappedStopsSpeakingIntoTheOldChannel() {
        val host = member("room-swap", "u-host", "Hana", "host")
        val scene = launch(server, "room-swap", "u-ian", "Ian", AgoraRteRole.PARTICIPANT)
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        // The helper reassigns Ian with the given source and target codes.
        fun assign(vararg pair: String) = host.call("PUT", host.roomPath("interpreter/states/1"),
            mapOf("interpreters" to listOf(mapOf("userUuid" to "u-ian", "languagePair" to pair.toList()))))
        assign("en", "fr")
        val lou = member("room-swap", "u-lou", "Lou", "participant")
        // Lou listens in the French room, where Ian's voice stream is expected while he interprets
        // into French.
        assertEquals(0, lou.enter("room-swap-fr"))
        val switch = scene.roomFragment()!!.requireView().requireViewById<FcrLanguageTabLayout>(R.id.ll_change_language)
        waitFor("language switch shown") { switch.isShown && switch.childCount == 2 }

        // Ian now interprets French into English: his voice leaves the French room.
        assign("fr", "en")
        // Only the latest stream entry for Ian counts; the wait continues while Lou has seen no
        // entry for him or his audio state is not yet 0.
        waitFor("Ian silent in the French room") {
            lou.pushed(41).flatMap { it["streams"] as List<*> }.map { it as Map<*, *> }
                .lastOrNull { it["userUuid"] == "u-ian" }?.let { (it["audioState"] as Number).toInt() == 0 } == true
        }
        scene.close()
    }
}
