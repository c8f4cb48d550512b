/*
 * Shows a room menu strip with up to four icon buttons (whiteboard edit, subtitle history,
 * language setting, unpin) and an interpreter tip banner. initView must run first: it reads the
 * room id, inflates the layout and subscribes to the room's message bus, and onDetachedFromWindow
 * removes that subscription. setData sorts the given menus by their type order, hides every icon,
 * then shows and wires only the listed ones. The tip banner is opened by bus messages, and setData
 * reopens it only if the user has not closed it since the last message.
 */
package cn.jalvilia.interpreter.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.component.helper.FcrViewModelUtil
import cn.jalvilia.interpreter.FcrSelectTranslateLanguageFragment
import cn.jalvilia.interpreter.entity.FcrBaseRoomSwitchMenu
import cn.jalvilia.interpreter.entity.FcrLanguageMenu
import cn.jalvilia.interpreter.entity.FcrMenuTypeIconEnum
import cn.jalvilia.interpreter.entity.fetchIcon
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrInterpreterMenuSwitchLayoutBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.share.FcrUISharedSpeakerPinDataSource
import cn.jalvilia.utils.enlargeViewClickArea
import cn.jalvilia.utils.getDp
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.bus.FcrMessageObserver

class FcrRoomMenuSwitchComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : FcrBaseComponent(context, attrs, defStyleAttr) {

    /**
     * Stays null until initView inflates the layout; the safe calls skip view updates before then.
     */
    private var binding: FcrInterpreterMenuSwitchLayoutBinding? = null
    private var mRoomId: String? = null
    /**
     * Counts tip closes since the last bus message; while it is zero, showInterpreterTips may
     * reopen the banner.
     */
    private var tipsInterpreterCloseCount = 0

    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        mRoomId = provider.getRoomInfo()?.roomId
        binding = FcrInterpreterMenuSwitchLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.ivCloseTip?.let {
            // Widens the touch area of the small close icon by 32 dp, converted to pixels.
            it.enlargeViewClickArea(32.getDp().toInt())
        }

        binding?.ivCloseTip?.setOnClickListener {
            binding?.fcrInterpreterTip?.setVisibility(View.GONE)
            tipsInterpreterCloseCount++
        }
        // Registers only when the room id is known; the same key and observer are removed in
        // onDetachedFromWindow.
        mRoomId?.let {
            FcrMessageBus.get(it).addObserver("key_close_interpreter_channel_event", changeInterpreterTipsObserver)
        }
    }

    /**
     * Each message resets the close count and sets the tip text; because the text comes from a
     * string template, a null dataStr shows as "null".
     */
    private val changeInterpreterTipsObserver = FcrMessageObserver { data ->
        tipsInterpreterCloseCount = 0

        binding?.fcrInterpreterTip?.setVisibility(View.VISIBLE)
        binding?.tvInterpreterTip?.text = "${data.dataStr}"
    }

    private fun showInterpreterTips() {
        // Only ever shows the banner; closing it is left to the close icon's listener.
        if (tipsInterpreterCloseCount == 0) {
            binding?.fcrInterpreterTip?.setVisibility(View.VISIBLE)
        }
    }

    fun setData(dataList: ArrayList<FcrBaseRoomSwitchMenu>) {
        //把数据根据不同的类型order排个序
        if (dataList.size > 1) {
            // Sorts the caller's list in place, so the caller sees the new order; sortBy is
            // stable, so menus with equal order keep their given order.
            dataList.sortBy() { it.type.order }
        }

        controlMenuIconsAndTipsVisibility(dataList)
    }

    private fun controlMenuIconsAndTipsVisibility(dataList: ArrayList<FcrBaseRoomSwitchMenu>) {
        // Hiding all icons first makes any icon missing from the new list disappear.
        hiddenMenuIcons()
        // An empty list hides the whole component rather than leaving an empty strip.
        if (dataList.size == 0) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            dataList.forEach {
                // Dispatches on the type's type value; values matching none of the four branches
                // are skipped, and a repeated type just shows the same view again and replaces its
                // listener.
                when (it.type.type) {
                    FcrMenuTypeIconEnum.WRITEBOARD.type -> {
                        val view = findViewById<View>(R.id.fcr_mobile_whiteboardedit)!!
                        showOrHiddenIconView(view, View.VISIBLE)
                        binding?.fcrMobileWhiteboardedit?.ivItemNormalMenu?.setImageResource(it.type.fetchIcon())

                        view.setOnClickListener { _ ->
                            FcrViewModelUtil.getWhiteboardViewModel(
                                provider.getViewModelStoreOwner(), coreEngine
                            ).setBoardEditMode(true)
                        }
                    }

                    FcrMenuTypeIconEnum.SUBTITIESHISTORY.type -> {
                        val view = findViewById<View>(R.id.fcr_subtitieshistory_line)!!
                        showOrHiddenIconView(view, View.VISIBLE)
                        binding?.fcrSubtitieshistoryLine?.ivItemNormalMenu?.setImageResource(it.type.fetchIcon())

                        view.setOnClickListener { _ ->
                        }
                    }

                    FcrMenuTypeIconEnum.SETTING_GLOBAL.type -> {
                        val view = findViewById<View>(R.id.fcr_SETTING_GLOBAL)!!
                        showOrHiddenIconView(view, View.VISIBLE)

                        // Opens the language selection dialog for this room, and does nothing if
                        // the room id is null.
                        view.setOnClickListener { _ ->
                            mRoomId?.let { roomId ->
                                FcrSelectTranslateLanguageFragment
                                    .newInstance(roomId)
                                    .showFragmentDialog(provider.getActivityPage().supportFragmentManager)
                            }
                        }

                        // A non-empty label replaces the icon with its first character, so a label
                        // "English" shows "E"; with no label the type's icon is shown.
                        val label = (it as? FcrLanguageMenu)?.label
                        if (!label.isNullOrEmpty()) {
                            binding?.fcrSETTINGGLOBAL?.tvItemLanguageMenu?.let { tv ->
                                tv.visibility = View.VISIBLE
                                tv.setText("${(it as? FcrLanguageMenu)?.label?.get(0)}")
                            }
                            binding?.fcrSETTINGGLOBAL?.ivIconItemLanguageMunu?.visibility = View.GONE
                        } else {
                            binding?.fcrSETTINGGLOBAL?.tvItemLanguageMenu?.visibility = View.GONE
                            binding?.fcrSETTINGGLOBAL?.ivIconItemLanguageMunu?.setImageResource(it.type.fetchIcon())
                            binding?.fcrSETTINGGLOBAL?.ivIconItemLanguageMunu?.visibility = View.VISIBLE
                        }

                        // The tip banner is tied to the language menu, so it can only reappear
                        // when that menu is in the list.
                        showInterpreterTips()

                    }

                    FcrMenuTypeIconEnum.UNPINPAGE.type -> {
                        val view = findViewById<View>(R.id.fcr_unpinpage)!!
                        showOrHiddenIconView(view, View.VISIBLE)
                        binding?.fcrUnpinpage?.ivItemNormalMenu?.setImageResource(it.type.fetchIcon())

                        view.setOnClickListener { _ ->
                            // 用户主动取消
                            val pinData = FcrUISharedSpeakerPinDataSource.getPinData(mRoomId ?: "")
                            pinData?.pinUserId = null
                            FcrToast.normal(R.string.fmt_uimanager_window_un_pin_success)
                        }
                    }
                }
            }
        }
    }

    private fun hiddenMenuIcons() {
        // The !! lookups throw if the layout has not been inflated yet, so setData must not run
        // before initView.
        var view = findViewById<View>(R.id.fcr_mobile_whiteboardedit)!!
        showOrHiddenIconView(view, View.GONE)

        view = findViewById<View>(R.id.fcr_subtitieshistory_line)!!
        showOrHiddenIconView(view, View.GONE)

        view = findViewById<View>(R.id.fcr_SETTING_GLOBAL)!!
        showOrHiddenIconView(view, View.GONE)

        view = findViewById<View>(R.id.fcr_unpinpage)!!
        showOrHiddenIconView(view, View.GONE)
    }

    private fun showOrHiddenIconView(view: View, status: Int) {
        view.visibility = status
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mRoomId?.let {
            // Mirrors the registration in initView; without it the bus would keep calling this
            // view after it has left the window.
            FcrMessageBus.get(it).removeObserver("key_close_interpreter_channel_event", changeInterpreterTipsObserver)
        }
    }
}
