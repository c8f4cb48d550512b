/*
 * Shows one room window, either a user's video or audio tile or a whiteboard, as a small card
 * inside a draggable layout that snaps to screen edges and can collapse to a side arrow.
 * initCoreEngine must run before renderUIVideoWindow or the beauty click handler, because both
 * read lateinit state it sets. fill keeps the window in mVideoWindow, and that window then drives
 * touch interception, click callbacks and card sizing. The global-layout pass sets up the collapse
 * geometry and hides both arrows. The collapse callback shows one arrow, and tapping either arrow
 * expands the card and snaps it back to an edge.
 */
package cn.jalvilia.video.component

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.transition.TransitionManager

import cn.jalvilia.component.beauty.fragment.FcrUIBeautyBackgroundFragment
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrRoomWindowFloatingComponentBinding
import cn.jalvilia.ui.foundation.component.FcrDragLayout
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.utils.getAudioIcon
import cn.jalvilia.utils.getDp
import cn.jalvilia.utils.getMuteIcon
import cn.jalvilia.utils.setTintColor
import cn.jalvilia.video.window.model.FcrUIBoardWindowData
import cn.jalvilia.video.window.model.FcrUIVideoWindowData
import cn.jalvilia.video.window.model.FcrUIWindowData
import cn.jalvilia.video.window.model.FcrUIWindowType
import cn.jalvilia.video.window.render.FcrUIWindowBoardRenderUseCase
import cn.jalvilia.video.window.render.FcrUIWindowVideoRenderUseCase

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoStreamType
import io.agora.core.common.log.LogX

class FcrRoomSpeakerFloatingComponent(context: Context, attrs: AttributeSet?) : FcrDragLayout(context, attrs), FcrIUIWindowComponent {
    private val binding = FcrRoomWindowFloatingComponentBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Board renderer over flBoard, built in init; its layout is adjusted both at startup and on
     * every board render.
     */
    private val renderBoardUseCase: FcrUIWindowBoardRenderUseCase

    private lateinit var coreEngine: FcrCoreEngine
    /**
     * Created in initCoreEngine; renderUIVideoWindow fails with an uninitialized-property error if
     * called earlier.
     */
    private lateinit var mUseCase: FcrUIWindowVideoRenderUseCase
    /**
     * When false, requestLayoutMiniWindow applies videoSize unchanged, ignoring both the window
     * type and the orientation.
     */
    private var autoSizeEnable = false
    // 视频大小
    private var videoSize: Pair<Int, Int>
    /**
     * Card size used only when auto-size is on and the window is audio-only; init sets it to
     * 110x85 dp.
     */
    private var audioSize: Pair<Int, Int>

    init {
        renderBoardUseCase = FcrUIWindowBoardRenderUseCase(binding.flBoard)

        // Both arrows do the same thing: clear every collapse indicator, then let FcrDragLayout
        // place the card at an edge again.
        binding.flArrowLeft.setOnClickListener {
            hiddenCollapseView()
            moveToEdge()
        }

        binding.flArrowRight.setOnClickListener {
            hiddenCollapseView()
            moveToEdge()
        }

        // Runs once sizes are known. The boundary is the arrow width plus a third of the card
        // width, e.g. a 24 px arrow and a 330 px card give 24 + 110 = 134.
        setOnGlobalLayoutListener {
            collapsedVisibleWidth = binding.flArrowLeft.width.toFloat()
            collapsedBoundaryDistance = collapsedVisibleWidth + (binding.mcCardView.width / 3f)
            enableCollapsed = true
            fromEdgeDistance = getDp(10)
            // Both arrows stay hidden until onCollapsed reveals one of them.
            binding.flArrowLeft.visibility = View.INVISIBLE
            binding.flArrowRight.visibility = View.INVISIBLE
            requestLayoutMiniWindow()
            notifyLayoutChanged()
        }

        setOnCollapsedListener(object : FcrDragLayout.OnCollapsedListener {
            override fun onCollapsed(gravity: Int) {
                // Collapsing to the left shows the right arrow and vice versa; any other gravity
                // leaves the views unchanged.
                when (gravity) {
                    FcrDragLayout.Gravity.LEFT -> {
                        binding.cardCollapsedBg.visibility = View.VISIBLE
                        binding.flArrowRight.visibility = View.VISIBLE
                    }
                    FcrDragLayout.Gravity.RIGHT -> {
                        binding.cardCollapsedBg.visibility = View.VISIBLE
                        binding.flArrowLeft.visibility = View.VISIBLE
                    }
                }

            }
        })

        // A click is reported only after fill has stored a window; before that it is ignored.
        setOnClickListener {
            mVideoWindow?.let {
                listener?.onSpeakerFloatingClick(it)
            }
        }

        // Starts the board in its non-expanded layout for the current orientation.
        renderBoardUseCase.adjustLayout(isPortrait = FcrDeviceUtils.isPortrait(context), expanded = false)
        val width = getDp(110).toInt()
        val height = getDp(140).toInt()
        videoSize = Pair(width, height)
        val width1 = getDp(110).toInt()
        val height1 = getDp(85).toInt()
        audioSize = Pair(width1, height1)
    }

    /**
     * Empty until initCoreEngine; passed to the board renderer and the beauty fragment.
     */
    private var roomId: String = ""

    fun initCoreEngine(coreEngine: FcrCoreEngine, roomId: String) {
        this.coreEngine = coreEngine
        this.roomId = roomId
        mUseCase = FcrUIWindowVideoRenderUseCase(coreEngine, FcrRoomControlManager.getRoomControl(roomId))
    }

    /**
     * While a board is shown, every gesture is taken by this layout, so the board's child views
     * never receive touches; video windows use FcrDragLayout's normal interception.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        mVideoWindow?.run {
            if (this is FcrUIBoardWindowData) {
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    private fun hiddenCollapseView() {
        binding.cardCollapsedBg.visibility = View.INVISIBLE
        binding.flArrowLeft.visibility = View.INVISIBLE
        binding.flArrowRight.visibility = View.INVISIBLE
    }

    private var mVideoWindow: FcrUIWindowData? = null

    override fun fill(window: FcrUIWindowData) {
        LogX.d("fill mini speaker:$window")
        // Stored before delegating, so requestLayoutMiniWindow and onInterceptTouchEvent already
        // see the new window.
        mVideoWindow = window
        super.fill(window)
    }

    override fun fillUIVideoWindow(window: FcrUIVideoWindowData) {
        // While sharing, the loopback badge replaces the mute badge when mic permission exists,
        // and neither shows without it. When not sharing, mute shows only without permission.
        binding.ivShare.isVisible = window.isSharing || window.hasSharingOwner
        binding.ivMute.isVisible = !window.isSharing && !window.hasMicrophoneAudioStreamPermission
        binding.ivLoopback.isVisible = window.isSharing && window.hasMicrophoneAudioStreamPermission
        binding.ivTrans.isVisible = window.isInterpreter

        // 麦克风静音图标
        val (color, icon) = getMuteIcon(window.audioSourceType)
        binding.ivMute.setImageResource(icon)
        binding.ivMute.setTintColor(color)

        // 音频图标
        val audioIcon = getAudioIcon(window.audioSourceType)

        // The audio badge needs an icon and the window's own stream to carry the audio; it is
        // hidden whenever video is present. Otherwise the avatar gets the user name and the badge
        // is removed.
        if (audioIcon != null && window.streamId == window.audioStreamId) {
            binding.ivAudioIcon.setImageResource(audioIcon.icon)
            if (window.hasMicrophoneAudioStreamPermission) {
                binding.ivAudioIcon.setBackgroundResource(audioIcon.noMuteBackground)
            } else {
                binding.ivAudioIcon.setBackgroundResource(audioIcon.muteBackground)
            }
            binding.ivAudioIcon.isVisible = !window.hasVideoStream
        } else {
            binding.fcrAvatar.setName(window.userName)
            binding.ivAudioIcon.visibility = View.GONE
        }
        binding.ivHost.isVisible = window.ownerRoleType == AgoraRteRole.HOST
        binding.ivCoHost.isVisible = window.ownerRoleType == AgoraRteRole.COHOST
        binding.flVideo.isVisible = window.enableRenderVideo()
        // The same card hosts both kinds of window, so the board view is turned off for video
        // windows.
        binding.flBoard.isVisible = false
        binding.ivSpotlight.isVisible = window.isSpeakerSpotlight && window.canShowSpeakerSpotlight
        binding.cardViewPin.isVisible = window.isPin
        // Rebound on each fill so that unpinning reports the latest window.
        binding.cardViewPin.setOnClickListener {
            listener?.onUnPinClick(window)
        }
    }

    override fun renderUIVideoWindow(window: FcrUIVideoWindowData, streamType: AgoraRteVideoStreamType) {
        mUseCase.render(binding.flVideo, window)
        // Animates the card resize that follows, e.g. going from the 110x85 audio size to the
        // 110x140 video size.
        TransitionManager.beginDelayedTransition(this)
        requestLayoutMiniWindow()
    }

    override fun fillUIBoardWindow(window: FcrUIBoardWindowData) {
        // Board windows drop the video, audio, mute, spotlight and pin views and always show the
        // share badge.
        binding.flVideo.visibility = View.GONE
        binding.ivAudioIcon.visibility = View.GONE
        binding.flBoard.visibility = View.VISIBLE
        binding.flBoard.setBoardEdit(window.editMode)
        binding.ivHost.isVisible = window.ownerRoleType == AgoraRteRole.HOST
        binding.ivCoHost.isVisible = window.ownerRoleType == AgoraRteRole.COHOST
        binding.ivShare.visibility = View.VISIBLE
        binding.ivMute.visibility = View.GONE
        binding.ivSpotlight.visibility = View.GONE
        binding.cardViewPin.visibility = View.GONE

    }

    override fun renderUIBoardWindow(window: FcrUIBoardWindowData) {
        // 适配大小
        renderBoardUseCase.adjustLayout(isPortrait = FcrDeviceUtils.isPortrait(context), expanded = window.expanded)
        renderBoardUseCase.render(roomId, window)
    }

    /**
     * Not stored separately: the card counts as collapsed while an arrow is visible, from
     * onCollapsed until hiddenCollapseView.
     */
    fun isCollapsed(): Boolean =
        binding.flArrowLeft.visibility == VISIBLE || binding.flArrowRight.visibility == VISIBLE

    fun setAutoSizeEnable(autoSizeEnable: Boolean) {
        this.autoSizeEnable = autoSizeEnable
    }

    /**
     * Does not relayout; the new size takes effect on the next requestLayoutMiniWindow call.
     */
    fun setVideoSize(videoSize: Pair<Int, Int>) {
        this.videoSize = videoSize
    }

    fun setAudioSize(audioSize: Pair<Int, Int>) {
        this.audioSize = audioSize
    }

    fun requestLayoutMiniWindow() {
        // Only a video window without a video stream counts as audio-only
        val hasVideo = mVideoWindow?.windowType != FcrUIWindowType.VIDEO ||
                (mVideoWindow as? FcrUIVideoWindowData)?.hasVideoStream ?: false
        // With auto-size on and no window yet, windowType is null, which differs from VIDEO, so
        // hasVideo is true and videoSize is used.
        val size = if (autoSizeEnable) {
            if (hasVideo) videoSize else audioSize
        } else {
            videoSize
        }
        val params = binding.mcCardView.layoutParams as ViewGroup.MarginLayoutParams
        // The fixed mode returns before any orientation handling, so in landscape a 110x140 card
        // keeps its tall shape.
        if (!autoSizeEnable) {
            params.width = size.first
            params.height = size.second
            binding.mcCardView.layoutParams = params
            return
        }

        if (FcrDeviceUtils.isPortrait(context)) {
            params.width = size.first
            params.height = size.second
        } else {
            // In landscape the longer side always becomes the width: 110x140 turns into 140 wide
            // by 110 tall, while 110x85 stays as it is.
            if (size.first > size.second) {
                params.width = size.first
                params.height = size.second
            } else {
                params.width = size.second
                params.height = size.first
            }
        }
        binding.mcCardView.layoutParams = params
    }

    override fun notifyLayoutChanged() {
        super.notifyLayoutChanged()
        // A collapsed card is moved to its collapsed end edge; an expanded one is placed by
        // moveToEdge.
        if (binding.cardCollapsedBg.visibility == VISIBLE) {
            moveToEndEdgeCollapsed()
        } else {
            moveToEdge()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Every layout pass re-applies the edge placement, including passes caused by resizing in
        // requestLayoutMiniWindow.
        notifyLayoutChanged()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Restores the vertical position to FcrDragLayout's originY before resizing the card for
        // the new orientation.
        y = originY
        requestLayoutMiniWindow()
    }


    private var listener: OnFcrRoomSpeakerListener? = null

    fun setOnFcrRoomSpeakerListener(listener: OnFcrRoomSpeakerListener) {
        this.listener = listener
    }

    fun enableBeauty(enable: Boolean) {
        // Clicking needs initCoreEngine to have run and a context that is a FragmentActivity,
        // since the cast throws otherwise; the fragment goes into fragment_container.
        binding.cvInspectionBeauty.setOnClickListener {
            FcrUIBeautyBackgroundFragment.show(
                fragmentActivity = context as FragmentActivity,
                id = R.id.fragment_container,
                coreEngine = coreEngine,
                roomId = roomId
            )
        }

        binding.cvInspectionBeauty.visibility = if (enable) VISIBLE else GONE
    }
}
