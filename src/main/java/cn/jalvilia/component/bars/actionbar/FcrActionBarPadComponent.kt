/*
 * Renders the tablet bottom action bar. Taps on its icons become calls on the inherited listener,
 * and the state setters redraw icons, labels, badges and the volume meter. The layout is inflated
 * and attached when the object is created, so binding is usable from any setter. initView must run
 * to wire the clicks. Screen-share state is pulled from the provider's room control rather than
 * passed in.
 */
package cn.jalvilia.component.bars.actionbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import cn.jalvilia.common.IUIProvider
import cn.jalvilia.component.audio.data.FcrAudioVideoState
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrUiActionBarPadComponentBinding
import cn.jalvilia.ui.room.share.FcrMainRoomSharePermissionUtils
import cn.jalvilia.utils.setTintColor

class FcrActionBarPadComponent : FcrActionBarBaseComponent {

    private val binding: FcrUiActionBarPadComponentBinding =
        FcrUiActionBarPadComponentBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        // Each handler reads actionBarListener at tap time. A listener assigned after initView
        // still receives events, and a null one makes the tap a no-op.
        binding.ivQuit.setOnClickListener {
            actionBarListener?.onEndMeetingClick()
        }
        binding.ivCamera.setOnClickListener {
            actionBarListener?.onCameraClick()
        }
        binding.flMicrophone.setOnClickListener {
            actionBarListener?.onMicrophoneClick()
        }

        binding.llShare.setOnClickListener {
            actionBarListener?.onShareScreenClick()
        }
        binding.ivPeople.setOnClickListener {
            actionBarListener?.onMemberClick()
        }
        binding.ivMore.setOnClickListener {
            actionBarListener?.onMoreClick()
        }
        binding.ivEarphone.setOnClickListener {
            actionBarListener?.onSwitchSpeakerClick()
        }
        binding.ivChat.setOnClickListener {
            actionBarListener?.onChatClick()
        }

        binding.llLocalAudio.setOnClickListener {
            actionBarListener?.onLocalAudioClick()
        }
    }

    override fun setCameraState(cameraOn: Boolean) {
        if (cameraOn) {
            binding.ivCamera.setImageResource(R.mipmap.fcr_mobile_camera)
            binding.ivCamera.setTintColor(R.color.fcr_ui_scene_icontext1)
        } else {
            binding.ivCamera.setImageResource(R.mipmap.fcr_cameraoff)
            binding.ivCamera.setTintColor(R.color.fcr_ui_scene_ramp_red6)
        }
    }

    override fun setMicrophoneState(micOn: Boolean) {
        if (micOn) {
            // With the mic on, the live volume meter replaces the muted icon; the two are never
            // visible together.
            binding.ivUnmute.visibility = GONE
            binding.avvAudioVolume.visibility = VISIBLE
        } else {
            binding.ivUnmute.visibility = VISIBLE
            binding.avvAudioVolume.visibility = GONE
        }
    }

    override fun setPeopleCount(count: Int) {
        // Caps the label: 999 shows as "999" and 1000 as "999+".
        binding.tvPeopleCount.text = if (count > 999) "999+" else count.toString()
    }

    override fun setChatUnreadCount(count: Int) {
        // Zero or a negative count hides the badge, but its text is still updated so it is ready
        // if the count rises. Above 99 a placeholder is shown: 100 shows "···" and 42 shows "42".
        binding.tvChatBadgeNum.visibility = if (count > 0) VISIBLE else GONE
        binding.tvChatBadgeNum.text = if (count > 99) "···" else count.toString()
    }

    override fun setSpeakerState(isMute: Boolean, isSpeaker: Boolean, isHeadset: Boolean) {
        // Branch order sets priority: mute wins over speaker, and speaker over headset. So (true,
        // true, true) shows the muted icon and (false, false, true) shows the earphone.
        val drawable = if (isMute) {
            R.mipmap.fcr_volume_slash
        } else if (isSpeaker) {
            R.mipmap.fcr_volume_high
        } else {
            if (isHeadset) {
                R.mipmap.fcr_mobile_earphone
            } else {
                R.mipmap.fcr_volume_hear
            }
        }
        binding.ivEarphone.setImageResource(drawable)
    }

    override fun setScreenShareState() {
        // If the user cannot open the share panel, the button turns red as stop sharing. Otherwise
        // it is green, and the label reads as a new share only when the user may share and a
        // screen or board share is already on.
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
        // 100.toFloat() makes this a float division, so 50 becomes 0.5 rather than 0.
        binding.avvAudioVolume.updateVolume(volume / 100.toFloat())
    }

    override fun setLocalAudioState(state: FcrAudioVideoState) {
        super.setLocalAudioState(state)
        when (state) {
            FcrAudioVideoState.CONNECTED -> {
                binding.ivEarphone.visibility = VISIBLE
                binding.llLocalAudio.visibility = GONE
            }

            FcrAudioVideoState.DISCONNECTED -> {
                binding.ivEarphone.visibility = GONE
                binding.llLocalAudio.visibility = VISIBLE
            }

            // On error only the earphone icon is hidden, and llLocalAudio keeps whatever
            // visibility it had. Other states change nothing.
            FcrAudioVideoState.ERROR -> {
                binding.ivEarphone.visibility = GONE
            }
            else -> {

            }
        }
    }
}
