/*
 * Hosts a beauty and virtual background preview component above or beside a child settings
 * fragment, and manages the camera around opening and closing that screen. The static show()
 * builds the fragment with the in-room flag and room id in its arguments, and onCreate reads them
 * back. initView records whether the camera was already open. onViewCreated lays out both panes
 * for the current orientation and installs the settings fragment, and configuration changes re-run
 * the layout. close() leads either straight to exit() or, through a prompt, to openCamera().
 * onDestroy then posts a reload message or stops the preview, depending on the recorded camera
 * state.
 */
package cn.jalvilia.component.beauty.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager

import cn.jalvilia.common.FcrBaseBindingFragment
import cn.jalvilia.component.beauty.viewmodel.FcrBeautyBackgroundViewModel
import cn.jalvilia.component.beauty.viewmodel.FcrBeautyBackgroundViewModelFactory
import cn.jalvilia.component.members.FcrUIMediaCtrlUtil
import cn.jalvilia.ui.FcrBackPressed
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrUiBeatutyBackgroundFragmentBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.component.dialog.FcrUIDialogBuilder
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.room.FcrRoomControlManager

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.log.LogX

import kotlin.properties.Delegates

/**
 * UI Beauty Background Fragment.
 *
 * 美颜背景 Fragment
 */
class FcrUIBeautyBackgroundFragment :
    FcrBaseBindingFragment<FcrUiBeatutyBackgroundFragmentBinding>(), FcrBackPressed {
    /**
     * Read from arguments in onCreate; it stays false when no arguments were set, which sends
     * openCamera down the out-of-room path.
     */
    private var isJoinRoom: Boolean = false
    /**
     * Room id used to look up room controls in openCamera; it stays empty when no arguments were
     * supplied.
     */
    private var roomId: String = ""

    /**
     * Delegates.notNull throws IllegalStateException if this is read before its first assignment,
     * so initView or openCamera must set it before onDestroy reads it.
     */
    private var isCameraOpened by Delegates.notNull<Boolean>()

    /**
     * Alias for the base class binding, used by every view access below.
     */
    private val mBinding get() = binding

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // Snapshot of the camera state on entry: true only when the device state equals OPEN. It
        // decides later whether leaving posts a reload message or stops the preview camera.
        isCameraOpened =
            coreEngine.getMobileMediaControl().getDeviceState(FcrDeviceType.CAMERA) == AgoraRteMediaSourceState.OPEN
        LogX.i(TAG, "mCameraOpenState: $isCameraOpened")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            isJoinRoom = getBoolean(KEY_IS_JOIN_ROOM, false)
            // If the key is absent, the default "" is returned.
            roomId = getString(KEY_ROOM_ID, "")
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FcrUiBeatutyBackgroundFragmentBinding {
        // attachToParent is false because the view hierarchy adds the returned root itself.
        return FcrUiBeatutyBackgroundFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Layout runs before setupView, so the constraints for the current orientation are in
        // place when the component and child fragment are first populated.
        layoutForOrientation()
        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // When the camera was open on entry, or openCamera marked it opened, the preview stays
        // running. Other views are told to reload through the bus, and the message carries the
        // mirror-menu visibility as its boolean. Otherwise the preview this screen started is
        // stopped.
        if (isCameraOpened) {
            val message = FcrMessage("msg_id_window_reload")
            message.setDataBool(mBinding.fcrUiBeautyBackgroundComponent.isMirrorMenuVisible())
            FcrMessageBus.default.post(message)
        } else {
            mBinding.fcrUiBeautyBackgroundComponent.stopPreviewCamera()
        }
    }

    private fun setupView() {

        // The component receives the media control, and its own back action routes through close()
        // so it gets the same camera prompt as the system back button.
        mBinding.fcrUiBeautyBackgroundComponent.initView(coreEngine.getMobileMediaControl())
        mBinding.fcrUiBeautyBackgroundComponent.backListener = {
            close()
        }

        // The settings pane is added with childFragmentManager, so its lifecycle is tied to this
        // fragment and it is removed together with it.
        val fragment = FcrUIBeautyBackgroundSettingsWrapFragment()
        FcrFragmentHelper.show(
            childFragmentManager.beginTransaction(),
            mBinding.fcrUiBeautyBackgroundSettingsFragmentContainer.id,
            fragment
        )
    }

    /**
     * This callback only arrives when the host handles the change itself instead of being
     * recreated, so both panes are re-laid out here without recreating views.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        layoutForOrientation()
    }

    private fun layoutForOrientation() {
        // Picks one of the two layouts; each reconnects every side of both panes, so switching
        // fully replaces the previous orientation's constraints.
        if (FcrDeviceUtils.isPortrait(requireContext())) {
            portraitLayout()
        } else {
            landscapeLayout()
        }
    }

    /**
     * Portrait layout: the preview fills the top half down to the horizontal centre guideline, and
     * the settings pane fills the bottom half.
     */
    private fun portraitLayout() {
        LogX.i(TAG, "portraitLayout")
        // The board is shown and the title background colour applied only in portrait; landscape
        // hides the board and uses the popup fill colour.
        mBinding.bgBoard.visibility = View.VISIBLE
        mBinding.rootConstraintView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.fcr_ui_scene_titlebackground
            )
        )
        val constraintSet = ConstraintSet()
        // Cloning the current root keeps every constraint not touched below, and each connect()
        // replaces any earlier constraint on that side.
        constraintSet.clone(mBinding.root)
        constraintSet.connect(
            mBinding.fcrUiBeautyBackgroundComponent.id,
            LayoutParams.LEFT,
            mBinding.root.id,
            LayoutParams.LEFT
        )
        constraintSet.connect(
            mBinding.fcrUiBeautyBackgroundComponent.id,
            LayoutParams.TOP,
            mBinding.root.id,
            LayoutParams.TOP
        )
        constraintSet.connect(
            mBinding.fcrUiBeautyBackgroundComponent.id,
            LayoutParams.BOTTOM,
            mBinding.guidelineHorizontalCenter.id,
            LayoutParams.TOP
        )
        constraintSet.connect(
            mBinding.fcrUiBeautyBackgroundComponent.id,
            LayoutParams.RIGHT,
            mBinding.root.id,
            LayoutParams.RIGHT
        )
        // The top margin equals the status bar height so the preview is not drawn under the status
        // bar.
        constraintSet.setMargin(
            mBinding.fcrUiBeautyBackgroundComponent.id,
            LayoutParams.TOP,
            FcrDeviceUtils.getStatusBarHeight(requireContext())
        )
        constraintSet.setMargin(
            mBinding.fcrUiBeautyBackgroundComponent.id,
            LayoutParams.LEFT,
            resources.getDimensionPixelSize(R.dimen.dp_10)
        )
        constraintSet.setMargin(
            mBinding.fcrUiBeautyBackgroundComponent.id,
            LayoutParams.RIGHT,
            resources.getDimensionPixelSize(R.dimen.dp_10)
        )
        // Resets the bottom margin to 0, clearing the 10dp bottom margin that landscapeLayout
        // leaves on the same side.
        constraintSet.setMargin(
            mBinding.fcrUiBeautyBackgroundComponent.id, LayoutParams.BOTTOM, 0
        )
        constraintSet.connect(
            mBinding.fcrUiBeautyBackgroundSettingsFragmentContainer.id,
            LayoutParams.TOP,
            mBinding.guidelineHorizontalCenter.id,
            LayoutParams.BOTTOM
        )
        constraintSet.connect(
            mBinding.fcrUiBeautyBackgroundSettingsFragmentContainer.id,
            LayoutParams.BOTTOM,
            mBinding.root.id,
            LayoutParams.BOTTOM
        )
        constraintSet.connect(
            mBinding.fcrUiBeautyBackgroundSettingsFragmentContainer.id,
            LayoutParams.RIGHT,
            mBinding.root.id,
            LayoutParams.RIGHT
        )
        constraintSet.connect(
            mBinding.fcrUiBeautyBackgroundSettingsFragmentContainer.id,
            LayoutParams.LEFT,
            mBinding.root.id,
            LayoutParams.LEFT
        )
        // beginDelayedTransition must come before applyTo so the constraint change is animated
        // rather than applied instantly.
        TransitionManager.beginDelayedTransition(mBinding.root)
        constraintSet.applyTo(mBinding.root)
    }

    /**
     * Landscape layout: the preview sits left of the vertical centre guideline with 10dp top and
     * bottom and 20dp left margins, and settings fill the right half.
     */
    private fun landscapeLayout() {
        val constraintSet = ConstraintSet()
        mBinding.bgBoard.visibility = View.GONE
        mBinding.rootConstraintView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.fcr_mobile_ui_scene_color_popup_fill1
            )
        )
        // Cloned after the colour change but before any connect(), so the set still starts from
        // the root's current constraints.
        constraintSet.clone(mBinding.root)
        constraintSet.connect(
            mBinding.fcrUiBeautyBackgroundComponent.id,
            LayoutParams.LEFT,
            mBinding.root.id,
            LayoutParams.LEFT
        )
        constraintSet.connect(
            mBinding.fcrUiBeautyBackgroundComponent.id,
            LayoutParams.TOP,
            mBinding.root.id,
            LayoutParams.TOP
        )
        constraintSet.connect(
            mBinding.fcrUiBeautyBackgroundComponent.id,
            LayoutParams.BOTTOM,
            mBinding.root.id,
            LayoutParams.BOTTOM
        )
        constraintSet.connect(
            mBinding.fcrUiBeautyBackgroundComponent.id,
            LayoutParams.RIGHT,
            mBinding.guidelineVerticalCenter.id,
            LayoutParams.LEFT
        )
        constraintSet.setMargin(
            mBinding.fcrUiBeautyBackgroundComponent.id,
            LayoutParams.TOP,
            resources.getDimensionPixelSize(R.dimen.dp_10)
        )
        constraintSet.setMargin(
            mBinding.fcrUiBeautyBackgroundComponent.id,
            LayoutParams.BOTTOM,
            resources.getDimensionPixelSize(R.dimen.dp_10)
        )
        constraintSet.setMargin(
            mBinding.fcrUiBeautyBackgroundComponent.id,
            LayoutParams.LEFT,
            resources.getDimensionPixelSize(R.dimen.dp_20)
        )
        // Resets the right margin to 0, clearing the 10dp right margin set by portraitLayout.
        constraintSet.setMargin(
            mBinding.fcrUiBeautyBackgroundComponent.id, LayoutParams.RIGHT, 0
        )
        constraintSet.connect(
            mBinding.fcrUiBeautyBackgroundSettingsFragmentContainer.id,
            LayoutParams.TOP,
            mBinding.root.id,
            LayoutParams.TOP
        )
        constraintSet.connect(
            mBinding.fcrUiBeautyBackgroundSettingsFragmentContainer.id,
            LayoutParams.BOTTOM,
            mBinding.root.id,
            LayoutParams.BOTTOM
        )
        constraintSet.connect(
            mBinding.fcrUiBeautyBackgroundSettingsFragmentContainer.id,
            LayoutParams.RIGHT,
            mBinding.root.id,
            LayoutParams.RIGHT
        )
        constraintSet.connect(
            mBinding.fcrUiBeautyBackgroundSettingsFragmentContainer.id,
            LayoutParams.LEFT,
            mBinding.guidelineVerticalCenter.id,
            LayoutParams.RIGHT
        )
        TransitionManager.beginDelayedTransition(mBinding.root)
        constraintSet.applyTo(mBinding.root)
    }

    /**
     * Every back press is routed through close(), so the camera prompt also applies to the system
     * back action.
     */
    override fun onBackPressed(): Boolean {
        close()
        return true
    }

    fun close() {
        // requireActivity() below throws when the fragment is not attached, so a late call (for
        // example a second tap after dismissal) returns here.
        if (!isAdded) {
            return
        }

        // The ViewModel is scoped to the activity, so the provider returns the instance already
        // held by that activity rather than a fresh one, which carries the current beauty and
        // background state.
        val beautyBackgroundViewModel =
            ViewModelProvider(requireActivity(), FcrBeautyBackgroundViewModelFactory(coreEngine))[FcrBeautyBackgroundViewModel::class.java]
        /** Show close device remind if the camera is close and the user use beauty or virtual background.
         *  关闭美颜背景的UI时，如果camera是关闭的，且此时使用了美颜或者虚拟背景，弹出通知。
         * **/
        if (coreEngine.getMobileMediaControl().getDeviceState(FcrDeviceType.CAMERA) == AgoraRteMediaSourceState.CLOSE &&
            (beautyBackgroundViewModel.isEnableVirtualBackground() || beautyBackgroundViewModel.isEnabledBeautyFilter)
        ) {
            // The prompt appears only when the camera is CLOSE and virtual background or beauty
            // filter is enabled. "Not yet" just exits, while "Open" goes to openCamera, which
            // exits on its own paths.
            FcrUIDialogBuilder(requireActivity())
                .title(requireActivity().getString(R.string.fmt_device_remind_beauty_open_camera_title))
                .message(requireActivity().getString(R.string.fmt_device_remind_beauty_open_camera_content))
                .firstButtonText(getString(R.string.fmt_device_not_yet))
                .secondButtonText(getString(R.string.fmt_modules_button_open))
                .firstButtonClick {
                    exit()
                }
                .secondButtonClick {
                    openCamera()
                }
                .build()
                .show()
        } else {
            exit()
        }
    }

    /**
     * Stops the component's camera test before dismissing, so the test does not keep running after
     * the screen is gone.
     */
    private fun exit() {
        mBinding.fcrUiBeautyBackgroundComponent.stopCameraTest()
        FcrFragmentHelper.dismiss(requireActivity())
    }

    private fun openCamera() {
        // In a room, opening video depends on the local user's STREAM_START_VIDEO permission.
        // Outside a room, the camera device is opened directly after exiting.
        if (isJoinRoom) {
            if (FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.getLocalUserPermissionInfo(
                    FcrPermissionAction.STREAM_START_VIDEO
                )?.enable == true
            ) {
                // If the room control or local user id is missing, the let block is skipped, so
                // neither exit nor openLocalVideo runs on this path.
                FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.getLocalUser()?.userId?.let {
                    exit()
                    FcrUIMediaCtrlUtil.openLocalVideo(coreEngine, roomId, it)
                }
            } else {
                // When the permission is absent or disabled, a toast is shown and the screen still
                // closes.
                FcrToast.alarm(R.string.fmt_toolbar_tips_host_forbid_open_camera)
                exit()
            }
        } else {
            exit()
            coreEngine.getMobileMediaControl().openDevice(FcrDeviceType.CAMERA)
        }
        // Set after the branches so onDestroy posts the reload message instead of stopping the
        // preview.
        isCameraOpened = true
    }

    companion object {
        private const val TAG = "FcrUIBeautyBackgroundFragment"

        private const val KEY_IS_JOIN_ROOM = "is_join_room"
        private const val KEY_ROOM_ID = "room_id"

        /**
         * Show beauty/virtual background Fragment.
         *
         * 展示美颜背景 Fragment
         *
         * @param fragmentActivity Host Fragment Activity.
         * @param id Container view id.
         * @param coreEngine Core engine.
         * @param isJoinRoom Is join room.
         * @param roomId Room id.
         */
        fun show(
            fragmentActivity: FragmentActivity,
            @IdRes id: Int,
            coreEngine: FcrCoreEngine,
            isJoinRoom: Boolean = true,
            roomId: String
        ) {
            // The fragment opens directly only when both the beauty and the virtual background
            // requirement checks pass. Otherwise a dialog is shown where Cancel does nothing and
            // the confirm button opens the same fragment with the same arguments.
            if (coreEngine.getMobileMediaControl().getVideoEffectEnhancer().checkSatisfyBeautyRequirements() &&
                coreEngine.getMobileMediaControl().getVideoEffectEnhancer().checkSatisfyVirtualBackgroundRequirements()
            ) {
                val fragment = FcrUIBeautyBackgroundFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(KEY_IS_JOIN_ROOM, isJoinRoom)
                        putString(KEY_ROOM_ID, roomId)
                    }
                }
                FcrFragmentHelper.show(fragmentActivity, id, fragment)
            } else {
                FcrUIDialogBuilder(fragmentActivity)
                    .title(fragmentActivity.getString(R.string.fmt_device_remind_property_title))
                    .message(fragmentActivity.getString(R.string.fmt_device_remind_property_content))
                    .secondButtonText(fragmentActivity.getString(R.string.fmt_device_confirm_enable))
                    .firstButtonText(fragmentActivity.getString(R.string.fmt_popup_button_cancel))
                    .firstButtonClick {

                    }
                    .secondButtonClick {
                        // Built with the same two argument keys as the direct path, so onCreate
                        // reads identical values whichever route opened the fragment.
                        val fragment = FcrUIBeautyBackgroundFragment().apply {
                            arguments = Bundle().apply {
                                putBoolean(KEY_IS_JOIN_ROOM, isJoinRoom)
                                putString(KEY_ROOM_ID, roomId)
                            }
                        }
                        FcrFragmentHelper.show(fragmentActivity, id, fragment)
                    }
                    .build().show()
            }
        }
    }
}
