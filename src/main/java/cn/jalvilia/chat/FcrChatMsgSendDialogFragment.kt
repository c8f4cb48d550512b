/*
 * A bottom sheet for typing and sending a chat message, which tells its host activity how much
 * vertical space the input and keyboard take. onCreate picks the room's message view model, and
 * onCreateView wires up the send component. onViewCreated stops the sheet from being dragged and
 * applies maxWidth. Two global layout listeners drive the height reports. The dialog's decor view
 * detects the keyboard and stores its state in isKeyboardVisible and previousKeyboardHeight. The
 * component's own listener re-reports with those stored values each time it lays out. The host is
 * told 0 when the fragment is destroyed.
 */
package cn.jalvilia.chat

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.jalvilia.chat.component.FcrChatMsgViewModel
import cn.jalvilia.chat.component.FcrChatMsgViewModelFactory
import cn.jalvilia.common.FcrBottomSheetDialogFragment
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FragmentFcrChatMsgSendDialogBinding
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.utils.getDp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.agora.core.common.log.LogX

class FcrChatMsgSendDialogFragment(private val provider: IUIProvider? = null) : FcrBottomSheetDialogFragment() {
    private var binding: FragmentFcrChatMsgSendDialogBinding? = null
    private lateinit var viewModel: FcrChatMsgViewModel
    private var keyboardVisibilityListener: OnFcrChatMsgSendDialogListener? = null
    private var behavior: BottomSheetBehavior<View>? = null
    /**
     * Last detected keyboard height in pixels, reused by the component's layout listener while the
     * keyboard stays open.
     */
    private var previousKeyboardHeight = 0
    // 键盘是否显示
    private var isKeyboardVisible = false
    /**
     * Width in pixels applied to the send component in onViewCreated, so it must be set before the
     * view is created. MATCH_PARENT leaves the layout's own width.
     */
    var maxWidth = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * When true, each sent message closes the sheet.
     */
    var autoDismissAfterSend = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, it has no provider to build the input with, so it closes.
        if (provider == null) return dismiss()
        viewModel = FcrChatMsgViewModelFactory.getViewModel(roomId)
        setStyle(STYLE_NO_FRAME, R.style.FcrChatBottomSendSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentFcrChatMsgSendDialogBinding.inflate(inflater, container, false)
        LogX.e(viewModel.toString())
        binding?.fcrChatMsgSendComponent?.also {
            it.initView(provider!!)
            it.setViewModel(viewModel, isShow = true)
            it.setIsShowBackUp(false)
            it.setInputEnabled(true)
            it.onSendMsgNotifier = {
                if (autoDismissAfterSend) {
                    dismiss()
                }
            }
        }

        return binding!!.root
    }

    private fun resizeDialogWith(
        /* LayoutParams.MATCH_PARENT keeps the layout width */ maxWidth: Int
    ) {
        if (maxWidth == ViewGroup.LayoutParams.MATCH_PARENT) return
        binding?.fcrChatMsgSendComponent?.layoutParams?.width = maxWidth
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // BottomSheetBehavior.from reads the behavior from the root's parent container, so the
        // root must already sit in the dialog's sheet, as it does by onViewCreated.
        behavior = BottomSheetBehavior.from((binding?.root?.parent as View))
        behavior?.isDraggable = false
        // Re-sends the height whenever the component lays out again, using the last known keyboard
        // state.
        binding?.fcrChatMsgSendComponent?.viewTreeObserver?.addOnGlobalLayoutListener {
            onFcrChatMsgSendHeightChanged(isKeyboardVisible, previousKeyboardHeight)
        }

        resizeDialogWith(maxWidth)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // The sheet is expanded when shown so the whole input is visible at once.
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        listenerKeyboard(dialog)
        return dialog
    }

    private fun listenerKeyboard(dialog: Dialog) {
        dialog.window?.decorView?.let { decorView ->
            decorView.viewTreeObserver?.addOnGlobalLayoutListener {
                val r = Rect()
                decorView.getWindowVisibleDisplayFrame(r)
                // This is the part of the window hidden from view. For example, a 2000px root with
                // a 1200px visible frame gives 800.
                val heightDiff = decorView.rootView.height - r.height()
                // More than 15% hidden counts as the keyboard. With a 2000px root the cutoff is
                // 300px, so 800 counts and a 100px gap does not.
                if (heightDiff > decorView.rootView.height * 0.15) {
                    if (!isKeyboardVisible || heightDiff != previousKeyboardHeight) {
                        // 当键盘首次弹出或者高度改变时，触发回调
                        isKeyboardVisible = true
                        previousKeyboardHeight = heightDiff
                        onFcrChatMsgSendHeightChanged(true, heightDiff)
                    }
                } else {
                    if (isKeyboardVisible) {
                        // 当键盘隐藏时，触发回调
                        isKeyboardVisible = false
                        onFcrChatMsgSendHeightChanged(false, 0)
                    }
                }
            }
        }
    }

    private fun onFcrChatMsgSendHeightChanged(keyboardVisibility: Boolean, keyboardHeight: Int) {
        binding?.fcrChatMsgSendComponent?.height?.also { sendHeight ->
            when {
                // With the keyboard showing, the height is the component height plus the keyboard
                // height plus an 8dp margin, minus the status bar. For example, 150 + 800 + 24 -
                // 60 = 914px at 3x density. With the keyboard hidden, only the margin is added.
                keyboardVisibility -> keyboardVisibilityListener?.onFcrChatMsgSendHeightChanged(sendHeight + keyboardHeight + 8.getDp().toInt() - FcrDeviceUtils.getStatusBarHeight(requireContext()))
                else -> keyboardVisibilityListener?.onFcrChatMsgSendHeightChanged(sendHeight + 8.getDp().toInt())
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements the listener gets height reports; otherwise the reports are
        // dropped.
        if (context is OnFcrChatMsgSendDialogListener) {
            keyboardVisibilityListener = context
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells the host the sheet no longer takes any space, before the listener is cleared.
        keyboardVisibilityListener?.onFcrChatMsgSendHeightChanged(0)
        keyboardVisibilityListener = null
    }

    override fun onDestroyView() {
        // Clearing the binding here means later layout callbacks find no component and report
        // nothing.
        binding?.fcrChatMsgSendComponent?.release()
        binding = null
        super.onDestroyView()
    }

    /**
     * Implemented by the host activity. The height is in pixels and is 0 once the sheet is
     * destroyed.
     */
    interface OnFcrChatMsgSendDialogListener {
        fun onFcrChatMsgSendHeightChanged(height: Int)
    }
}
