/*
 * Renders the landscape phone status bar. It inflates its layout into itself and forwards taps on
 * its controls to statusBarListener. It also draws the audio, camera, speaker, recording,
 * live-stream, timer, headcount, network, lock and chat-badge state that callers push in through
 * the overridden setters. The recording and live-stream setters share a divider and an outer
 * container. Each setter reads the other badge's current visibility, so the result depends on both
 * calls, and showMeetingState runs after every change. initView wires the taps and pulls the
 * room's current live-stream state. Whenever the bar turns visible on a landscape phone, it hands
 * its share button and itself to the shared action-bar view model.
 */
package cn.jalvilia.component.bars.statusbar

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import cn.jalvilia.common.IUIProvider
import cn.jalvilia.component.audio.data.FcrAudioVideoState
import cn.jalvilia.component.bars.actionbar.FcrActionBarViewModel
import cn.jalvilia.component.bars.actionbar.FcrActionBarViewModelFactory
import cn.jalvilia.component.bars.actionbar.FcrShareButtonDirection
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrStatusBarLandBinding
import cn.jalvilia.ui.foundation.resize.FcrDeviceScreen
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.utils.setTintColor

import io.agora.agoracore.core2.bean.FcrLiveStreamingState
import io.agora.agoracore.core2.bean.FcrNetworkQuality
import io.agora.agoracore.core2.bean.FcrRecordingState

class FcrStatusBarPhoneLandComponent : FcrStatusBarBaseComponent {

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {

    }

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this bar when it
     * is built. Every setter below writes through this binding.
     */
    private val binding = FcrStatusBarLandBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Each handler uses a safe call, so a tap does nothing while no listener is set. The last step
     * syncs the live badge with the room; if the room control is null, null is passed and the
     * badge is hidden.
     */
    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        binding.ivCamera.setOnClickListener {
            statusBarListener?.onCameraClick()
        }

        binding.flMicrophone.setOnClickListener {
            statusBarListener?.onMicrophoneClick()
        }

        binding.ivCameraSwitch.setOnClickListener {
            statusBarListener?.onSwitchCameraClick()
        }
        binding.flEndMeeting.setOnClickListener {
            statusBarListener?.onEndMeetingClick()
        }

        binding.ivUsers.setOnClickListener {
            statusBarListener?.onMemberClick()
        }

        binding.ivMore.setOnClickListener {
            statusBarListener?.onMoreClick()
        }
        binding.vMeetingInfoCover.setOnClickListener {
            statusBarListener?.onDetailClick()
        }
        binding.ivSelectSpeaker.setOnClickListener {
            statusBarListener?.onSwitchSpeakerClick()
        }

        binding.ivShare.setOnClickListener {
            statusBarListener?.onShareClick()
        }

        binding.llLocalAudio.setOnClickListener {
            statusBarListener?.onLocalAudioClick()
        }

        setLiveStreamState(provider.getBaseRoomControl()?.getLiveStreamingState())
    }

    /**
     * CONNECTED swaps the local-audio button for the speaker selector, and DISCONNECTED swaps them
     * back. ERROR only hides the selector and leaves llLocalAudio as it was. Other states change
     * nothing here.
     */
    override fun setLocalAudioState(state: FcrAudioVideoState) {
        super.setLocalAudioState(state)
        when(state) {
            FcrAudioVideoState.CONNECTED -> {
                binding.llLocalAudio.visibility = View.GONE
                binding.ivSelectSpeaker.visibility = View.VISIBLE
            }
            FcrAudioVideoState.DISCONNECTED -> {
                binding.llLocalAudio.visibility = View.VISIBLE
                binding.ivSelectSpeaker.visibility = View.GONE
            }
            FcrAudioVideoState.ERROR -> {
                binding.ivSelectSpeaker.visibility = View.GONE
            }
            else -> {}
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun setSpeakerState(isMute: Boolean, isSpeaker: Boolean, isHeadset: Boolean) {
        // Branch order sets priority: mute beats speaker, and speaker beats headset. So (true,
        // true, false) shows fcr_volume_slash, and all-false falls through to fcr_volume_hear.
        val iconResId = when {
            isMute                     -> R.mipmap.fcr_volume_slash
            isSpeaker                  -> R.mipmap.fcr_volume_high
            isHeadset                  -> R.mipmap.fcr_mobile_earphone
            else                       -> R.mipmap.fcr_volume_hear
        }
        binding.ivSelectSpeaker.setImageResource(iconResId)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun setCameraState(cameraOn: Boolean) {
        // Turning the camera off also hides the switch-camera button and tints the camera icon
        // red.
        if (cameraOn) {
            binding.ivCamera.setImageResource(R.mipmap.fcr_mobile_camera2)
            binding.ivCamera.setTintColor(R.color.fcr_ui_scene_icontext1)
            binding.ivCameraSwitch.visibility = View.VISIBLE
        } else {
            binding.ivCamera.setImageResource(R.mipmap.fcr_mobile_cameraoff2)
            binding.ivCamera.setTintColor(R.color.fcr_ui_scene_ramp_red6)
            binding.ivCameraSwitch.visibility = View.GONE
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun setMicrophoneState(micOn: Boolean) {
        // When the mic is on, the volume meter fed by setVolumeIndication replaces the static mic
        // icon.
        if (micOn) {
            binding.ivMicrophone.visibility = View.GONE
            binding.avvAudioVolume.visibility = View.VISIBLE
        } else {
            binding.ivMicrophone.visibility = View.VISIBLE
            binding.avvAudioVolume.visibility = View.GONE
        }
    }

    override fun setRecordingState(recordingState: FcrRecordingState?) {
        // The divider shows only if the live badge is already visible. setLiveStreamState makes
        // the mirror check, so whichever call comes second settles the divider. For example, live
        // started and then recording started leaves the divider visible.
        if (recordingState == FcrRecordingState.STARTED) {
            binding.tvRec.visibility = View.VISIBLE
            binding.ivRec.visibility = View.VISIBLE
            binding.vRecDivider.visibility = if (binding.ivLive.isVisible) View.VISIBLE else View.GONE
            showMeetingState()
        } else {
            binding.tvRec.visibility = View.GONE
            binding.ivRec.visibility = View.GONE
            binding.vRecDivider.visibility = View.GONE
            showMeetingState()
        }
    }

    /**
     * This mirrors setRecordingState: the divider appears only when the REC icon is already shown,
     * and stopping the live stream always hides it.
     */
    override fun setLiveStreamState(liveState: FcrLiveStreamingState?) {
        if (liveState == FcrLiveStreamingState.STARTED) {
            binding.ivLive.visibility = View.VISIBLE
            binding.vRecDivider.visibility = if (binding.ivRec.isVisible) View.VISIBLE else View.GONE
            showMeetingState()
        } else {
            binding.ivLive.visibility = View.GONE
            binding.vRecDivider.visibility = View.GONE
            showMeetingState()
        }
    }

    /**
     * 展示会议类型（直播/录制）容器
     * 当会议在直播或者录制的时候，直播/录制状态的容器才展示出来
     */
    private fun showMeetingState() {
        // Reads the badges' current visibility rather than any stored state, so it must run after
        // they are updated, as both callers do.
        if (binding.ivLive.isVisible || binding.ivRec.isVisible) {
            binding.llMeetingState.visibility = View.VISIBLE
        } else {
            binding.llMeetingState.visibility = View.GONE
        }
    }

    @SuppressLint("StringFormatInvalid", "SetTextI18n")
    override fun setDuration(elapsedTime: String, scheduleTime: String) {
        // Puts the elapsed and scheduled time strings into the fcr_status_bar_timer format string.
        binding.tvTimer.text = SpannedString(context.getString(R.string.fcr_status_bar_timer, elapsedTime, scheduleTime))
    }

    override fun setVolumeIndication(volume: Int) {
        // Float division maps a 0–100 level to a fraction, so 45 becomes 0.45; integer division
        // would turn it into 0.
        binding.avvAudioVolume.updateVolume(volume / 100f)
    }

    override fun setPeopleCount(count: Int) {
        // Caps the text: 999 shows "999", while 1000 and above show "999+".
        binding.tvPeopleCount.text = if (count > 999) "999+" else "$count"
    }

    override fun updateNetworkStatus(type: FcrNetworkQuality) {
        // UNKNOWN is tinted green along with EXCELLENT, GOOD is yellow, and every other quality is
        // red.
        when(type) {
            FcrNetworkQuality.EXCELLENT,
            FcrNetworkQuality.UNKNOWN -> {
                binding.ivSignal.setTintColor(R.color.fcr_ui_scene_ramp_green6)
            }
            FcrNetworkQuality.GOOD -> {
                binding.ivSignal.setTintColor(R.color.fcr_ui_scene_ramp_yellow6)
            }
            else -> {
                binding.ivSignal.setTintColor(R.color.fcr_ui_scene_ramp_red6)
            }
        }
    }

    /**
     * Also fires when an ancestor's visibility changes (changedView). The share button is
     * registered again each time the bar turns VISIBLE in landscape phone mode.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            if (FcrDeviceUtils.getDeviceScreenMode(context) is FcrDeviceScreen.FcrLandscapePhone) {
                /**
                 * 横屏时，需要加分享按钮到状态页面上
                 */
                val shareView = binding.ivShare
                val barView = this
                setShareButtonViewModel(shareView, barView)
            }
        }
    }

    /**
     * A ViewModelProvider built on the provider's store owner returns the same
     * FcrActionBarViewModel for every lookup with that owner. The share view is registered with
     * direction TOP.
     */
    private fun setShareButtonViewModel(view: View, barView: View) {
        val factory = ViewModelProvider(provider.getViewModelStoreOwner(), FcrActionBarViewModelFactory())
        factory.get(FcrActionBarViewModel::class.java).setShareViewAndBarView(view, barView, FcrShareButtonDirection.TOP)
    }

    override fun setRoomLocked(locked: Boolean) {
        binding.tvLocked.visibility = if (locked) View.VISIBLE else View.GONE
    }

    /**
     * The badge hides at zero or below, but its text is still set. Counts above 99, such as 100,
     * show "···".
     */
    override fun setChatUnreadCount(count: Int) {
        binding.tvChatBadgeNum.let {
            it.visibility = if (count > 0) View.VISIBLE else View.GONE
            it.text = if (count > 99) "···" else count.toString()
        }
    }
}
