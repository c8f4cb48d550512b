/*
 * Shows a room's main window area or a screen-share area, switching between them as a view model
 * reports whether a screen share is active, and draws a rotated text watermark over the content
 * while the room's watermark security setting is on. initView gets the view model, attaches
 * LiveData observers, forwards whiteboard state into that view model and then calls fetchData.
 * onViewCreated registers a privilege observer and a user observer and applies the current
 * watermark setting. Those observers redraw the watermark when the setting changes or a user's
 * name changes, and they toast host or co-host users. onDestroy removes both observers.
 */
package cn.jalvilia.video.window

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.component.helper.FcrViewModelUtil
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrRoomWindowFragmentBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.video.window.share.FcrShareScreenFragment
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoAddedEvent
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoDeletedEvent
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import io.agora.agoracore.core2.control.privilege.FcrSecurityInfo
import io.agora.agoracore.core2.control.privilege.FcrSecurityInfoUpdatedEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedReason
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole

class FcrUIWindowDataFragment : FcrBizBindingFragment<FcrRoomWindowFragmentBinding>() {

    /**
     * Assigned in initView; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mWindowDataViewModel: FcrUIWindowDataViewModel

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FcrRoomWindowFragmentBinding {
        return FcrRoomWindowFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)


        // Every step is null-guarded, so if room control or privilege control is missing, no
        // observer is registered and the watermark view keeps its layout visibility.
        getRoomProvider().getRoomControl()?.getPrivilegeControl()?.apply {
            addObserver(
                fcrPrivilegeObserver
            )
            // Applies the setting already in effect, because the observer only reports later
            // updates.
            setWaterMarkView(getSecurityInfo(FcrSecurityAction.WATERMARK))
        }
        getRoomProvider().getRoomControl()?.getUserControl()?.addObserver(fcrUserObserver)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // Scoped to the room provider's store owner instead of this fragment, keyed by coreEngine
        // and roomId.
        mWindowDataViewModel = FcrUIWindowDataViewModel.get(getRoomProvider().getViewModelStoreOwner(), coreEngine, roomId)
        // true hides the window container and puts a share fragment tagged TAG_SHARE into
        // fl_ui_screen_share; replace means a repeated true swaps in a new instance rather than
        // stacking one.
        mWindowDataViewModel.screenSharing.observe(this) { isScreenSharing ->
            binding.flUiWindow.isVisible = !isScreenSharing
            if (isScreenSharing) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.fl_ui_screen_share, FcrFragmentHelper.bindRoomId(FcrShareScreenFragment(), roomId), TAG_SHARE)
                    .commit()
            } else {
                childFragmentManager.apply {
                    val screenShareFragment = findFragmentByTag(TAG_SHARE)
                    // Null when no share fragment was ever added, for example when false arrives
                    // first, so removal is skipped.
                    if (screenShareFragment != null) {
                        beginTransaction()
                            .remove(screenShareFragment)
                            .commit()
                    }
                }
            }
        }
        // Each emission is a Fragment class; a new instance is created through newInstance, which
        // needs an accessible no-argument constructor or it throws, and it replaces whatever holds
        // TAG_WINDOW.
        mWindowDataViewModel.window.observe(this) { fragmentCls ->
            val fragment = FcrFragmentHelper.bindRoomId(fragmentCls.newInstance(), roomId)
            FcrFragmentHelper.replace(childFragmentManager, R.id.fl_ui_window, fragment, TAG_WINDOW)
        }
        val whiteboardViewModel =
            FcrViewModelUtil.getWhiteboardViewModel(
                getRoomProvider().getViewModelStoreOwner(),
                coreEngine
            )
        // Whiteboard expanded and edit-mode flags flow into the window view model for as long as
        // the view exists.
        whiteboardViewModel.boardExpanded.observe(viewLifecycleOwner, mWindowDataViewModel::setBoardExpanded)
        whiteboardViewModel.boardEditMode.observe(viewLifecycleOwner, mWindowDataViewModel::setBoardEditMode)

        // Called once all observers are attached.
        mWindowDataViewModel.fetchData()
    }

    /**
     * Null or disabled info sets the view to GONE. Example: payload lineType 1 gives one line at
     * sp_20; any other value, including a missing payload or key, gives several lines at sp_9.
     */
    private fun setWaterMarkView(securityInfo: FcrSecurityInfo?) {
        if (securityInfo != null && securityInfo.enable) {
            val screen = securityInfo.info.payload?.get("lineType") == 1
            //如果lineType == 1，说明是单行大字号，否则是多行小字号
            val textSize = if (screen) resources.getDimensionPixelSize(R.dimen.sp_20).toFloat()
            else resources.getDimensionPixelSize(R.dimen.sp_9).toFloat()

            binding.watermarkSpeaker.apply {
                visibility = View.VISIBLE
                // If the room info or its watermarkContent is null, the text set earlier stays in
                // place.
                val roomControl = FcrRoomControlManager.getRoomControl(roomId)
                (roomControl?.getRoomInfo()?.watermarkContent)?.let {
                    setWatermarkText(it)
                }
                setWatermarkColor(context.getColor(R.color.fcr_ui_scene_btn3))
                setWatermarkTextSize(textSize)
                setWatermarkAngle(-45f)
                setSingleLine(screen)
            }
        } else {
            binding.watermarkSpeaker.visibility = View.GONE
        }
    }

    /**
     * Only NAME updates matter; the watermark is rebuilt from security info that is read again at
     * that moment.
     */
    private val fcrUserObserver = object : FcrUserObserver() {
        override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
            super.onUserInfoUpdated(roomId, event)
            if (event.reason == AgoraUserUpdatedReason.NAME) {
                setWaterMarkView(getRoomProvider().getRoomControl()?.getPrivilegeControl()?.getSecurityInfo(FcrSecurityAction.WATERMARK))
            }
        }
    }

    /**
     * The permission added and deleted overrides only call super; the watermark logic lives in
     * onSecurityInfoUpdated.
     */
    private val fcrPrivilegeObserver = object : FcrPrivilegeObserver {
        override fun onLocalUserPermissionInfoAdded(
            roomId: String,
            event: FcrPermissionInfoAddedEvent
        ) {
            super.onLocalUserPermissionInfoAdded(roomId, event)

        }

        override fun onLocalUserPermissionInfoDeleted(
            roomId: String,
            event: FcrPermissionInfoDeletedEvent
        ) {
            super.onLocalUserPermissionInfoDeleted(roomId, event)

        }

        override fun onSecurityInfoUpdated(roomId: String, event: FcrSecurityInfoUpdatedEvent) {
            super.onSecurityInfoUpdated(roomId, event)
            // Events for other security actions are ignored; the view is updated before any toast
            // is chosen.
            if (event.securityInfo.info.action == FcrSecurityAction.WATERMARK) {
                setWaterMarkView(event.securityInfo)
                val roomControl = getRoomProvider().getRoomControl()
                val localUserInfo = roomControl?.getUserControl()?.getLocalUser()

                if (event.securityInfo.enable) {
                    //本地用户是主持人或助教时才弹toast，文案按操作者角色区分
                    val operatorRole = event.operatorUser?.role
                    // A HOST operator selects the facilitator text; any other role, or a null
                    // operatorUser, selects the co-facilitator text.
                    var toastText = if (operatorRole == AgoraRteRole.HOST) {
                        getString(R.string.fmt_security_setting_popup_toast_facilitator_watermark)
                    } else {
                        getString(R.string.fmt_security_setting_popup_toast_co_facilitator_watermark )
                    }
                    // A null local user or any role other than HOST or COHOST shows no toast.
                    if (localUserInfo?.role == AgoraRteRole.HOST || localUserInfo?.role == AgoraRteRole.COHOST) {
                        FcrToast.normal(toastText)
                    }

                } else {
                    //本地用户是主持人或助教时提醒水印已关闭
                    if (localUserInfo?.role == AgoraRteRole.HOST || localUserInfo?.role == AgoraRteRole.COHOST) {
                        // The turn-off toast is the same whatever the operator's role.
                        FcrToast.normal(getString(R.string.fmt_security_setting_popup_toast_turn_off_watermark))
                    }
                }
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // If room control is null at this point, neither observer is removed.
        getRoomProvider().getRoomControl()?.getUserControl()?.removeObserver(fcrUserObserver)
        getRoomProvider().getRoomControl()?.getPrivilegeControl()?.removeObserver(fcrPrivilegeObserver)
    }

    companion object {
        /**
         * TAG_WINDOW lets FcrFragmentHelper.replace target the window fragment; TAG_SHARE is how
         * the share fragment is found again to remove it.
         */
        const val TAG_WINDOW = "tag_window"
        const val TAG_SHARE = "tag_share"
    }
}
