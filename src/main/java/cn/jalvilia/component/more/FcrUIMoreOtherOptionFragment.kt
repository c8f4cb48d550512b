/*
 * Shows an options panel whose switches either change a room privilege through the room control
 * for roomId or write display preferences into the shared settings object. setupView first reads
 * the local user's role and current security info, so host-only controls are shown and pre-checked
 * only for hosts. Every switch is set from its current state before its click listener is
 * attached, so setting it does not trigger a handler. Each listener reads isChecked after the tap
 * has toggled the switch, so handlers always receive the new state.
 */
package cn.jalvilia.component.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible

import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrMoreOtherOptionsFragmentBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.ui.share.FcrUISharedSettingDataSource

import io.agora.agoracore.core2.bean.FcrTargetUserType
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.FcrCallback

class FcrUIMoreOtherOptionFragment : FcrBizBindingFragment<FcrMoreOtherOptionsFragmentBinding>() {

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        setupView()
    }

    fun setupView() {
        // Both lookups are null-safe: with no room control the role is null, which takes the
        // non-host branch and hides the host controls.
        val role = FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.getLocalUser()?.role
        val securityInfo = FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()
        if (role == AgoraRteRole.HOST) {
            binding.tvMoreHostTitle.isVisible = true
            binding.cvMoreHostFun.isVisible = true
            // A missing privilege control or missing JOIN_WITH_MUTE_AUDIO entry shows as
            // unchecked.
            binding.swiMoreJoinMute.isChecked = (
                    securityInfo?.getSecurityInfo(FcrSecurityAction.JOIN_WITH_MUTE_AUDIO)?.enable

                    ?: false)
            // The click listener runs after the switch toggles, so a tap on an unchecked switch
            // passes true.
            binding.swiMoreJoinMute.setOnClickListener {
                onClickJoinMute(binding.swiMoreJoinMute.isChecked)
            }
            binding.swiMoreMemberSound.setOnClickListener {
                onClickMemberSound(binding.swiMoreMemberSound.isChecked)
            }
        } else {
            binding.tvMoreHostTitle.isVisible = false
            binding.cvMoreHostFun.isVisible = false
        }

        // Display preferences come from one shared object, so the handlers below write exactly the
        // values this method reads when the panel is built again.
        val sharedSettingDataSource = FcrUISharedSettingDataSource.shared()

        binding.swiMoreShowName.isChecked = sharedSettingDataSource.showMemberName
        binding.swiMoreShowName.setOnClickListener {
            onClickShowMemberName(binding.swiMoreShowName.isChecked)
        }

        binding.swiMoreHideNoVideo.isChecked = sharedSettingDataSource.hideNoVideoMember
        binding.swiMoreHideNoVideo.setOnClickListener {
            onClickHideNoVideoMember(binding.swiMoreHideNoVideo.isChecked)
        }

        binding.swiMoreHideMe.isChecked = sharedSettingDataSource.hideMyVideo
        binding.swiMoreHideMe.setOnClickListener {
            onClickHideMyVideo(binding.swiMoreHideMe.isChecked)
        }

        binding.swiMoreSpotLight.isChecked = sharedSettingDataSource.spotLight
        binding.swiMoreSpotLight.setOnClickListener {
            onClickSpotLight(binding.swiMoreSpotLight.isChecked)
        }
    }

    private fun onClickJoinMute(it: Boolean) {
        // One request applies the setting to both participants and co-hosts; hosts are not in the
        // target list.
        FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.allowJoinWithMutedAudio(it, arrayOf(FcrTargetUserType.PARTICIPANT, FcrTargetUserType.CO_HOST), object :FcrCallback<HttpBaseRes<Any>> {
            override fun onSuccess(res: HttpBaseRes<Any>?) {
            }

        })
    }

    private fun onClickMemberSound(it: Boolean) {
    }

    private fun onClickShowMemberName(it: Boolean) {
        FcrUISharedSettingDataSource.shared().showMemberName = it
    }

    private fun onClickHideNoVideoMember(it: Boolean) {
        FcrUISharedSettingDataSource.shared().hideNoVideoMember = it

        // The toast appears only when the option is turned on, not when it is turned off.
        if (it) {
            FcrToast.normal(getString(R.string.fmt_internalsetting_other_hide_no_video_toast))
        }
    }

    private fun onClickHideMyVideo(it: Boolean) {
        FcrUISharedSettingDataSource.shared().hideMyVideo = it

        if (it) {
            FcrToast.normal(getString(R.string.fmt_internalsetting_other_hide_me_toast))
        }
    }

    private fun onClickSpotLight(it: Boolean) {
        FcrUISharedSettingDataSource.shared().spotLight = it
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FcrMoreOtherOptionsFragmentBinding {
        // attachToParent is false because the fragment's own view handling adds the returned root
        // to the container.
        return FcrMoreOtherOptionsFragmentBinding.inflate(inflater, container, false)
    }

}
