/*
 * Each test drives a room scene launched against a fresh RoomServer, with RemoteMember clients
 * joining as other users, and checks the chat. The first test has Bob send a public message and
 * checks that it appears in the chat sheet and in the chat view model. The local user then picks
 * Bob as the target in the member list and sends a private message; it must reach Bob alone and be
 * listed as private and local, and a later message from Carol must leave both messages on screen.
 * The second test opens three nested chat sheets and simulates a configuration change through
 * reflection; the recreated screen must finish instead of crashing. Members must be made through
 * remote(), so that stopServer closes them before the server stops.
 */
package cn.jalvilia.chat

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import cn.jalvilia.chat.component.FcrChatItemData
import cn.jalvilia.chat.component.FcrChatMsgViewModelFactory
import cn.jalvilia.ui.FcrUISceneActivity
import cn.jalvilia.ui.R
import cn.jalvilia.ui.RoomUiTestSupport
import cn.jalvilia.ui.RoomUiTestSupport.launch
import cn.jalvilia.ui.RoomUiTestSupport.waitFor
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import com.hyphenate.chat.EMTextMessageBody
import io.agora.agoracore.core2.control.FcrBaseRoomControlImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import replacement.room.RoomServer

/** Chat in a joined room: a public message reaches everyone, a private one only its target. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w800dp-h1280dp-port")
class FcrChatJobTest {

    /**
     * A new server is started for each test in startServer, so no state carries over between
     * tests.
     */
    private lateinit var server: RoomServer
    /**
     * Every member made by remote() is added here before it enters, so stopServer closes it even
     * when an assertion fails partway through.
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
    fun publicMessageIsShownAndPrivateMessageReachesOnlyItsTarget() {
        // Hana enters room-chat as u-host; the same room id is used later to look up the chat view
        // model.
        val scene = launch(server, "room-chat", "u-host", "Hana")
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        val room = scene.roomFragment()!!
        val control = room.getRoomProvider().getRoomControl()!!
        val bob = remote("u-bob", "Bob")
        val carol = remote("u-carol", "Carol")
        // The count of 3 is Hana plus Bob and Carol, so the wait ends only once the local user
        // list holds both remote members.
        waitFor("both in the room") { control.getUserControl()!!.getUserList().size == 3 }
        // The chat room id comes from the room's scene properties at this key path; the cast fails
        // if the control is not a FcrBaseRoomControlImpl or if the property is not a String.
        val chatRoomId = (control as FcrBaseRoomControlImpl<*>).rteScene
            .getScenePropertiesByKeyPath("widgets.easemobIM.extra.chatRoomId") as String
        // Both remote members join the chat room before anyone speaks, so Carol's received list
        // can later be checked for the private message.
        bob.joinChat(chatRoomId)
        carol.joinChat(chatRoomId)

        // The chat icon sits inside the pad component of the action bar; the dialog it opens is
        // then found by its tag in the room's parent fragment manager.
        room.binding.actionBar.requireViewById<View>(R.id.fcr_action_bar_pad_component)
            .requireViewById<View>(R.id.iv_chat).performClick()
        waitFor("chat shown") { room.parentFragmentManager.findFragmentByTag("FcrChatDialogFragment")?.view != null }
        val dialog = room.parentFragmentManager.findFragmentByTag("FcrChatDialogFragment") as FcrChatDialogFragment
        val chat = dialog.requireView()

        bob.say(chatRoomId, "Hello all", 3)
        // The view model is keyed by the room id; the second element of its messages pair is the
        // list that the assertions read.
        val messages = FcrChatMsgViewModelFactory.getViewModel("room-chat").messages
        waitFor("public message listed") { viewWithText(chat, "Hello all") != null }
        // single() fails unless exactly one text message is listed, so no other text message may
        // have arrived by this point.
        val hello = messages.value!!.second.filterIsInstance<FcrChatItemData.FcrChatTextMessage>().single()
        assertEquals("Bob", hello.fromName)
        // Bob's message must be listed as public and as received from someone else.
        assertTrue(!hello.isPrivate && !hello.isLocal)

        // Bob is picked as the target in the member list of the chat, then the message is sent.
        val input = dialog.binding.fcrChatSendComponent
        // This row opens the member list used to choose the target of the message.
        input.requireViewById<View>(R.id.ll_chat_to_info).performClick()
        val members = dialog.binding.flChatMemberList
        waitFor("member list shown") { viewWithText(members, "Bob") != null }
        // The click goes to the whole row that holds Bob's name, not to the TextView itself.
        rowOf(viewWithText(members, "Bob")!!).performClick()
        input.requireViewById<EditText>(R.id.et_chat_content).setText("Just for you")
        input.requireViewById<View>(R.id.iv_send).performClick()

        // The cast assumes that every message Bob receives has a text body.
        waitFor("Bob got it") { bob.chatMessages.any { (it.body as EMTextMessageBody).message == "Just for you" } }
        // single() also asserts that Bob's received list holds nothing but the private message.
        val private = bob.chatMessages.single()
        // The sender marks the private message with the attribute isPrivate set to 1.
        assertEquals(1, private.getIntAttribute("isPrivate"))
        waitFor("listed as private") {
            // On the sender's side the same message must be listed as both private and local.
            messages.value!!.second.any { it is FcrChatItemData.FcrChatTextMessage && it.isPrivate && it.isLocal }
        }
        // Carol is in the same chat room but must not have received the private text.
        assertTrue(carol.chatMessages.none { (it.body as EMTextMessageBody).message == "Just for you" })

        // Another remote message leaves the first one in sight.
        carol.say(chatRoomId, "Hi Bob", 3)
        // inSight needs a real visible rectangle, so a message scrolled out of the list's view
        // fails the wait even though its view still exists.
        waitFor("both messages in sight") { inSight(chat, "Hello all") && inSight(chat, "Hi Bob") }
        scene.close()
    }

    @Test
    fun chatSheetsLeftOpenDoNotCrashTheRoomScreenTheSystemRecreates() {
        val scene = launch(server, "room-chat", "u-host", "Hana")
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        val room = scene.roomFragment()!!
        // The send sheet goes into the room's child fragment manager and is bound to the room id
        // before it is shown.
        FcrChatMsgSendDialogFragment(room.uiProvider).also { FcrFragmentHelper.bindRoomId(it, room.roomId) }
            .show(room.childFragmentManager, "send")
        // The chat sheet goes into the parent fragment manager; it is bound to the room id in the
        // same way.
        val chat = FcrChatDialogFragment(room.uiProvider).also { FcrFragmentHelper.bindRoomId(it, room.roomId) }
        chat.show(room.parentFragmentManager, "chat")
        waitFor("chat shown") { chat.view != null }
        // This click opens the settings sheet inside the chat sheet's child fragment manager, so
        // three sheets are open when the screen is recreated.
        chat.binding.flWindowSetting.performClick()
        waitFor("settings shown") { chat.childFragmentManager.fragments.any { it is FcrChatSettingDialogFragment } }

        // A configuration change as a device makes it: the screen is saved and destroyed with its view
        // models kept, and the new one, created from the saved state, finishes there (so never starts).
        val old = scene.activity
        // With this field set, the activity reports that its configuration is changing, so
        // destroying it keeps its view models instead of clearing them.
        ReflectionHelpers.setField(old, "mChangingConfigurations", true)
        // The screen is paused, stopped and its state saved into this bundle, in the order a
        // device uses.
        val saved = Bundle().also { scene.controller.pause().stop().saveInstanceState(it) }
        // This collects the instances that survive a configuration change, among them the
        // view-model store, before the old activity is destroyed.
        val kept = ReflectionHelpers.callInstanceMethod<Any>(old, "retainNonConfigurationInstances")
        scene.controller.destroy()
        // The new activity is built from the old intent, so it targets the same scene.
        val again = Robolectric.buildActivity(FcrUISceneActivity::class.java, old.intent)
        // The retained instances and the old configuration are passed to attach, as the framework
        // passes them to a recreated activity.
        ReflectionHelpers.callInstanceMethod<Any>(again, "attach", from(Bundle::class.java, null),
            from(Any::class.java, kept), from(Configuration::class.java, old.resources.configuration))
        // The retained instances are also written straight into the field that
        // getLastNonConfigurationInstance reads.
        ReflectionHelpers.setField(again.get(), "mLastNonConfigurationInstances", kept)
        // Creating the activity from the saved state must return normally with the activity
        // finishing; an exception here fails the test.
        assertTrue(again.create(saved).get().isFinishing)
        // Only the recreated activity is destroyed here; the original scene is closed afterwards.
        again.destroy()
        scene.close()
    }

    /**
     * Each remote member is a participant in room-chat, and entering must return 0.
     */
    private fun remote(userId: String, name: String) =
        RemoteMember(server, RoomUiTestSupport.APP_ID, "room-chat", userId, name, "participant").also {
            remotes += it
            assertEquals(0, it.enter())
        }

    /**
     * A depth-first search that returns the first shown TextView whose whole text equals the given
     * text; for example, "Hello all!" would not match "Hello all". Views that are not shown are
     * skipped.
     */
    private fun viewWithText(root: View, text: String): View? {
        if (root is TextView && root.isShown && root.text.toString() == text) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    /**
     * The result is false when no shown view has the text, or when getGlobalVisibleRect finds no
     * visible part of it.
     */
    private fun inSight(root: View, text: String): Boolean =
        viewWithText(root, text)?.getGlobalVisibleRect(android.graphics.Rect()) == true

    /** The list row a view sits in: the child of the RecyclerView that holds it. */
    private fun rowOf(view: View): View {
        var v = view
        // The walk climbs the parents until it reaches the RecyclerView's direct child; if the
        // view is not inside a RecyclerView, the cast eventually fails.
        while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
        return v
    }
}
