/*
 * Drives the UI foundation demo activity under Robolectric and checks what each of its controls
 * produces: list toasts, a centre toast, confirm and bottom dialogs, a search input, stacked
 * notification cards, an input's length counter and a common list adapter. Each test builds a
 * fresh activity with open(), so no view state carries from one test to the next. Posted work on
 * the main looper only runs when idle() advances it, so helpers idle before reading views that a
 * click changes later. The toast list runs on its own timer, so awaitToast and the three-toast
 * test poll with real sleeps plus looper idling until a ten-second deadline. Dialogs are read
 * through ShadowDialog, system toasts through ShadowToast and logged output through ShadowLog
 * tags.
 */
package cn.jalvilia.ui.foundation

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.jalvilia.ui.foundation.common.FcrCommonRvAdapter
import cn.jalvilia.ui.foundation.common.FcrCommonRvHolder
import cn.jalvilia.ui.foundation.component.FcrUIInput
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.component.FcrToastCenterImpl
import cn.jalvilia.ui.foundation.component.dialog.FcrUIBottomDialog
import cn.jalvilia.ui.foundation.component.dialog.FcrUIDialog
import cn.jalvilia.ui.foundation.component.notify.FcrCardLayoutConfig
import cn.jalvilia.ui.foundation.component.notify.FcrUINotifyBean
import cn.jalvilia.ui.foundation.component.notify.FcrUINotifyController
import cn.jalvilia.ui.foundation.component.notify.FcrUiNotifyLayout
import cn.jalvilia.ui.foundation.component.toast.FcrUIToastAdapter
import cn.jalvilia.ui.foundation.test.FcrUIFoundationActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FcrUIFoundationActivityTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so its binding and
     * views exist when the test reads them.
     */
    private fun open(): FcrUIFoundationActivity =
        Robolectric.buildActivity(FcrUIFoundationActivity::class.java).setup().get()

    /**
     * Advances the main looper's clock by ms and runs every task due by then; the default of 0
     * runs only the tasks that are already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Clicks, flushes the looper so the dialog's show takes effect, then requires the latest
     * dialog to be both of the expected class and showing before casting it; a click that opens
     * nothing or another dialog fails here instead of at a later view lookup.
     */
    private fun <T : Dialog> click(button: View, type: Class<T>): T {
        button.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(type.isInstance(dialog) && dialog.isShowing)
        return type.cast(dialog)!!
    }

    /**
     * requireViewById throws when the id is not in the dialog, so a changed layout fails loudly
     * instead of yielding a null text.
     */
    private fun Dialog.text(id: Int): String = requireViewById<TextView>(id).text.toString()

    /**
     * Only the message text of each entry under this tag, in the order ShadowLog recorded them
     * during the test.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    /** Waits (the toast queue runs on its own clock) until a toast with this text is laid out. */
    private fun awaitToast(activity: FcrUIFoundationActivity, text: String): Int {
        val list = activity.requireViewById<RecyclerView>(R.id.fcr_rv_toast)
        // Ten seconds of wall-clock time; each pass sleeps 50 ms so the queue's timer can move on,
        // then idles 20 ms of looper time so the list rebinds its rows.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            idle(20)
            // Only rows currently attached to the list are checked, so a toast that timed out and
            // was removed before a poll is never seen.
            for (i in 0 until list.childCount) {
                val item = list.getChildAt(i)
                if (item.findViewById<TextView>(R.id.fcr_tv_toast)?.text?.toString() == text) {
                    // The row's view type is returned so the caller can check which row kind the
                    // adapter picked for this text.
                    return list.getChildViewHolder(item).itemViewType
                }
            }
        }
        // Reached only after the deadline passes with no matching row.
        throw AssertionError("toast not shown: $text")
    }

    @Test
    fun opensWithPhoneLineButtonAndSwitchingBanners() {
        val activity = open()
        val b = activity.binding
        // The exact text the activity writes into its device-info line under the test's default
        // configuration.
        assertEquals("当前设备是: 手机(false)", b.tvDeviceInfo.text.toString())

        b.button.performClick()
        // ShadowToast records the system toast that the plain button shows, so its text is
        // readable without a window.
        assertEquals("click", ShadowToast.getTextOfLatestToast())

        // Both banners inflate the same layout, so the same id is looked up inside each banner
        // separately.
        val loading = b.fcrLoadingView.requireViewById<View>(R.id.layout_fcr_loading)
        val guide = b.fcrGuideView.requireViewById<View>(R.id.layout_fcr_loading)
        b.btnLoadingToast.performClick()
        // The two buttons switch the banners exclusively: after each click exactly one is VISIBLE
        // and the other GONE.
        assertTrue(loading.visibility == View.VISIBLE && guide.visibility == View.GONE)
        b.btnGuiderToast.performClick()
        assertTrue(loading.visibility == View.GONE && guide.visibility == View.VISIBLE)
    }

    @Test
    fun infoNormalAndAlarmToastsShowTheirTextInTheirOwnRows() {
        val activity = open()
        activity.binding.btnToastInfo.performClick()
        assertEquals(FcrUIToastAdapter.VIEW_TYPE_INFO, awaitToast(activity, "hello"))
        activity.binding.btnToastNormal.performClick()
        activity.binding.btnToastAlarm.performClick()
        // All three buttons show the text "hello", so only the row's view type tells the toasts
        // apart; the info row may still be on screen.
        val seen = mutableSetOf<Int>()
        val list = activity.requireViewById<RecyclerView>(R.id.fcr_rv_toast)
        val deadline = System.currentTimeMillis() + 10_000
        // Stops once three distinct view types have been seen or the deadline passes, whichever
        // comes first.
        while (seen.size < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            idle(20)
            for (i in 0 until list.childCount) {
                val item = list.getChildAt(i)
                if (item.requireViewById<TextView>(R.id.fcr_tv_toast).text.toString() == "hello") {
                    seen += list.getChildViewHolder(item).itemViewType
                }
            }
        }
        // A set comparison ignores order and repeats, so each kind only has to appear in some
        // poll, not all three together.
        assertEquals(
            setOf(FcrUIToastAdapter.VIEW_TYPE_NORMAL, FcrUIToastAdapter.VIEW_TYPE_INFO, FcrUIToastAdapter.VIEW_TYPE_ALARM),
            seen
        )
    }

    @Test
    fun confirmDialogShowsContentAndReportsItsSecondButton() {
        val activity = open()
        val dialog = click(activity.binding.btnDialog, FcrUIDialog::class.java)
        assertEquals("title", dialog.text(R.id.tv_dialog_title))
        assertEquals("message", dialog.text(R.id.tv_dialog_content))
        // The second button's label sits in a TextView nested inside the button view, so it is
        // found through the button.
        assertEquals("确定", dialog.requireViewById<View>(R.id.btn_second).requireViewById<TextView>(R.id.btn_text).text.toString())
        dialog.requireViewById<View>(R.id.btn_second).performClick()
        // Clicking the second button closes the dialog before any idle.
        assertFalse(dialog.isShowing)
        // The second button's result is reported as a toast in the activity's own toast list, so
        // it is awaited there.
        awaitToast(activity, "secondButtonClick")
    }

    @Test
    fun bottomDialogShowsHorizontalButtonsAndReportsThem() {
        val dialog = click(open().binding.btnBottomDialog, FcrUIBottomDialog::class.java)
        assertEquals("title", dialog.text(R.id.tv_dialog_title))
        assertEquals("content", dialog.text(R.id.tv_dialog_content))
        // This bottom dialog lays its buttons out in the horizontal row and hides the vertical
        // one.
        assertEquals(View.VISIBLE, dialog.requireViewById<View>(R.id.layout_horizontal).visibility)
        assertEquals(View.GONE, dialog.requireViewById<View>(R.id.layout_vertical).visibility)
        dialog.requireViewById<View>(R.id.btn_second).performClick()
        // The bottom dialog reports the click through the log under the "apaas" tag rather than a
        // toast.
        assertTrue("second button clicked" in logs("apaas"))
    }

    @Test
    fun searchInputReportsEachChangeAndClears() {
        val search = open().binding.searchInput
        val field = search.requireViewById<EditText>(R.id.inputEditText)
        val delete = search.requireViewById<View>(R.id.delete)
        // setText fires the input's change listener at once, so the log already holds the new text
        // without idling.
        field.setText("alice")
        assertEquals("alice", logs("searchInput").last())
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        assertEquals("", field.text.toString())
        assertEquals("", logs("searchInput").last())
        // After clearing, the delete icon is INVISIBLE rather than GONE, so it keeps its space in
        // the row.
        assertEquals(View.INVISIBLE, delete.visibility)
    }

    @Test
    fun centreToastShowsTheAlarmIconAndText() {
        val activity = open()
        // Routes FcrToast through a centre-toast implementation bound to this activity, which
        // shows system toasts with a custom view that ShadowToast captures.
        FcrToast.inject(FcrToastCenterImpl(activity))
        FcrToast.alarm("network lost")
        val view = ShadowToast.getLatestToast().view
        assertNotNull(view)
        assertEquals("network lost", view!!.requireViewById<TextView>(R.id.agora_toast_message).text.toString())
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.agora_toast_icon).visibility)
        FcrToast.normal("saved")
        // A normal toast reuses the same view layout but hides the icon that the alarm toast
        // shows.
        assertEquals(View.GONE, ShadowToast.getLatestToast().view!!.requireViewById<View>(R.id.agora_toast_icon).visibility)
    }

    @Test
    fun stackedNotificationsEachShowTheirOwnCard() {
        val activity = open()
        // Built from an empty attribute set and made the content view, so it is attached and can
        // lay out its cards.
        val notify = FcrUiNotifyLayout(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(notify)
        // The controller's callbacks are left empty; only the cards' contents are checked.
        notify.init(FcrCardLayoutConfig(2, 0.02f, 0.08f), object : FcrUINotifyController {
            override fun cloudRecordStateUpdate() {}
            override fun interpreterOffline(name: String, firstListener: () -> Unit, secondListener: () -> Unit) {}
            override fun waitingRoomMemberUpdate(member: Int, firstListener: () -> Unit, secondListener: () -> Unit) {}
        })
        notify.addNewNotify(FcrUINotifyBean(0, null, R.mipmap.fcr_ui_test_icon, "Recording", "started"))
        notify.addNewNotify(FcrUINotifyBean(1, null, R.mipmap.fcr_ui_test_icon, "Waiting room", "2 waiting", "View", null, "Later"))
        // Lets the card list lay out the two added notifications.
        idle()
        val cards = notify.requireViewById<RecyclerView>(R.id.rv)
        val titles = (0 until cards.childCount).map { cards.getChildAt(it).requireViewById<TextView>(R.id.tv_dialog_title).text.toString() }
        // Compared as a set, so the cards' stacking order does not matter, only that each bean got
        // its own card title.
        assertEquals(setOf("Recording", "Waiting room"), titles.toSet())
    }

    @Test
    fun inputGivenTextInItsLayoutCountsThatText() {
        // The text arrives through an attribute set, as it would from a layout, instead of a
        // setter.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.text, "hello").build()
        val input = FcrUIInput(open(), attrs)
        // "hello" has five characters, so the length label reads "5" right after construction.
        assertEquals("5", input.requireViewById<TextView>(R.id.tv_length).text.toString())
    }

    @Test
    fun commonListShowsTheRowsOfEachNewList() {
        val activity = open()
        // Minimal adapter: each row is a bare TextView wrapped in a ViewBinding lambda whose root
        // is that TextView.
        val rows = object : FcrCommonRvAdapter<String, ViewBinding>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                FcrCommonRvHolder(TextView(parent.context).let { row -> ViewBinding { row } })

            override fun onBindViewHolder(holder: FcrCommonRvHolder<ViewBinding>, position: Int, binding: ViewBinding, bean: String) {
                (binding.root as TextView).text = bean
            }
        }
        // Made the content view so the RecyclerView is attached and lays out its rows when idled.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = rows }
        activity.setContentView(list)
        rows.data = listOf("a", "b", "c")
        idle(1000)
        // Replacing three rows with a single one; each idle(1000) gives posted updates a second of
        // looper time to finish.
        rows.data = listOf("d")
        idle(1000)
        // Exactly one row remains, so rows from the earlier, longer list are removed rather than
        // left behind.
        assertEquals(listOf("d"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
    }
}
