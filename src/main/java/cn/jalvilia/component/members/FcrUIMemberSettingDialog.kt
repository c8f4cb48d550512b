/*
 * Bottom sheet of member-wide settings for one room, with a cancel row, a revoke-host row that
 * shows only when allowed, and an unmute-all row. Each action goes to the caller's callback, and
 * then the sheet closes.
 */
package cn.jalvilia.component.members

import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.FragmentActivity

import cn.jalvilia.common.FcrBaseBottomSheetDialog
import cn.jalvilia.ui.databinding.FcrMembersSettingDialogBinding
import cn.jalvilia.ui.room.FcrRoomControlManager

import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole

class FcrUIMemberSettingDialog(context: FragmentActivity, private val roomId: String, private val callBackHandler: FcrMembersSettingDialogCallBack) : FcrBaseBottomSheetDialog(context) {
    /**
     * Assigned in getView and read by setupView, so getView must run before initView.
     */
    private lateinit var binding: FcrMembersSettingDialogBinding

    override fun getView(): View {
        binding = FcrMembersSettingDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun initView() {
        setupView()
    }

    private fun setupView() {
        binding.tvMemberSettingCancel.setOnClickListener {
            this@FcrUIMemberSettingDialog.dismiss()
        }
        // Both lookups yield null when no room control exists for roomId, and a null permission
        // then hides the revoke-host row.
        val privilegeControl = FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()
        val role = FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.getLocalUser()?.role

        val remoteUserRevokeRole = privilegeControl?.getLocalUserPermissionInfo(FcrPermissionAction.USER_REVOKE_ROLE)
        // Shown only if the local user's USER_REVOKE_ROLE permission is enabled and the local role
        // is not HOST; a null role passes the role check.
        if (remoteUserRevokeRole?.enable == true && role != AgoraRteRole.HOST) {
            binding.cvMemberSettingRevokeHost.visibility = View.VISIBLE
            binding.rlMemberSettingRevokeHost.setOnClickListener {
                callBackHandler.onRevokeHostPermission()
                this.dismiss()
            }
        } else {
            binding.cvMemberSettingRevokeHost.visibility = View.GONE
        }

        binding.rlMemberSettingUnmuteAll.setOnClickListener {
            callBackHandler.onApplyAllUnMute()
            this.dismiss()
        }
    }
}
