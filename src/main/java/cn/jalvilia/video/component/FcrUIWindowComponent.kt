/*
 * Shows one meeting window inside this view: either a user's video stream with its badges and
 * labels, or a shared whiteboard. Each window kind has a fill step, which sets the visibility and
 * text of the bound child views, and a render step, which hands the frame or the board to its use
 * case. The last window passed to fill is kept so that a configuration change can render a board
 * window again with the new orientation. initView must run before renderUIVideoWindow, because the
 * video use case is created there. shareScalingGuide is kept across windows, so the scaling tip is
 * shown at most once per component.
 */
package cn.jalvilia.video.component

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrRoomWindowComponentBinding
import cn.jalvilia.ui.foundation.component.FcrScaleLayout
import cn.jalvilia.ui.share.FcrUISharedSettingDataSource
import cn.jalvilia.utils.getAudioIcon
import cn.jalvilia.utils.getMuteIcon
import cn.jalvilia.utils.setTintColor
import cn.jalvilia.video.window.model.FcrUIBoardWindowData
import cn.jalvilia.video.window.model.FcrUIVideoWindowData
import cn.jalvilia.video.window.model.FcrUIWindowData
import cn.jalvilia.video.window.render.FcrUIWindowBoardRenderUseCase
import cn.jalvilia.video.window.render.FcrUIWindowVideoRenderUseCase
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoStreamType
import io.agora.core.common.log.LogX

/**
 * 显示白板和渲染 Stream
 */
internal class FcrUIWindowComponent(context: Context, attr: AttributeSet):
    FcrBaseComponent(context, attr), FcrIUIWindowComponent{
    /**
     * The layout is inflated with attachToParent set to true, so every child view referenced below
     * lives inside this component.
     */
    internal val binding: FcrRoomWindowComponentBinding = FcrRoomWindowComponentBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays unassigned until initView runs, so any earlier call to renderUIVideoWindow throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var renderVideoUseCase: FcrUIWindowVideoRenderUseCase
    /**
     * Built at construction from the board container, so it exists before initView runs.
     */
    private val renderBoardUseCase = FcrUIWindowBoardRenderUseCase(binding.flBoard)
    /**
     * Null until the first fill; onConfigurationChanged returns early while it is null.
     */
    private var window: FcrUIWindowData? = null
    //是否已提示过用户分享画面可缩放
    internal var shareScalingGuide: Boolean = false

    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        // The video renderer needs the provider's engine and room control, which are only
        // available here and not in the constructor.
        renderVideoUseCase = FcrUIWindowVideoRenderUseCase(provider.getEngine(), provider.getRoomControl())
        // Starts the board collapsed for the current orientation; renderUIBoardWindow adjusts it
        // again using each window's expanded flag.
        renderBoardUseCase.adjustLayout(isPortrait, expanded = false)
    }

    override fun fill(window: FcrUIWindowData) {
        // Stored before the base fill runs, so a later configuration change sees the newest
        // window.
        this.window = window
        LogX.d("fill big speaker:" + window.toString())
        super.fill(window)
    }

    override fun fillUIVideoWindow(window: FcrUIVideoWindowData) {
        binding.root.setBackgroundColor(Color.TRANSPARENT)
        binding.cardAudio.isVisible = true
        // The video container is shown only when the window allows video rendering; the audio card
        // stays visible either way.
        binding.flVideo.isVisible = window.enableRenderVideo()
        binding.ivHost.isVisible = window.ownerRoleType == AgoraRteRole.HOST
        binding.cardViewCoHost.isVisible = window.ownerRoleType == AgoraRteRole.COHOST
        if (window.isInterpreter) {
            // This flag is true when the owner is a host or a co-host. An interpreter in either
            // role gets the end-translation tag, and any other interpreter gets the
            // start-translation tag.
            val isNotHost = binding.ivHost.isVisible || binding.cardViewCoHost.isVisible
            if (!isNotHost) {
                binding.cvTagEndTrans.visibility = GONE
                binding.cvTagStartTrans.visibility = VISIBLE
            } else {
                binding.cvTagEndTrans.visibility = VISIBLE
                binding.cvTagStartTrans.visibility = GONE
            }
        } else {
            binding.cvTagEndTrans.visibility = GONE
            binding.cvTagStartTrans.visibility = GONE
        }
        // The share icon shows if the user is sharing or has a sharing owner; the spacer follows
        // it.
        binding.ivShare.isVisible = window.isSharing || window.hasSharingOwner
        binding.spaceShare.isVisible = binding.ivShare.isVisible
        // Mute and loopback never show together. Not sharing without mic permission shows mute,
        // sharing with permission shows loopback, and sharing without permission shows neither.
        binding.ivMute.isVisible = !window.isSharing && !window.hasMicrophoneAudioStreamPermission
        binding.ivLoopback.isVisible = window.isSharing && window.hasMicrophoneAudioStreamPermission
        // The first value of the pair tints the mute icon and the second is its image resource.
        val (text, icon) = getMuteIcon(window.audioSourceType)
        binding.ivMute.setImageResource(icon)
        binding.ivMute.setTintColor(text)

        //音频流即当前流时显示音频图标，否则显示头像
        val pair = getAudioIcon(window.audioSourceType)
        // The audio icon branch runs only when the audio source has an icon and this window's
        // stream is the one carrying the audio; otherwise the avatar with the user's name is
        // shown.
        if (pair != null && window.streamId == window.audioStreamId) {
            binding.ivAudioIcon.setImageResource(pair.icon)

            if (window.hasMicrophoneAudioStreamPermission) {
                binding.ivAudioIcon.setBackgroundResource(pair.noMuteBackground)
            }else {
                binding.ivAudioIcon.setBackgroundResource(pair.muteBackground)
            }

            // The audio icon appears only without video, and the SIP icon shows exactly when the
            // audio icon is hidden.
            binding.ivAudioIcon.isVisible = !window.hasVideoStream
            binding.fcrAvatar.visibility = GONE
            binding.ivSip.isVisible = !binding.ivAudioIcon.isVisible
        } else {
            binding.fcrAvatar.isVisible = true
            binding.fcrAvatar.setName(window.userName)
            binding.ivAudioIcon.isVisible = false
            binding.ivSip.isVisible = false
        }
        binding.tvUsername.isVisible = FcrUISharedSettingDataSource.shared().showMemberName
        // The local user's own window gets the extra "mine" label appended to the name.
        binding.tvUsername.text = (window.userName + if (window.isLocalWindow) context.getString(R.string.fmt_attendies_labels_setting_mine) else "")
        binding.fcrScaleSharing.isVisible = window.isZoomOut

        // A zoomed-out share overrides the label above. The name is forced visible with the share
        // wording, clicks are forwarded to this view's own click handling, and the scale layout
        // scales the video container.
        if (window.isZoomOut) {
            binding.fcrGuideView.hidden()
            binding.fcrScaleSharing.isVisible = true
            binding.tvUsername.isVisible = true
            binding.tvUsername.text = context.getString(R.string.fmt_record_share_nick, window.userName)
            binding.fcrScaleSharing.setOnClickListener {
                performClick()
            }
            binding.fcrScaleSharing.setRenderAdapter(object : FcrScaleLayout.RenderAdapter {
                override fun getVideoView(): View {
                    return binding.flVideo
                }

            })
        } else {
            // Any earlier zoom is reset when the window is not zoomed out.
            binding.fcrScaleSharing.scaleToOrigin()
        }
        // Worked out after the zoom branch, because that branch can change whether the username is
        // visible.
        binding.spaceNick.isVisible = !binding.ivMute.isVisible && !binding.ivLoopback.isVisible && binding.tvUsername.isVisible
        // Clears any board content left from a previous board window shown in this component.
        binding.flBoard.removeAllViews()
    }

    override fun renderUIVideoWindow(window: FcrUIVideoWindowData, streamType: AgoraRteVideoStreamType) {
        binding.fcrGuideView.hidden()
        // The listener shows the new-share guide when rendering starts. On success it clears
        // isNewSharing, so the guide appears once per share, and it shows the scaling tip only the
        // first time a sharing window renders.
        renderVideoUseCase.setStreamType(AgoraRteVideoStreamType.HIGH).setOnRenderListener(
            object : FcrUIWindowVideoRenderUseCase.OnRenderListener {
                override fun onRenderStart() {
                    if (window.isNewSharing) {
                        val text = context.getString(R.string.fmt_screenshare_room_new_screen_share, window.userName)
                        binding.fcrGuideView.setText(text)
                        binding.fcrGuideView.show()
                    }
                }

                override fun onRenderSuccess() {
                    binding.fcrGuideView.hidden()
                    window.isNewSharing = false
                    if (window.isSharing) {
                        if (!shareScalingGuide) {
                            shareScalingGuide = true
                            binding.fcrLoadingView.setTextResId(R.string.fmt_record_tip_share_scaling)
                            binding.fcrLoadingView.show()
                        }
                    }
                }

                override fun onFirstVideoFrame(width: Int, height: Int) {
                }

            }
        ).render(binding.flVideo, window)
    }

    override fun fillUIBoardWindow(window: FcrUIBoardWindowData) {
        binding.flVideo.isVisible = false
        binding.cardAudio.isVisible = false
        binding.flBoard.isVisible = true
        // Taps are forwarded as clicks only outside edit mode, so drawing on the board does not
        // trigger the component's click.
        binding.flBoard.setOnClickListener {
            if (!window.editMode) {
                performClick()
            }
        }
        binding.flBoard.setBoardEdit(window.editMode)
        binding.tvUsername.isVisible = true
        binding.tvUsername.text = context.getString(R.string.fmt_record_share_board_nick, window.userName)
        binding.ivHost.isVisible = window.ownerRoleType == AgoraRteRole.HOST
        binding.cardViewCoHost.isVisible = window.ownerRoleType == AgoraRteRole.COHOST
        binding.ivShare.isVisible = true
        binding.spaceShare.isVisible = binding.ivShare.isVisible
        binding.ivMute.isVisible = false
        binding.ivLoopback.isVisible = false
        binding.spaceNick.isVisible = true
        // Board windows get an opaque scene background, while video windows set a transparent one.
        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.fcr_mobile_ui_scene_fill1))
        if (window.isInterpreter) {
            val isNotHost = binding.ivHost.isVisible || binding.cardViewCoHost.isVisible
            if (!isNotHost) {
                binding.cvTagEndTrans.visibility = GONE
                binding.cvTagStartTrans.visibility = VISIBLE
            } else {
                binding.cvTagEndTrans.visibility = VISIBLE
                binding.cvTagStartTrans.visibility = GONE
            }
        } else {
            binding.cvTagEndTrans.visibility = GONE
            binding.cvTagStartTrans.visibility = GONE
        }
    }

    override fun renderUIBoardWindow(window: FcrUIBoardWindowData) {
        renderBoardUseCase.adjustLayout(isPortrait, window.expanded)
        // Falls back to an empty room id when the provider has no room info.
        val roomId = provider.getRoomInfo()?.roomId ?: ""
        renderBoardUseCase.render(roomId, window)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val window = window?: return
        // Only board windows are rendered again, because the board layout depends on isPortrait;
        // video windows are left as they are.
        if (window is FcrUIBoardWindowData) {
            render(window)
        }
    }

    fun hiddenWindowInfo(isHidden: Boolean) {
        // Hides or shows the whole info row at once: name, badges and icons together.
        binding.llWindowInfo.isVisible = !isHidden
    }

    // 当前布局无需处理
    fun notifyFullScreenChanged(fullScreen: Boolean) {
    }

    // 当前布局无需处理
    fun setOnBoardOpenEditClick(listener: () -> Unit) {
    }

    // 当前布局无需处理
    fun setOnWindowCancelPinClick(function: () -> Unit) {
    }

    // 当前布局无需处理
    fun setOperationAreaBottomDistance(bottom: Float) {
    }
}
