/*
 * Shows one participant tile in a compact window, holding either a user's video or a shared
 * whiteboard. A caller passes window data to fill, which stores it and hands it to the interface's
 * default fill. The fillUIVideoWindow and fillUIBoardWindow methods set the badges and choose
 * which container is visible. The render methods then draw into flVideo or flBoard through the two
 * render use cases. Pin taps and long presses report the stored window to the listener, and their
 * handlers exist only after initView has run.
 */
package cn.jalvilia.video.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.ui.databinding.FcrRoomWindowMiniComponentBinding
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

class FcrUIWindowMiniComponent(context: Context, attr: AttributeSet)
    : FcrBaseComponent(context, attr), FcrIUIWindowComponent {

    /**
     * Inflates the layout attached to this component, so the binding's views become its children.
     */
    private val binding = FcrRoomWindowMiniComponentBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    private var window: FcrUIWindowData? = null
    private var listener: OnFcrRoomGalleryItemListener? = null
    /**
     * Starts true, so the nickname stays hidden until setUsernameHidden(false) is called; only
     * fillUIVideoWindow reads it.
     */
    private var isHidden = true

    /**
     * Built on first use, so coreEngine and the provider's room control are read when a video is
     * first rendered, not when the component is constructed.
     */
    private val videoRenderUseCase by lazy {
        FcrUIWindowVideoRenderUseCase(coreEngine, provider.getRoomControl())
    }
    /**
     * Must stay below binding, because property initializers run in order and flBoard is read
     * here.
     */
    private val boardRenderUseCase = FcrUIWindowBoardRenderUseCase(binding.flBoard)

    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        binding.cardViewPin.setOnClickListener {
            window?.let {
                listener?.onUnPinClick(it)
            }
        }
        // Returns the listener's answer, or false (press not consumed) when no window has been
        // filled or no listener is set.
        setOnLongClickListener {
            window?.let { listener?.onLongClick(it) } ?: false
        }
        // Lays the board out for the current orientation in its collapsed state before any board
        // window is rendered.
        boardRenderUseCase.adjustLayout(isPortrait, false)
    }


    override fun fillUIVideoWindow(window: FcrUIVideoWindowData) {
        binding.tvNick.visibility = if (!isHidden) View.VISIBLE else View.GONE
        binding.tvNick.text = window.userName

        binding.ivHost.visibility = if (window.ownerRoleType == AgoraRteRole.HOST) View.VISIBLE else View.GONE
        binding.ivCoHost.visibility = if (window.ownerRoleType == AgoraRteRole.COHOST) View.VISIBLE else View.GONE
        // The no-mute badge appears when the user lacks microphone permission; its image and tint
        // come from the pair getMuteIcon returns for the audio source, with second as the image
        // and first as the tint.
        binding.ivNomute.visibility = if (!window.hasMicrophoneAudioStreamPermission) View.VISIBLE else View.GONE
        binding.ivShare.visibility = if (window.hasSharingOwner) View.VISIBLE else View.GONE
        val muteIcon = getMuteIcon(window.audioSourceType)
        binding.ivNomute.setImageResource(muteIcon.second)
        binding.ivNomute.setTintColor(muteIcon.first)
        
        val audioIcon = getAudioIcon(window.audioSourceType)
        // The audio badge applies only when an icon exists for the audio source and this tile's
        // stream carries the audio; when video is present it is swapped for ivSip, and otherwise
        // the avatar only gets the user name.
        if (audioIcon != null && window.streamId == window.audioStreamId) {
            binding.ivAudioIcon.setImageResource(audioIcon.icon)
            // Background marks the microphone state: noMuteBackground when permitted,
            // muteBackground when not.
            if (window.hasMicrophoneAudioStreamPermission) {
                binding.ivAudioIcon.setBackgroundResource(audioIcon.noMuteBackground)
            } else {
                binding.ivAudioIcon.setBackgroundResource(audioIcon.muteBackground)
            }
            binding.ivAudioIcon.visibility = if (!window.hasVideoStream) View.VISIBLE else View.GONE
            binding.ivSip.visibility =  if (window.hasVideoStream) View.VISIBLE else View.GONE
        } else {
            binding.ivSip.visibility = View.GONE
            binding.fcrAvatar.setName(window.userName)
            binding.ivAudioIcon.visibility = View.GONE
        }


        binding.flVideo.visibility = if (window.enableRenderVideo()) View.VISIBLE else View.GONE
        binding.ivTrans.visibility = if (window.isInterpreter) View.VISIBLE else View.GONE
        // Board container is hidden so a tile that last showed a board now shows only video.
        binding.flBoard.visibility = View.GONE
        binding.ivSpotlight.visibility = if (window.isSpeakerSpotlight && window.canShowSpeakerSpotlight) View.VISIBLE else View.GONE
        binding.cardViewPin.visibility = if (!window.isPin) View.GONE else View.VISIBLE
    }

    override fun renderUIVideoWindow(window: FcrUIVideoWindowData, streamType: AgoraRteVideoStreamType) {
        // Renders through the use case returned by setStreamType for the requested stream type.
        val useCase = videoRenderUseCase.setStreamType(streamType)
        useCase.render(binding.flVideo, window)
    }

    override fun fillUIBoardWindow(window: FcrUIBoardWindowData) {
        // Swaps the containers the other way from the video fill; the share badge is always on for
        // a board, while the nickname and pin badge keep their previous state.
        binding.flVideo.visibility = View.GONE
        binding.flBoard.visibility = View.VISIBLE
        binding.flBoard.setBoardEdit(window.editMode)

        binding.ivAudioIcon.visibility = View.GONE
        binding.ivHost.visibility = if (window.ownerRoleType == AgoraRteRole.HOST) View.VISIBLE else View.GONE
        binding.ivCoHost.visibility = if (window.ownerRoleType == AgoraRteRole.COHOST) View.VISIBLE else View.GONE
        binding.ivShare.visibility = View.VISIBLE
        binding.ivNomute.visibility = View.GONE
        binding.ivSpotlight.visibility = View.GONE
    }

    override fun renderUIBoardWindow(window: FcrUIBoardWindowData) {
        // Re-applies the layout on every render so the board matches window.expanded and the
        // current orientation.
        boardRenderUseCase.adjustLayout(isPortrait, window.expanded)
        // Without room info, an empty room id is passed.
        boardRenderUseCase.render(provider.getRoomInfo()?.roomId ?: "", window)
    }

    fun setUsernameHidden(isHidden: Boolean) {
        // Takes effect on the next fillUIVideoWindow; the nickname already shown does not change
        // here.
        this.isHidden = isHidden
    }

    override fun fill(window: FcrUIWindowData) {
        // Stored before delegating so the click handlers report this window.
        this.window = window
        super<FcrIUIWindowComponent>.fill(window)
    }

    fun setOnFcrRoomGalleryItemComponentListener(listener: OnFcrRoomGalleryItemListener?) {
        this.listener = listener
    }

    fun resetView() {
       // Hides only the video container; the badges and board keep their state.
       binding.flVideo.visibility = View.GONE
    }
}
