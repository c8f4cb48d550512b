/*
 * Renders the phone bottom action bar under the same contract as the tablet bar, but with labelled
 * buttons, so each state setter also rewrites the caption under its icon. The binding is inflated
 * and attached at construction and is public, so callers can reach the views directly. initView
 * wires six buttons to the listener; no quit, chat, speaker or camera-switch call is made here.
 * setSpeakerState falls back to the base no-op.
 */
package cn.jalvilia.component.bars.actionbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import cn.jalvilia.common.IUIProvider
import cn.jalvilia.component.audio.data.FcrAudioVideoState
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrUiActionBarPhoneComponentBinding
import cn.jalvilia.ui.room.share.FcrMainRoomSharePermissionUtils
import cn.jalvilia.utils.setTintColor

class FcrActionBarPhoneComponent : FcrActionBarBaseComponent {

    val binding = FcrUiActionBarPhoneComponentBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        // Handlers look up actionBarListener on each tap. A null listener makes taps no-ops, and a
        // later assignment takes effect without rewiring.
        binding.llUnmute.setOnClickListener {
            actionBarListener?.onMicrophoneClick()
        }
        binding.llStopVideo.setOnClickListener {
            actionBarListener?.onCameraClick()
        }
        binding.llPeople.setOnClickListener {
            actionBarListener?.onMemberClick()
        }
        binding.llMore.setOnClickListener {
            actionBarListener?.onMoreClick()
        }
        binding.ivShare.setOnClickListener {
            actionBarListener?.onShareScreenClick()
        }

        binding.llLocalAudio.setOnClickListener {
            actionBarListener?.onLocalAudioClick()
        }
    }

    override fun setLocalAudioState(state: FcrAudioVideoState) {
        super.setLocalAudioState(state)
        // Only llLocalAudio reacts: CONNECTED hides it and DISCONNECTED shows it. ERROR or any
        // other state leaves it unchanged.
        when (state) {
            FcrAudioVideoState.CONNECTED -> {
                binding.llLocalAudio.visibility = GONE
            }

            FcrAudioVideoState.DISCONNECTED -> {
                binding.llLocalAudio.visibility = VISIBLE
            }
            else -> {

            }
        }
    }

    override fun setCameraState(cameraOn: Boolean) {
        if (cameraOn) {
            binding.ivCamera.setImageResource(R.mipmap.fcr_mobile_camera)
            binding.ivCamera.setTintColor(R.color.fcr_ui_scene_icontext1)
            // The caption names the action a tap will take, so it offers stop while the camera is
            // on.
            binding.tvStopVideo.text = context.getString(R.string.fmt_device_label_video_stop)
        } else {
            binding.ivCamera.setImageResource(R.mipmap.fcr_cameraoff)
            binding.ivCamera.setTintColor(R.color.fcr_ui_scene_ramp_red6)
            binding.tvStopVideo.text = context.getString(R.string.fmt_device_label_video_start)
        }
    }

    override fun setMicrophoneState(micOn: Boolean) {
        if (micOn) {
            binding.ivUnmute.visibility = GONE
            binding.avvAudioVolume.visibility = VISIBLE
            // The caption offers mute while the mic is on and unmute while it is off.
            binding.tvMute.text = context.getString(R.string.fmt_device_label_audio_mute)
        } else {
            binding.ivUnmute.visibility = VISIBLE
            binding.avvAudioVolume.visibility = GONE
            binding.tvMute.text = context.getString(R.string.fmt_device_label_audio_unmute)
        }
    }

    override fun setPeopleCount(count: Int) {
        binding.tvPeopleCount.text = if (count > 999) "999+" else count.toString()
    }

    override fun setChatUnreadCount(count: Int) {
        // The badge shows only for counts above zero. For example, 5 shows "5" and 120 shows
        // "···".
        binding.tvChatBadgeNum.visibility = if (count > 0) VISIBLE else GONE
        binding.tvChatBadgeNum.text = if (count > 99) "···" else count.toString()
    }

    override fun setScreenShareState() {
        // There are three outcomes. The button turns red as stop sharing when the share panel may
        // not be shown. Otherwise it is green, labelled as a new share only if the user can share
        // and a screen or board share is already running.
        if (FcrMainRoomSharePermissionUtils.judgmentCurrentUserCanNotShowSharePanel(provider.getRoomControl())) {
            binding.ivShare.setTintColor(R.color.fcr_ui_scene_ramp_red6)
            binding.ivShare.setImageResource(R.mipmap.fcr_stopscreensharing)
            binding.tvShare.text = context.getString(R.string.fmt_screenshare_controlbar_button_stop)
        } else {
            if (FcrMainRoomSharePermissionUtils.judgmentCurrentUserCanShare(provider.getRoomControl())) {
                binding.ivShare.setTintColor(R.color.fcr_ui_scene_ramp_green6)
                binding.ivShare.setImageResource(R.mipmap.fcr_mobile_sharescreen)
                if (FcrMainRoomSharePermissionUtils.currentShareScreenOrBoardOn(provider.getRoomControl())) {
                    binding.tvShare.text = context.getString(R.string.fmt_screenshare_button_newshare)
                } else {
                    binding.tvShare.text = context.getString(R.string.fmt_screenshare)
                }
            } else {
                binding.ivShare.setTintColor(R.color.fcr_ui_scene_ramp_green6)
                binding.ivShare.setImageResource(R.mipmap.fcr_mobile_sharescreen)
                binding.tvShare.text = context.getString(R.string.fmt_screenshare)
            }
        }
    }

    override fun setVolumeIndication(volume: Int) {
        // Divides by 100 as a float: 75 becomes 0.75, and 150 becomes 1.5 with no clamping here.
        binding.avvAudioVolume.updateVolume(volume / 100.toFloat())
    }
}
