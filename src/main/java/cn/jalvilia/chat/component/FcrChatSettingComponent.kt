/*
 * Settings panel for floating chat bubbles and for who may chat, kept in step with a
 * FcrChatFloatingMsgViewModel. Taps on whole rows flip the row's switch or checkbox, and the
 * change listeners pass the choice to the view model or to FcrUIChatLimit. The view model's bubble
 * and permission data flow back through setChatBubbleInfo and setDefaultSelectChecked to redraw
 * the panel. setViewModel must be given a non-null view model before a chat-with row is tapped,
 * since that path reads the view model with a non-null assertion.
 */
package cn.jalvilia.chat.component

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import cn.jalvilia.chat.FcrChatPayloadUtils
import cn.jalvilia.chat.component.floating.FcrChatFloatingBubbleData
import cn.jalvilia.chat.component.floating.FcrChatFloatingMsgType
import cn.jalvilia.chat.component.floating.FcrChatFloatingMsgViewModel
import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.component.more.FcrUIChatLimit
import cn.jalvilia.ui.databinding.FcrChatSettingComponentBinding

class FcrChatSettingComponent : FcrBaseComponent {

    private var binding: FcrChatSettingComponentBinding? = null
    private var onCloseClickListener: ((View) -> Unit)? = null

    /**
     * Stays null until setViewModel runs; until then the safe calls make bubble toggles change
     * only the UI.
     */
    private var settingViewModel: FcrChatFloatingMsgViewModel? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        binding = FcrChatSettingComponentBinding.inflate(LayoutInflater.from(context), this, true)

        // The row flips the switch, and the switch's own listener sends the new value to the view
        // model.
        binding?.clChatBubbleSwitch?.setOnClickListener {
            binding?.swChatBubble?.let {
                it.isChecked = !it.isChecked
            }
        }
        binding?.swChatBubble?.setOnCheckedChangeListener { buttonView, isChecked ->
            settingViewModel?.setBubbleEnable(isChecked)
        }
        // The row can only turn this option on, never off, so the big and small bubble rows act
        // like radio choices; the other box is cleared only when bubble data comes back into
        // setChatBubbleInfo.
        binding?.clChatBubbleBig?.setOnClickListener {
            binding?.cbChatBubbleBig?.let {
                if (!it.isChecked)
                    it.isChecked = !it.isChecked
            }
        }
        // Only the checked transition sends a type, so clearing this box from setChatBubbleInfo
        // sends nothing.
        binding?.cbChatBubbleBig?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked)
                settingViewModel?.setBubbleType(FcrChatFloatingMsgType.NOTIFICATION)
        }
        binding?.clChatBubbleSmall?.setOnClickListener {
            binding?.cbChatBubbleSmall?.let {
                if (!it.isChecked)
                    it.isChecked = !it.isChecked
            }
        }
        binding?.cbChatBubbleSmall?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked)
                settingViewModel?.setBubbleType(FcrChatFloatingMsgType.TOAST)
        }
        binding?.flWindowClose?.setOnClickListener {
            onCloseClickListener?.invoke(it)
        }
        // Acts only when the option is not already selected, so a repeat tap does not resend ALL.
        binding?.clChatOpen?.setOnClickListener {
            binding?.cbChatOpen?.let {
                if (!it.isChecked) {
                    it.isChecked = !it.isChecked
                    setChatWithClickable(FcrUIChatLimit.LimitType.ALL)
                }
            }
        }
        binding?.clChatLimit?.setOnClickListener {
            binding?.cbChatLimit?.let {
                if (!it.isChecked) {
                    it.isChecked = !it.isChecked
                    setChatWithClickable(FcrUIChatLimit.LimitType.LIMIT)
                }
            }
        }
    }

    fun getOnCloseClickListener(): ((View) -> Unit)? {
        return onCloseClickListener
    }

    fun setOnCloseClickListener(onCloseClickListener: ((View) -> Unit)?) {
        this.onCloseClickListener = onCloseClickListener
    }

    /**
     * Setting the switch here fires its listener only if the state changes, and then the value
     * goes back through setBubbleEnable. With enable false, both option rows and their separator
     * lines are hidden.
     */
    private fun setChatBubbleInfo(data: FcrChatFloatingBubbleData) {
        binding?.swChatBubble?.isChecked = data.enable
        binding?.clChatBubbleBig?.visibility = if (data.enable) View.VISIBLE else View.GONE
        binding?.clChatBubbleSmall?.visibility = if (data.enable) View.VISIBLE else View.GONE
        binding?.vChatBubbleBigLine?.visibility = if (data.enable) View.VISIBLE else View.GONE
        binding?.vChatBubbleSmallLine?.visibility = if (data.enable) View.VISIBLE else View.GONE
        binding?.cbChatBubbleSmall?.isChecked = data.type == FcrChatFloatingMsgType.TOAST
        binding?.cbChatBubbleBig?.isChecked = data.type == FcrChatFloatingMsgType.NOTIFICATION
    }

    /**
     * Unwraps ContextWrapper layers through baseContext until a FragmentActivity is found, or
     * returns null when the chain ends without one.
     */
    private fun requireActivity(context: Context): FragmentActivity? {
        var ctx: Context = context
        while (ctx is ContextWrapper) {
            if (ctx is FragmentActivity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }

    fun setViewModel(lifecycle: LifecycleOwner, viewModel: FcrChatFloatingMsgViewModel?) {
        settingViewModel = viewModel
        viewModel?.bubble?.observe(lifecycle) {
            setChatBubbleInfo(it)
        }

        // The chat-with row is shown only if changing this setting is allowed and public or
        // private sending is allowed; for example, allowSendPublic false and allowSendPrivate true
        // still shows it.
        settingViewModel?.permission?.observe(lifecycle) {
            val allowPublic = it.allowSendPublic
            val allowPrivate = it.allowSendPrivate
            val allowSettingChatWith = it.allowSettingChatWith
            if (!allowSettingChatWith) {
                binding?.clChatWith?.visibility = View.GONE
                return@observe
            }
            if (!allowPublic && !allowPrivate) {
                binding?.clChatWith?.visibility = View.GONE
            } else {
                binding?.clChatWith?.visibility = View.VISIBLE
                // Restores the current limit selection each time the row becomes visible.
                settingViewModel?.getChatPermissionLimitType()?.let { type ->
                    setDefaultSelectChecked(type)
                }
            }
        }
    }

    /**
     * Keeps the four chat-with checkboxes mutually exclusive; LimitType values other than LIMIT
     * and ALL leave them unchanged.
     */
    private fun setDefaultSelectChecked(type: FcrUIChatLimit.LimitType) {
        when (type) {
            FcrUIChatLimit.LimitType.LIMIT -> {
                binding?.cbChatLimit?.isChecked = true
                binding?.cbChatOpen?.isChecked = false
                binding?.cbChatPublic?.isChecked = false
                binding?.cbChatJoint?.isChecked = false
            }
            FcrUIChatLimit.LimitType.ALL -> {
                binding?.cbChatLimit?.isChecked = false
                binding?.cbChatOpen?.isChecked = true
                binding?.cbChatPublic?.isChecked = false
                binding?.cbChatJoint?.isChecked = false
            }
            else -> {}
        }
    }

    /**
     * Updates the checkboxes first, then sends the type and its payload map for the view model's
     * roomId, ignoring the result callback.
     */
    private fun setChatWithClickable(type: FcrUIChatLimit.LimitType) {
        setDefaultSelectChecked(type)
        FcrUIChatLimit.setupType(settingViewModel!!.roomId, type, FcrChatPayloadUtils.getChatPayloadMap(type)) { }
    }
}
