/*
 * Shows a full-screen leave-room overlay for one room over a blurred copy of the activity content.
 * Its buttons depend on the local user's role, on whether the room is locked, and on a two-step
 * confirmation for ending the room. show() binds the room id before the fragment is shown.
 * setupView reads the initial role and registers a user observer and a privilege observer, which
 * funnel into updateRole and updateView. cleanData, run from onDestroyView, unregisters both
 * observers. A host leaving a room with other users goes through an assign-host dialog; every
 * other leave path calls leaveRoom directly.
 */
package cn.jalvilia.component.leave

import android.content.res.Configuration
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.jalvilia.common.FcrBaseDialogFragment
import cn.jalvilia.scene.FcrUIExitReason
import cn.jalvilia.scene.helper.FcrUISceneHelper
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrLeaveRoomFragmentBinding
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.room.FcrRoomControlManager
import eightbitlab.com.blurview.RenderScriptBlur
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoAddedEvent
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoDeletedEvent
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import io.agora.agoracore.core2.control.privilege.FcrSecurityInfoUpdatedEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback

class FcrUILeaveRoomFragment: FcrBaseDialogFragment<FcrLeaveRoomFragmentBinding>() {

    companion object {
        private const val TAG = "FcrUILeaveRoomFragment"
        /**
         * The room id is bound into the new fragment before the transaction runs, so the roomId
         * getter can find it once the fragment is shown in R.id.fragment_container.
         */
        fun show(fragmentManager: FragmentManager, roomId: String) {
            val fragment = FcrFragmentHelper.bindRoomId(FcrUILeaveRoomFragment(), roomId)
            val fragmentTransaction = fragmentManager.beginTransaction()
            FcrFragmentHelper.show(
                fragmentTransaction, R.id.fragment_container, fragment
            )
        }
    }

    /**
     * A null value means the role is unknown or has been cleared on purpose, as onClickHostLeave
     * does while the assign-host dialog is open; updateView then hides every action.
     */
    private var _role = null as AgoraRteRole?
    private var assignHostDialog: FcrUILeaveAssignHostDialog? = null
    private val tag = "FcrUILeaveRoomFragment"
    /**
     * Value 1 is the normal view and 2 is the end-room confirmation; updateView checks for 2
     * before it looks at the role.
     */
    private var _step = 1

    /**
     * The id is read from the arguments on every access and falls back to an empty string, so each
     * later getRoomControl call repeats this lookup.
     */
    private val roomId: String
        get() = arguments?.getString("roomId", "") ?: ""

    /**
     * The observers are removed before the view is torn down, so no callback reaches updateView
     * after the binding is gone.
     */
    override fun onDestroyView() {
        cleanData()
        super.onDestroyView()
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // Landscape margins are applied only when the fragment starts in landscape; later
        // rotations are handled in onConfigurationChanged.
        setupView()
        if (!FcrDeviceUtils.isPortrait(requireContext())){
            landscapeLayout()
        }
    }

    private fun setupView() {
        binding.root.setOnClickListener {
            //no-op 需要拦截点击事件，避免传递到更下层
        }
        binding.bvLeaveMask.setupWith(binding.root)
            .setBlurAutoUpdate(true)
        binding.flLeaveClose.setOnClickListener {
            onClickClose()
        }
        // If the local user or its role is null, updateRole sees null equal to the initial _role
        // and returns, so updateView does not run here and the buttons keep their layout defaults.
        val localUser = FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.getLocalUser()
        updateRole(localUser?.role)

        val windowDecorView = requireActivity().window.decorView
        val contentView = windowDecorView.findViewById<View>(android.R.id.content) as ViewGroup
        val windowBackground = windowDecorView.background
        // This blurs the activity's content view behind the overlay with radius 16, and uses the
        // window background as the frame's clear drawable.
        binding.bvLeaveMask.setupWith(contentView, RenderScriptBlur(requireContext()))
            .setFrameClearDrawable(windowBackground)
            .setBlurRadius(16f)

        // Both observers are registered on the same room control that cleanData later unregisters
        // them from; the two calls must stay paired.
        FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.addObserver(userObserver)
        FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.addObserver(privilegeObserver)
    }

    private fun cleanData() {
        FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.removeObserver(userObserver)
        FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.removeObserver(privilegeObserver)
    }

    private val userObserver = object : FcrUserObserver() {
        // This reads the room id passed to the callback, not the fragment's roomId, and only
        // entries whose userId matches the local user change the role.
        override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
            val localUser = FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.getLocalUser() ?: return
            event.modifiedUser.forEach {
                if (localUser.userId == it.userId) {
                    updateRole(it.role)
                }
            }
        }
    }

    private val privilegeObserver = object : FcrPrivilegeObserver {
        override fun onLocalUserPermissionInfoAdded(
            roomId: String,
            event: FcrPermissionInfoAddedEvent
        ) {
            // no-op
        }

        override fun onLocalUserPermissionInfoDeleted(
            roomId: String,
            event: FcrPermissionInfoDeletedEvent
        ) {
            // no-op
        }

        // Only LOCKED_ROOM events trigger a redraw, and updateView re-reads the lock state from
        // the privilege control instead of using this event's payload.
        override fun onSecurityInfoUpdated(roomId: String, event: FcrSecurityInfoUpdatedEvent) {
            if (event.securityInfo.info.action == FcrSecurityAction.LOCKED_ROOM) {
                updateView()
            }
        }
    }

    /**
     * The check skips repeated values, so for example HOST followed by HOST does not redraw.
     */
    private fun updateRole(role: AgoraRteRole?) {
        if (_role == role) return
        _role = role
        updateView()
    }

    private fun updateStep(step: Int) {
        if (_step == step) return
        _step = step
        updateView()
    }

    /**
     * The info text follows the lock state alone, while the buttons follow the step first and then
     * the role. While step is 2 the early return keeps the confirmation buttons, even if the role
     * changes.
     */
    private fun updateView() {
        val security = FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.getSecurityInfo(FcrSecurityAction.LOCKED_ROOM)
        if (security?.enable == true) {
            binding.tvLeaveTitle.visibility = View.VISIBLE
            binding.tvLeaveInfo.setText(R.string.fmt_toolbar_tips_leave_room_lock_info)
        } else {
            binding.tvLeaveTitle.visibility = View.GONE
            binding.tvLeaveInfo.setText(R.string.fmt_popup_tips_leavenow)
        }

        // In the confirmation state the close button is hidden, so the user must either submit or
        // cancel, which returns to step 1.
        if (_step == 2) {
            binding.tvLeaveBtn1.visibility = View.VISIBLE
            binding.tvLeaveBtn1.setBackgroundResource(R.drawable.fcr_ui_btn_red6_round)
            binding.tvLeaveBtn1.setText(R.string.fmt_toolbar_leave_room_end_submit)
            binding.tvLeaveBtn1.setTextColor(requireContext().getColor(R.color.fcr_ui_scene_white10))
            binding.tvLeaveBtn1.setOnClickListener {
                onClickEndSubmit()
            }

            binding.tvLeaveBtn2.visibility = View.VISIBLE
            binding.tvLeaveBtn2.setBackgroundResource(R.drawable.fcr_ui_btn_btn2_round)
            binding.tvLeaveBtn2.setText(R.string.fmt_toolbar_tips_leave_room_end_cancel)
            binding.tvLeaveBtn2.setTextColor(requireContext().getColor(R.color.fcr_ui_scene_icontext1))
            binding.tvLeaveBtn2.setOnClickListener {
                onClickEndCancel()
            }

            binding.flLeaveClose.visibility = View.INVISIBLE
            return
        }

        // With no role, every action is hidden, for example while the assign-host dialog is
        // showing.
        if (_role == null) {
            binding.tvLeaveBtn1.visibility = View.INVISIBLE
            binding.tvLeaveBtn2.visibility = View.INVISIBLE
            binding.flLeaveClose.visibility = View.INVISIBLE
        } else if (_role == AgoraRteRole.HOST) {
            binding.flLeaveClose.visibility = View.VISIBLE
            binding.tvLeaveBtn1.visibility = View.VISIBLE
            binding.tvLeaveBtn1.setBackgroundResource(R.drawable.fcr_ui_btn_red6_round)
            binding.tvLeaveBtn1.setText(R.string.fmt_popup_button_endmeeting)
            binding.tvLeaveBtn1.setTextColor(requireContext().getColor(R.color.fcr_ui_scene_white10))
            binding.tvLeaveBtn1.setOnClickListener {
                onClickEndRoom()
            }

            binding.tvLeaveBtn2.visibility = View.VISIBLE
            binding.tvLeaveBtn2.setBackgroundResource(R.drawable.fcr_ui_btn_black9_round)
            binding.tvLeaveBtn2.setText(R.string.fmt_popup_button_leavemeeting)
            binding.tvLeaveBtn2.setTextColor(requireContext().getColor(R.color.fcr_ui_scene_white10))
            binding.tvLeaveBtn2.setOnClickListener {
                onClickHostLeave()
            }
        } else {
            binding.flLeaveClose.visibility = View.VISIBLE
            binding.tvLeaveBtn1.visibility = View.VISIBLE

            binding.tvLeaveBtn1.setBackgroundResource(R.drawable.fcr_ui_btn_red6_round)
            binding.tvLeaveBtn1.setText(R.string.fmt_popup_button_leavemeeting)
            binding.tvLeaveBtn1.setTextColor(requireContext().getColor(R.color.fcr_ui_scene_white10))
            binding.tvLeaveBtn1.setOnClickListener {
                onClickParticipantLeave()
            }

            binding.tvLeaveBtn2.visibility = View.INVISIBLE
        }
    }

    /**
     * The room is not ended here; the method only switches to the confirmation step.
     */
    private fun onClickEndRoom() {
        LogX.i(tag, "onClickEndRoom   :${FcrRoomControlManager.getRoomControl(roomId)?.getRoomInfo()?.roomId ?: ""}")
        updateStep(2)
    }

    private fun onClickEndSubmit()  {
        // The exit call runs right after close is issued, not inside onSuccess, so leaving the
        // scene does not depend on what the callback reports.
        FcrRoomControlManager.getRoomControl(roomId)?.close(object :
            FcrCallback<Any> {
            override fun onSuccess(res: Any?) {
                Log.d(TAG, "end meeting")
            }
        })
        FcrUISceneHelper.exit(FcrUIExitReason.CLOSEROOM)
    }

    private fun onClickEndCancel() {
        updateStep(1)
    }

    private fun onClickHostLeave() {
        LogX.d("fcr_ui_leave_room", FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.getUsers()?.size.toString())
        // A null user list counts as 0, so the host leaves directly. With 1 user (the host alone)
        // it also leaves directly; with 2 or more the assign-host dialog opens.
        if (FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.getUsers()?.size ?: 0 > 1) {
            updateRole(null)
            // The first callback leaves the room. The second restores the role from the current
            // local user, which may differ from before if hosting was reassigned.
            assignHostDialog = FcrUILeaveAssignHostDialog(requireActivity(), roomId, {
                leaveRoom()
            }, {
                val localUser = FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.getLocalUser()
                updateRole(localUser?.role)
            }).also { it.init() }
            assignHostDialog?.show()
        } else {
            leaveRoom()
        }
    }

    private fun leaveRoom() {
        FcrRoomControlManager.getRoomControl(roomId)?.leave()
        // The room control is looked up again after leave(). If it is no longer found, remove is
        // called with an empty string.
        FcrRoomControlManager.remove(FcrRoomControlManager.getRoomControl(roomId)?.getRoomInfo()?.roomId ?: "")
        FcrUISceneHelper.exit(FcrUIExitReason.LEAVEROOM)
    }

    private fun onClickParticipantLeave() {
        leaveRoom()
    }

    private fun onClickClose() {
        // Closing only pops the parent fragment manager's back stack; it does not leave the room.
        parentFragmentManager.popBackStack()
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FcrLeaveRoomFragmentBinding {
        return FcrLeaveRoomFragmentBinding.inflate(inflater, container, false)
    }

    override fun getActivityPage(): FragmentActivity {
        return requireActivity()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only portrait and landscape change the margins; any other orientation value leaves them
        // as they are. The open assign-host dialog is told about the change in every case.
        when(newConfig.orientation){
            Configuration.ORIENTATION_PORTRAIT->{
                portraitLayout()
            }
            Configuration.ORIENTATION_LANDSCAPE->{
                landscapeLayout()
            }
            else -> {}
        }

        assignHostDialog?.updateScreenOrientation()
    }

    private fun portraitLayout() {
        val cslLeaveInfoLp = binding.tvLeaveInfo.layoutParams as ConstraintLayout.LayoutParams
        val cslLeaveCloseLp = binding.flLeaveClose.layoutParams as ConstraintLayout.LayoutParams
        val cslLeaveCancelLp = binding.tvLeaveBtn1.layoutParams as ConstraintLayout.LayoutParams
        context?.resources?.apply {
            // goneTopMargin takes effect only when the view this one is constrained to is GONE.
            cslLeaveInfoLp.goneTopMargin = getDimensionPixelSize(R.dimen.dp_175)
            cslLeaveCloseLp.bottomMargin = getDimensionPixelSize(R.dimen.dp_80)
            cslLeaveCancelLp.topMargin = getDimensionPixelSize(R.dimen.dp_50)
        }
    }

    private fun landscapeLayout() {
        val cslLeaveInfoLp = binding.tvLeaveInfo.layoutParams as ConstraintLayout.LayoutParams
        val cslLeaveCloseLp = binding.flLeaveClose.layoutParams as ConstraintLayout.LayoutParams
        val cslLeaveCancelLp = binding.tvLeaveBtn1.layoutParams as ConstraintLayout.LayoutParams
        context?.resources?.apply {
            // These are the same three margins as in portraitLayout, with smaller landscape
            // dimensions, so both methods must keep setting the same set of fields.
            cslLeaveInfoLp.goneTopMargin = getDimensionPixelSize(R.dimen.dp_40)
            cslLeaveCloseLp.bottomMargin = getDimensionPixelSize(R.dimen.dp_28)
            cslLeaveCancelLp.topMargin = getDimensionPixelSize(R.dimen.dp_16)
        }
    }
}
