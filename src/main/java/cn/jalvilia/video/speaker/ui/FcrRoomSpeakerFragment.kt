/*
 * Shows the room's speakers in two views: a main speaker view and a floating mini window. Both are
 * fed by a view model shared with the parent fragment. Each `speakers` emission is a pair of
 * (main, floating) windows: `fillSpeakers` stops rendering streams outside that pair, fills and
 * renders each view, then recomputes margins. Layout is also recomputed on full-screen and
 * configuration changes. The setting listener lives from `onResume` to `onPause`, where speaker
 * video is unsubscribed, and the full-screen listener lives from `initView` to `onDestroy`.
 */
package cn.jalvilia.video.speaker.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.component.details.FcrRoomFullScreenManager
import cn.jalvilia.component.helper.FcrViewModelUtil
import cn.jalvilia.stream.FcrVideoStream
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrRoomSpeakerHomeFragmentBinding
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.share.FcrUISharedSettingDataSource
import cn.jalvilia.ui.share.FcrUISharedSettingListener
import cn.jalvilia.video.component.OnFcrRoomSpeakerListener
import cn.jalvilia.video.window.model.FcrUIWindowData
import io.agora.core.common.log.LogX
import io.agora.core.common.utils.AppUtil
import kotlinx.coroutines.launch

class FcrRoomSpeakerFragment : FcrBizBindingFragment<FcrRoomSpeakerHomeFragmentBinding>() {
    /**
     * Assigned in `initView` after the click listeners are set. Those listeners only read it when
     * tapped, so by then it is initialised.
     */
    lateinit var mFcrRoomSpeakViewModel: FcrVideoWindowPanelViewModel

    /**
     * Passes the new full-screen state to the main view, then recomputes both layouts, since
     * full-screen changes the margins.
     */
    private val roomFullScreenListener = object : FcrRoomFullScreenManager.OnRoomFullScreenListener {
        override fun onRoomFullScreenChanged(isFullScreen: Boolean) {
            binding.fcrRoomSpeaker.notifyFullScreenChanged(isFullScreen)
            requestLayoutSpeaker()
        }

    }

    /**
     * When member-name display is toggled, speakers are fetched again so the views are refilled
     * with the new setting.
     */
    private val roomSettingListener = object : FcrUISharedSettingListener() {
        override fun onShowMemberNameChanged(on: Boolean) {
            mFcrRoomSpeakViewModel.fetchSpeakersData()
        }
    }

    /**
     * Reused on each emission: it is cleared, then holds the one or two windows currently on
     * screen.
     */
    private val visibleWindows = arrayListOf<FcrUIWindowData>()

    override fun initView(inflater: LayoutInflater,
                          container: ViewGroup?,
                          savedInstanceState: Bundle?) {

        FcrRoomFullScreenManager.register(roomFullScreenListener)

        binding.fcrRoomSpeaker.initView(getRoomProvider())

        binding.fcrRoomSpeaker.setOnClickListener {
            // 点击讲台, 切换全屏
            mFcrRoomSpeakViewModel.toggleFullScreen()
        }

        binding.fcrRoomSpeaker.setOnWindowCancelPinClick {
            mFcrRoomSpeakViewModel.unPin()
        }

        // Turning on board editing also switches the shared window style to the top-window style.
        binding.fcrRoomSpeaker.setOnBoardOpenEditClick {
            FcrViewModelUtil.getWhiteboardViewModel(getRoomProvider().getViewModelStoreOwner(), coreEngine)
                .setBoardEditMode(true)
            FcrUISharedSettingDataSource.shared().windowStyle = FcrUISharedSettingDataSource.WINDOW_STYLE_TOP_WINDOW
        }

        binding.fcrRoomSpeakerFloating.apply {
            initCoreEngine(coreEngine, roomId)
            // Auto-size is off, so the floating view's size comes from the mini-window layout
            // requested next.
            setAutoSizeEnable(false)
            requestLayoutMiniWindow()

            setOnFcrRoomSpeakerListener(object : OnFcrRoomSpeakerListener {
                override fun onSpeakerFloatingClick(window: FcrUIWindowData) {
                    // Rapid repeat taps are dropped so one gesture triggers `switchWindow` only
                    // once.
                    if (!AppUtil.isFastClick()) {
                        mFcrRoomSpeakViewModel.switchWindow()
                    }
                }

                override fun onUnPinClick(window: FcrUIWindowData) {
                    mFcrRoomSpeakViewModel.unPin()
                }
            })
        }

        // Scoped to the parent fragment, so sibling fragments under the same parent get this same
        // instance.
        mFcrRoomSpeakViewModel = ViewModelProvider(requireParentFragment()).get(FcrVideoWindowPanelViewModel::class.java)
        mFcrRoomSpeakViewModel.speakers.observe(viewLifecycleOwner) {
            fillSpeakers(it)
        }

        mFcrRoomSpeakViewModel.action.observe(viewLifecycleOwner) {
            handleAction(it)
        }
    }

    /**
     * Actions that arrive while not resumed are dropped; the fetch in `onResume` brings data up to
     * date afterwards. Only a speaker-list change triggers work.
     */
    private fun handleAction(action: FcrAction) {
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            when (action) {
                FcrAction.ACTION_SPEAKER_LIST_CHANGED -> {
                    LogX.i("FcrRoomModule", "handleAction:${action.name}")
                    mFcrRoomSpeakViewModel.fetchSpeakersData()
                }
                else -> Unit
            }
        }
    }

    /**
     * The first element goes to the main view and the second to the floating view. For example,
     * (A, null) leaves `visibleWindows` as [A] and hides the floating view. A null first element
     * leaves the main view's earlier content untouched.
     */
    private fun fillSpeakers(speakers: Pair<FcrUIWindowData?, FcrUIWindowData?>) {
        // 本节点可见窗口流
        visibleWindows.clear()
        speakers.first?.let {
            visibleWindows.add(it)
        }
        speakers.second?.let {
            visibleWindows.add(it)
        }
        // Runs before rendering, so any stream not in `visibleWindows` stops drawing before the
        // new windows are rendered.
        FcrVideoStream.stopRenderInvisibleWindows(coreEngine, getRoomProvider().getRoomControl(), visibleWindows)


        val topWindow = speakers.first
        val bottomWindow = speakers.second

        // 填充 speakers 数据
        binding.fcrRoomSpeakerFloating.visibility =
            if (bottomWindow == null) View.INVISIBLE else View.VISIBLE

        // Fill sets the view's data, then render starts drawing the window's stream.
        bottomWindow?.let {
            binding.fcrRoomSpeakerFloating.fill(it)
            binding.fcrRoomSpeakerFloating.render(it)
        }

        topWindow?.let {
            binding.fcrRoomSpeaker.fill(it)
            binding.fcrRoomSpeaker.render(it)
        }

        requestLayoutSpeaker()
    }

    /**
     * Builds a float layout and a window layout from orientation, full-screen and video state.
     * Their top/bottom/left/right distances become the floating view's edge limits and the main
     * view's margins.
     */
    private fun requestLayoutSpeaker() {
        val isPortrait = FcrDeviceUtils.isPortrait(requireContext())
        val isFullScreen = FcrRoomFullScreenManager.isFullScreen()
        val isVideo = FcrRoomFullScreenManager.isVideo()
        // 浮窗布局
        FcrRoomSpeakerLayout.buildFloatLayout(requireContext(), isPortrait).apply {
            layout(isFullScreen, isVideo).apply {
                binding.fcrRoomSpeakerFloating.topEdgeDistance = top
                binding.fcrRoomSpeakerFloating.bottomEdgeDistance = bottom

                // A collapsed floating window keeps its place; only an expanded one is snapped to
                // the edge within the new limits.
                if (!binding.fcrRoomSpeakerFloating.isCollapsed()) {
                    binding.fcrRoomSpeakerFloating.moveToEdge()
                }
            }
        }

        // 窗口布局
        FcrRoomSpeakerLayout.buildWindowLayout(requireContext(), isPortrait).apply {
            layout(isFullScreen, isVideo).apply {
                (binding.fcrRoomSpeaker.layoutParams as ViewGroup.MarginLayoutParams).also { params ->
                    params.topMargin = top.toInt()
                    params.bottomMargin = bottom.toInt()
                    params.leftMargin = left.toInt()
                    params.rightMargin = right.toInt()
                }.also {
                    binding.fcrRoomSpeaker.layoutParams = it
                }

                // 视频流时，操作区域的定位需要避开 tabLayout 和 对应的会议界面
                // 非视频流时，只需要避开 tabLayout 就 ok了
                val tabLayoutBottomDistance = FcrRoomSpeakerLayout.buildWindowLayout(requireContext(), isPortrait).layout(isFullScreen, false).bottom
                if (isVideo) {
                    binding.fcrRoomSpeaker.setOperationAreaBottomDistance(tabLayoutBottomDistance + resources.getDimension(R.dimen.fcr_floating_action_bar_margin_bottom))
                } else {
                    binding.fcrRoomSpeaker.setOperationAreaBottomDistance(resources.getDimension(R.dimen.fcr_floating_action_bar_margin_bottom))
                }
            }
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater,
                                     container: ViewGroup?): FcrRoomSpeakerHomeFragmentBinding {
        return FcrRoomSpeakerHomeFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Rotation changes the portrait flag, so the layout is rebuilt.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        requestLayoutSpeaker()
    }

    override fun onResume() {
        super.onResume()
        FcrUISharedSettingDataSource.shared().addListener(roomSettingListener)
        // The block runs once the lifecycle is at least RESUMED, fetching speakers each time the
        // fragment resumes.
        lifecycleScope.launch {
            withResumed {
                mFcrRoomSpeakViewModel.fetchSpeakersData()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        FcrUISharedSettingDataSource.shared().removeListener(roomSettingListener)
        // The speakers' video streams are unsubscribed on pause; the next resume fetches again.
        mFcrRoomSpeakViewModel.unSubscribeSpeakerVideoStream(getRoomProvider().getRoomControl(), coreEngine)
    }

    override fun onDestroy() {
        super.onDestroy()
        FcrRoomFullScreenManager.unRegister(roomFullScreenListener)
    }

}
