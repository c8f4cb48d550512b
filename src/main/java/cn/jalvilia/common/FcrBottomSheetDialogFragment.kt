/*
 * Bottom sheet base that requires a non-empty roomId argument, can hide the status bar in
 * landscape, and closes itself on a room-switch message when a subclass opts in. The observer is
 * added to the shared message bus when the dialog is built and removed in onDestroy. Resize
 * behaviour is delegated, and it receives the sheet's BottomSheetBehavior once the view exists.
 */
package cn.jalvilia.common

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import cn.jalvilia.ui.foundation.resize.FcrViewResizeBottomSheetDialogImpl
import cn.jalvilia.ui.foundation.resize.IFcrViewResize
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.bus.FcrMessageObserver

/**
 * 基类添加了横屏时隐藏状态栏的逻辑
 */
open class FcrBottomSheetDialogFragment: BottomSheetDialogFragment(), IFcrViewResize by FcrViewResizeBottomSheetDialogImpl() {

    protected var roomId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were set. A missing or empty roomId then fails
        // creation with IllegalArgumentException.
        roomId = requireArguments().getString("roomId") ?: ""
        if (TextUtils.isEmpty(roomId))
            throw IllegalArgumentException("roomId is empty")
    }

    protected open fun isNeedHideStatusBarOnCreate() = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            if (isNeedHideStatusBarOnCreate()) {
                window?.let {
                    hideStatusBarForLandscape(it)
                }
            }
        }.also {
            // The observer is added each time a dialog is created and is removed under the same
            // key in onDestroy.
            FcrMessageBus.default.addObserver("key_user_switch_room", moveToWaitingRoomObserver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The behavior belongs to the container that the dialog wraps around the content view,
        // hence view.parent.
        setBehavior(BottomSheetBehavior.from(view.parent as View))
    }

    override fun onDestroy() {
        super.onDestroy()
        FcrMessageBus.default.removeObserver("key_user_switch_room", moveToWaitingRoomObserver)
        // After the sheet goes away, the activity window's status bar is hidden again if the
        // device is still in landscape.
        requireActivity().window.let {
            hideStatusBarForLandscape(it)
        }
    }

    private fun hideStatusBarForLandscape(window: Window) {
        if (FcrDeviceUtils.isPortrait(requireContext()).not()) {
            FcrDeviceUtils.hiddenStatusBar(window)
        }
    }


    /**
     * Subclasses return true to be dismissed when the room-switch message arrives.
     */
    open fun isSwitchRoomDismiss(): Boolean {
        return false
    }

    /**
     * 上下堂 dismiss
     */
    private val moveToWaitingRoomObserver = FcrMessageObserver {
        // This runs on each room-switch message. With the default of false, the sheet stays open.
        if (isSwitchRoomDismiss()) {
            dismiss()
        }
    }
}
