/*
 * Shows the chat settings in a bottom sheet built from the IUIProvider passed to the constructor.
 * onCreate gets the floating-message view model from the main room's owner. onCreateView inflates
 * the settings component and gives it the provider and the view model. onViewCreated stops the
 * sheet from being dragged and sizes it for the current orientation, and it is sized again on each
 * configuration change. The sheet opens expanded and closes from its close button or a touch
 * outside, and the component is released before the binding is dropped.
 */
package cn.jalvilia.chat

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import cn.jalvilia.chat.component.floating.FcrChatFloatingMsgViewModel
import cn.jalvilia.chat.component.floating.FcrChatFloatingMsgViewModelFactory
import cn.jalvilia.common.FcrBottomSheetDialogFragment
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.scene.helper.FcrViewModelOwnerProvider
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FragmentFcrChatSettingDialogBinding
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils

import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.agora.core.common.log.LogX

class FcrChatSettingDialogFragment(private val uiProvider: IUIProvider? = null) : FcrBottomSheetDialogFragment() {

    companion object {
        private const val TAG = "FcrChatSettingDialogFragment"
    }

    private var binding: FragmentFcrChatSettingDialogBinding? = null
    /**
     * This view model is stored in the main room owner's store, not in this fragment's, so it
     * lives as long as that owner and not just as long as this dialog.
     */
    private var bubbleViewModel: FcrChatFloatingMsgViewModel? = null
    /**
     * Stays null until onViewCreated assigns it, so the show listener and the drag setting depend
     * on that callback having run.
     */
    private var behavior: BottomSheetBehavior<View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, it has no provider to build the settings with, so it closes.
        if (uiProvider == null) return dismiss()
        bubbleViewModel = ViewModelProvider(
            FcrViewModelOwnerProvider.mainRoomOwner,
            FcrChatFloatingMsgViewModelFactory(roomId)
        )[FcrChatFloatingMsgViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFcrChatSettingDialogBinding.inflate(inflater, container, false)
        binding?.fcrChatSettingComponent?.apply {
            initView(uiProvider!!)
            setViewModel(this@FcrChatSettingDialogFragment, bubbleViewModel)
            setOnCloseClickListener {
                dismiss()
            }
        }
        return binding?.root
    }

    override fun getTheme(): Int {
        return R.style.FcrChatBottomSheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root's parent is the sheet container, and BottomSheetBehavior.from reads the
        // behavior from that view's layout params. Turning dragging off means a swipe cannot
        // collapse or close the sheet.
        behavior = BottomSheetBehavior.from(binding?.root?.parent as View)
        behavior?.isDraggable = false
        customRelayout()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet is expanded once the dialog shows, after onViewCreated has set behavior, so it
        // opens at full height instead of its peek height.
        dialog.setOnShowListener {
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        customRelayout()
    }

    private fun customRelayout() {
        if (FcrDeviceUtils.isPortrait(this.requireActivity())) {
            portraitLayout()
        } else {
            landscapeLayout()
        }
    }

    private fun portraitLayout() {
        binding?.apply {
            root?.apply {
                resizeViewPortrait(this)
                LogX.i(TAG, "portraitLayout")
            }
        }
    }

    private fun landscapeLayout() {
        binding?.apply {
            root?.apply {
                resizeViewLandscape(this)
            }
        }
    }

    override fun onDestroyView() {
        // The component is reached through the binding, so it must be released before the binding
        // is cleared. Clearing the binding drops the reference to the destroyed view.
        binding?.fcrChatSettingComponent?.release()
        binding = null
        super.onDestroyView()
    }
}
