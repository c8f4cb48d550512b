package cn.jalvilia.ui.foundation

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.component.FcrToastCenterImpl
import cn.jalvilia.ui.foundation.component.dialog.FcrUIBottomDialog
import cn.jalvilia.ui.foundation.component.dialog.FcrUIDialog
import cn.jalvilia.ui.foundation.component.dialog.FcrUIInputDialog
import cn.jalvilia.ui.foundation.component.dialog.FcrUIPicDialog
import cn.jalvilia.ui.foundation.component.dialog.FcrUITipsDialog
import cn.jalvilia.ui.foundation.component.loading.FcrLoadingDialog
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FcrUIFoundationActivityTest {

    private fun open(): FcrUIFoundationActivity =
        Robolectric.buildActivity(FcrUIFoundationActivity::class.java).setup().get()

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun <T : Dialog> click(button: View, type: Class<T>): T {
        button.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(type.isInstance(dialog) && dialog.isShowing)
        return type.cast(dialog)!!
    }

    private fun Dialog.text(id: Int): String = requireViewById<TextView>(id).text.toString()

    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    /** Waits (the toast queue runs on its own clock) until a toast with this text is laid out. */
    private fun awaitToast(activity: FcrUIFoundationActivity, text: String): Int {
        val list = activity.requireViewById<RecyclerView>(R.id.fcr_rv_toast)
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            idle(20)
            for (i in 0 until list.childCount) {
                val item = list.getChildAt(i)
                if (item.findViewById<TextView>(R.id.fcr_tv_toast)?.text?.toString() == text) {
                    return list.getChildViewHolder(item).itemViewType
                }
            }
        }
        throw AssertionError("toast not shown: $text")
    }

    @Test
    fun opensWithPhoneLineButtonAndSwitchingBanners() {
        val activity = open()
        val b = activity.binding
        assertEquals("当前设备是: 手机(false)", b.tvDeviceInfo.text.toString())

        b.button.performClick()
        assertEquals("click", ShadowToast.getTextOfLatestToast())

        val loading = b.fcrLoadingView.requireViewById<View>(R.id.layout_fcr_loading)
        val guide = b.fcrGuideView.requireViewById<View>(R.id.layout_fcr_loading)
        b.btnLoadingToast.performClick()
        assertTrue(loading.visibility == View.VISIBLE && guide.visibility == View.GONE)
        b.btnGuiderToast.performClick()
        assertTrue(loading.visibility == View.GONE && guide.visibility == View.VISIBLE)
    }

    @Test
    @Config(qualifiers = "sw600dp-w800dp-h1280dp-xlarge")
    fun tabletConfigurationGivesTabletLine() {
        assertEquals("当前设备是: 平板 (true)", open().binding.tvDeviceInfo.text.toString())
    }

    @Test
    fun loadingDialogShowsItsTextAndClosesOnBack() {
        val dialog = click(open().binding.btnLoading, FcrLoadingDialog::class.java)
        assertEquals("Loading…", dialog.text(R.id.agora_loading_text))
        dialog.onBackPressed()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun infoNormalAndAlarmToastsShowTheirTextInTheirOwnRows() {
        val activity = open()
        activity.binding.btnToastInfo.performClick()
        assertEquals(FcrUIToastAdapter.VIEW_TYPE_INFO, awaitToast(activity, "hello"))
        activity.binding.btnToastNormal.performClick()
        activity.binding.btnToastAlarm.performClick()
        val seen = mutableSetOf<Int>()
        val list = activity.requireViewById<RecyclerView>(R.id.fcr_rv_toast)
        val deadline = System.currentTimeMillis() + 10_000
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
        assertEquals("确定", dialog.requireViewById<View>(R.id.btn_second).requireViewById<TextView>(R.id.btn_text).text.toString())
        dialog.requireViewById<View>(R.id.btn_second).performClick()
        assertFalse(dialog.isShowing)
        awaitToast(activity, "secondButtonClick")
    }

    @Test
    fun tipsDialogShowsContentAndClosesOnItsButton() {
        val dialog = click(open().binding.btnCenterDialog, FcrUITipsDialog::class.java)
        assertEquals("title", dialog.text(R.id.tv_dialog_title))
        assertEquals("message", dialog.text(R.id.tv_dialog_content))
        assertEquals("yes", dialog.text(R.id.tv_close))
        dialog.requireViewById<View>(R.id.tv_close).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun inputDialogCapsTheLengthAndReportsTheText() {
        val dialog = click(open().binding.btnInputDialog, FcrUIInputDialog::class.java)
        assertEquals("Rename", dialog.text(R.id.tv_title))
        val field = dialog.requireViewById<EditText>(R.id.et_input)
        assertEquals("原来的名字", field.text.toString())
        assertEquals("请输入新名字", field.hint.toString())
        field.setText("abcdefghijklmnop")
        assertEquals("abcdefghij", field.text.toString())
        assertEquals("10", dialog.text(R.id.tv_length))
        dialog.requireViewById<View>(R.id.btn_ok).performClick()
        assertFalse(dialog.isShowing)
        assertTrue("content: abcdefghij" in logs("apaas"))
    }

    @Test
    fun pictureDialogShowsContentAndReportsItsButtons() {
        val dialog = click(open().binding.btnPicDialog, FcrUIPicDialog::class.java)
        assertEquals("Email Setup", dialog.text(R.id.tv_title))
        assertTrue(dialog.text(R.id.tv_message).startsWith("You have been removed"))
        val first = dialog.requireViewById<View>(R.id.btn_first)
        assertEquals("Sign UP", first.requireViewById<TextView>(R.id.btn_text).text.toString())
        assertEquals(View.VISIBLE, first.requireViewById<View>(R.id.btn_icon).visibility)
        first.performClick()
        assertFalse(dialog.isShowing)
        assertTrue("first button clicked" in logs("apaas"))
    }

    @Test
    fun bottomDialogShowsHorizontalButtonsAndReportsThem() {
        val dialog = click(open().binding.btnBottomDialog, FcrUIBottomDialog::class.java)
        assertEquals("title", dialog.text(R.id.tv_dialog_title))
        assertEquals("content", dialog.text(R.id.tv_dialog_content))
        assertEquals(View.VISIBLE, dialog.requireViewById<View>(R.id.layout_horizontal).visibility)
        assertEquals(View.GONE, dialog.requireViewById<View>(R.id.layout_vertical).visibility)
        dialog.requireViewById<View>(R.id.btn_second).performClick()
        assertTrue("second button clicked" in logs("apaas"))
    }

    @Test
    fun searchInputReportsEachChangeAndClears() {
        val search = open().binding.searchInput
        val field = search.requireViewById<EditText>(R.id.inputEditText)
        val delete = search.requireViewById<View>(R.id.delete)
        field.setText("alice")
        assertEquals("alice", logs("searchInput").last())
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        assertEquals("", field.text.toString())
        assertEquals("", logs("searchInput").last())
        assertEquals(View.INVISIBLE, delete.visibility)
    }

    @Test
    fun centreToastShowsTheAlarmIconAndText() {
        val activity = open()
        FcrToast.inject(FcrToastCenterImpl(activity))
        FcrToast.alarm("network lost")
        val view = ShadowToast.getLatestToast().view
        assertNotNull(view)
        assertEquals("network lost", view!!.requireViewById<TextView>(R.id.agora_toast_message).text.toString())
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.agora_toast_icon).visibility)
        FcrToast.normal("saved")
        assertEquals(View.GONE, ShadowToast.getLatestToast().view!!.requireViewById<View>(R.id.agora_toast_icon).visibility)
    }
}
