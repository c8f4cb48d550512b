/*
 * Renders the portrait phone status bar on the same base class. It forwards taps on end meeting,
 * meeting details, speaker selector and camera switch to statusBarListener, and draws the state
 * pushed in through its setters. The recording and live badges share a divider and a container,
 * kept in step as in landscape: each setter checks the other badge's visibility, then calls
 * showMeetingState. The speaker selector and camera switch share the line vSpeakerCameraLine. Both
 * setSpeakerShowState and setCameraState write that line, so whichever runs last decides it.
 */
package cn.jalvilia.component.bars.statusbar

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible

import cn.jalvilia.common.IUIProvider
import cn.jalvilia.component.audio.data.FcrAudioVideoState
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrUiStatusBarVerticalComponentBinding
import cn.jalvilia.utils.setTintColor

import io.agora.agoracore.core2.bean.FcrLiveStreamingState
import io.agora.agoracore.core2.bean.FcrNetworkQuality
import io.agora.agoracore.core2.bean.FcrRecordingState

class FcrStatusBarPhoneVerticalComponent : FcrStatusBarBaseComponent {

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    )

    /**
     * Inflated and attached to this bar at construction; all setters go through it.
     */
    private val binding = FcrUiStatusBarVerticalComponentBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Safe calls leave taps inert while no listener is set. The final line shows or hides the live
     * badge from the room's current state, and a null room control hides it.
     */
    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        binding.flEndMeeting.setOnClickListener {
            statusBarListener?.onEndMeetingClick()
        }

        binding.vMeetingInfoCover.setOnClickListener {
            statusBarListener?.onDetailClick()
        }
        binding.ivSelectSpeaker.setOnClickListener {
            statusBarListener?.onSwitchSpeakerClick()
        }
        binding.ivCameraSwitch.setOnClickListener {
            statusBarListener?.onSwitchCameraClick()
        }

        setLiveStreamState(provider.getBaseRoomControl()?.getLiveStreamingState())
    }

    override fun setLocalAudioState(state: FcrAudioVideoState) {
        super.setLocalAudioState(state)
        // Only CONNECTED shows the selector; every other state hides both the selector and the
        // shared line.
        setSpeakerShowState(state == FcrAudioVideoState.CONNECTED)
    }

    private fun setSpeakerShowState(isShow: Boolean) {
        binding.ivSelectSpeaker.visibility = if (isShow) View.VISIBLE else View.GONE
        // This line is also written by setCameraState, so the two calls can overwrite each other's
        // result.
        binding.vSpeakerCameraLine.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun release() {
        super.release()
    }

    override fun setLiveStreamState(liveState: FcrLiveStreamingState?) {
        // The divider appears only when the REC icon is already visible; a stopped stream always
        // hides it.
        if (liveState == FcrLiveStreamingState.STARTED) {
            binding.ivFcrLive.visibility = View.VISIBLE

            binding.vRecDivider.visibility =
                if (binding.ivRec.isVisible) View.VISIBLE else View.GONE

            showMeetingState()
        } else {
            binding.ivFcrLive.visibility = View.GONE
            binding.vRecDivider.visibility = View.GONE

            showMeetingState()
        }
    }

    override fun setRecordingState(recordingState: FcrRecordingState?) {
        // This mirrors setLiveStreamState: the divider shows only if the live badge is already
        // visible, so the second of the two calls settles it.
        if (recordingState == FcrRecordingState.STARTED) {
            binding.tvRec.visibility = View.VISIBLE
            binding.ivRec.visibility = View.VISIBLE

            binding.vRecDivider.visibility =
                if (binding.ivFcrLive.isVisible) View.VISIBLE else View.GONE

            showMeetingState()
        } else {
            binding.tvRec.visibility = View.GONE
            binding.ivRec.visibility = View.GONE
            binding.vRecDivider.visibility = View.GONE

            showMeetingState()
        }
    }

    /**
     * 展示会议类型（直播/录制）容器
     * 当会议在直播或者录制的时候，直播/录制状态的容器才展示出来
     */
    private fun showMeetingState() {
        // Depends on badge visibility already being updated by the caller.
        if (binding.ivFcrLive.isVisible || binding.ivRec.isVisible) {
            binding.llMeetingState.visibility = View.VISIBLE
        } else {
            binding.llMeetingState.visibility = View.GONE
        }
    }

    override fun setCameraState(cameraOn: Boolean) {
        // Overrides the line set by setSpeakerShowState. For example, audio connected and then
        // camera off hides the line even though the speaker selector stays visible.
        binding.ivCameraSwitch.visibility = if (cameraOn) View.VISIBLE else View.GONE
        binding.vSpeakerCameraLine.visibility = if (cameraOn) View.VISIBLE else View.GONE
    }


    @SuppressLint("StringFormatInvalid", "SetTextI18n")
    override fun setDuration(elapsedTime: String, scheduleTime: String) {
        // Fills the fcr_status_bar_timer format string with the elapsed and scheduled times.
        binding.tvTimer.text = SpannedString(context.getString(R.string.fcr_status_bar_timer, elapsedTime, scheduleTime))
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun setSpeakerState(isMute: Boolean, isSpeaker: Boolean, isHeadset: Boolean) {
        // Mute takes priority over speaker, and speaker over headset; with no flag set the icon is
        // fcr_volume_hear.
        val iconResId = when {
            isMute                    -> R.mipmap.fcr_volume_slash
            isSpeaker                 -> R.mipmap.fcr_volume_high
            isHeadset                 -> R.mipmap.fcr_mobile_earphone
            else                      -> R.mipmap.fcr_volume_hear
        }

        binding.ivSelectSpeaker.setImageResource(iconResId)
    }


    override fun updateNetworkStatus(type: FcrNetworkQuality) {
        // EXCELLENT and UNKNOWN are green, GOOD is yellow, and anything else is red.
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

    override fun setRoomLocked(locked: Boolean) {
        binding.tvLocked.visibility = if (locked) View.VISIBLE else View.GONE
    }
}
