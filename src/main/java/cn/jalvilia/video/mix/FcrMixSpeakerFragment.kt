/*
 * Shows a mix-mode screen: one focused speaker window, a collapsible strip of other windows, and a
 * whiteboard toolbar, using the portrait or landscape layout for the current orientation.
 * onViewCreated binds the views, installs click listeners and observes the view model's
 * mixTopList, speaker, spotLight and mixTopCollapsed data together with the whiteboard edit mode,
 * so most screen updates come from those observers. requestLayoutSpeaker recomputes margins from
 * FcrMixSpeakerLayout whenever full screen, orientation or edit mode changes. After each list
 * update or scroll stop, the windows still on screen are passed to FcrVideoStream to limit
 * rendering. Listeners registered with two global managers are removed in onDestroyView.
 */
package cn.jalvilia.video.mix

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import cn.jalvilia.common.biz.FcrBizFragment
import cn.jalvilia.component.board.FcrWhiteboardControlComponent
import cn.jalvilia.component.board.FcrWhiteboardViewModel
import cn.jalvilia.component.details.FcrRoomFullScreenManager
import cn.jalvilia.component.helper.FcrViewModelUtil
import cn.jalvilia.interpreter.entity.FcrMenuEventEnum
import cn.jalvilia.stream.FcrVideoStream
import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.share.FcrUISharedSettingDataSource
import cn.jalvilia.ui.share.FcrUISharedSettingListener
import cn.jalvilia.utils.FcrBuildMenuEventUtil
import cn.jalvilia.utils.setTintColor
import cn.jalvilia.video.FcrUIWindowNavigation
import cn.jalvilia.video.component.FcrUIWindowComponent
import cn.jalvilia.video.component.OnFcrRoomGalleryItemListener
import cn.jalvilia.video.window.FcrUIWindowDataViewModel
import cn.jalvilia.video.window.model.FcrUIWindowData
import com.google.android.material.divider.MaterialDividerItemDecoration

/**
 *    desc   : 分布模式焦点发言者视窗
 */
internal class FcrMixSpeakerFragment : FcrBizFragment() {

    /**
     * The layout is chosen once, at inflation; later orientation changes are handled in
     * onConfigurationChanged by swapping constraints, not by inflating again.
     */
    override fun getCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(
            if (FcrDeviceUtils.isPortrait(requireContext())) {
                R.layout.fcr_room_mix_window_fragment
            } else R.layout.fcr_room_mix_window_fragment_land,
            container,
            false
        )
    }

    /**
     * These lateinit views are assigned in onViewCreated, and reading one before that throws.
     */
    private lateinit var fcrMixTopList : FcrUIWindowMixTopListComponent
    private lateinit var fcrRoomSpeaker : FcrUIWindowComponent
    private lateinit var mFcrMixViewModel: FcrMixSpeakerViewModel //混合模式焦点发言者 ViewModel
    private lateinit var tvUsername : TextView //屏幕上方关注者视窗文本
    private lateinit var ivIcon : ImageView //屏幕上方关注者视窗右侧收缩图标
    private lateinit var line : View //收缩图标左侧分割线
    /**
     * The top margin of spaceTop holds the board offset while the whiteboard is being edited and
     * is zero otherwise.
     */
    private lateinit var spaceTop : Space
    private lateinit var whiteboardController: FcrWhiteboardControlComponent
    private lateinit var whiteboardViewModel: FcrWhiteboardViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvUsername = view.findViewById(R.id.tv_username)!!
        spaceTop = view.findViewById(R.id.space_top)!!
        line = view.findViewById(R.id.line)!!
        ivIcon = view.findViewById(R.id.iv_icon)!!
        whiteboardController = view.findViewById(R.id.whiteboard_controller)!!
        fcrMixTopList = view.findViewById(R.id.fcr_mix_top_list)!!
        fcrRoomSpeaker = view.findViewById(R.id.fcr_room_speaker)!!
        whiteboardController = view.findViewById(R.id.whiteboard_controller)!!
        // The listeners below call mFcrMixViewModel lazily, which works because it is assigned
        // before any of them can be triggered.
        FcrBuildMenuEventUtil.sendBuildIconEvent(mainViewModel.sceneInfo.roomId,
            FcrMenuEventEnum.KEY_ROOM_PAGE_INDEX_ZERO)
        whiteboardController.initView(getRoomProvider())
        //混合视窗--分布模式
        fcrMixTopList.initView(getRoomProvider())
        //混合视窗--分布模式--关注者列表--全屏模式切换
        fcrMixTopList.setOnClickListener {
            mFcrMixViewModel.toggleFullScreen()
        }
        //屏幕上方关注者视窗文本初始化
        fillSpotLight(null)
        //混合视窗--分布模式--焦点发言者初始化
        fcrRoomSpeaker.initView(getRoomProvider())

        //混合视窗--分布模式--关注者列表条目回调
        fcrMixTopList.setOnFcrRoomGalleryItemListener(object : OnFcrRoomGalleryItemListener {
            //混合视窗--分布模式--关注者列表--取消焦点
            override fun onUnPinClick(window: FcrUIWindowData) {
                mFcrMixViewModel.unPin()
            }

            //混合视窗--分布模式--关注者列表--长按弹出视窗操作菜单
            override fun onLongClick(window: FcrUIWindowData) : Boolean{
                FcrUIWindowNavigation.showWindowOperationMenu(requireActivity() , getRoomProvider().getRoomControl()  , window , roomId ,getRoomProvider() )
                return true
            }

        })
        // When a scroll settles, the set of on-screen items has changed, so the render set is
        // rebuilt.
        fcrMixTopList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onMixSpeakerWindowRendered()
                }
            }
        })
        //混合视窗--分布模式--焦点发言者--全屏模式切换
        fcrRoomSpeaker.setOnClickListener {
            mFcrMixViewModel.toggleFullScreen()
        }
        //屏幕上方关注者视窗文本 --全屏模式切换
        tvUsername.setOnClickListener {
            fcrRoomSpeaker.performClick()
        }
        //混合视窗--分布模式--焦点发言者--取消焦点
        fcrRoomSpeaker.setOnWindowCancelPinClick {
            mFcrMixViewModel.unPin()
        }
        fcrRoomSpeaker.setOnBoardOpenEditClick {
            whiteboardViewModel.setBoardEditMode(true)
        }

        //屏幕上方关注者视窗右侧收缩效果
        ivIcon.setOnClickListener {
            mFcrMixViewModel.toggleMixTopCollapsed()
        }
        //焦点发言者全屏状态回调通知
        FcrRoomFullScreenManager.register(roomFullScreenListener)
        //房间UI状态回调
        FcrUISharedSettingDataSource.shared().addListener(fcrRoomLocalSettingListener)
        // The view model must be assigned and injected before the observers below are attached,
        // because fillCollapseIcon and onMixSpeakerWindowRendered read its values.
        mFcrMixViewModel = ViewModelProvider(this)[FcrMixSpeakerViewModel::class.java]
        mFcrMixViewModel.inject(
            FcrUIWindowDataViewModel.get(
                getRoomProvider().getViewModelStoreOwner(),
                coreEngine,
                roomId
            ).uiWindowDataRepository
        )
        // 混合视窗内部--关注者媒体信息变化监听
        mFcrMixViewModel.mixTopList.observe(viewLifecycleOwner) {
            fillMixTopList(it)
        }
        //焦点发言者媒体信息变化监听
        mFcrMixViewModel.speaker.observe(viewLifecycleOwner) {
            fillSpeaker(it)
        }
        //屏幕上方关注者视窗文本监听
        mFcrMixViewModel.spotLight.observe(viewLifecycleOwner) {
            fillSpotLight(it)
        }
        //关注者悬浮窗收缩状态监听
        mFcrMixViewModel.mixTopCollapsed.observe(viewLifecycleOwner) {
            onMixTopCollapsedChanged(it)
        }

        //白板编辑模式监听
        whiteboardViewModel = FcrViewModelUtil.getWhiteboardViewModel(
            getRoomProvider().getViewModelStoreOwner(),
            coreEngine
        )
        whiteboardViewModel.boardEditMode.observe(viewLifecycleOwner) {
            setUiBoardEditMode(it)
        }
        onScreenOrientationChanged(FcrDeviceUtils.isPortrait(requireContext()))
    }

    /**
     * 停止渲染不可见的视窗
     */
    private fun onMixSpeakerWindowRendered(){
        // Posting waits for the RecyclerView's pending layout, so findVisibleItems reflects the
        // new data or scroll position.
        fcrMixTopList.post{
            val windows =  ArrayList<FcrUIWindowData>()
            // Items in a hidden or collapsed strip are not counted, so only the speaker remains in
            // the list in that case.
            if (fcrMixTopList.visibility == View.VISIBLE) {
                windows.addAll(fcrMixTopList.findVisibleItems())
            }
            mFcrMixViewModel.speaker.value?.let {
                windows.add(it)
            }
            // The posted block can run after the fragment is detached, and getRoomProvider would
            // then be unsafe to reach.
            if (isAdded) {
                FcrVideoStream.stopRenderInvisibleWindows(
                    coreEngine,
                    getRoomProvider().getRoomControl(),
                    windows
                )
            }
        }
    }

    /**
     * 混合视窗--关注者悬浮窗是否收缩
     */
    private fun onMixTopCollapsedChanged(isCollapsed: Boolean) {
        // ChangeBounds animates the resize of the other views when the strip appears or
        // disappears.
        TransitionManager.beginDelayedTransition(view as ViewGroup, ChangeBounds())
        fcrMixTopList.isVisible = !isCollapsed
        //关注者悬浮窗文本是否显示
        tvUsername.isVisible = isCollapsed && FcrDeviceUtils.isPortrait(requireContext())
        ivIcon.animate().rotation(if (isCollapsed) 180.0F else 0.0F)
    }

    private fun setUiBoardEditMode(boardEditMode: Boolean) {
        // In edit mode the speaker's tap-to-full-screen listener is removed, so touches on the
        // board do not toggle full screen. The listener is restored when editing ends.
        fcrRoomSpeaker.hiddenWindowInfo(boardEditMode)
        whiteboardController.isVisible = boardEditMode
        if (boardEditMode){
            fcrRoomSpeaker.setOnClickListener(null)
        }else{
            fcrRoomSpeaker.setOnClickListener {
                mFcrMixViewModel.toggleFullScreen()
            }
        }
        // Margins depend on boardEditMode, so they are recomputed here.
        requestLayoutSpeaker()
    }

    /**
     * 屏幕上方关注者视窗文本填充
     */
    private fun fillSpotLight(spotLight: FcrUIWindowData?) {
        //屏幕上方关注者视窗文本 --点击切换关注者列表收缩
        tvUsername.setOnClickListener {
            ivIcon.performClick()
        }
        tvUsername.text = getString(R.string.fmt_screenshare_room_speaker_spotlight_username, spotLight?.userName?:"")
    }

    //混合视窗--分布模式--焦点发言者信息加载与渲染
    private fun fillSpeaker(windowData: FcrUIWindowData?) {
        // A null speaker leaves the last filled and rendered window in place.
        windowData?:return
        fcrRoomSpeaker.fill(windowData)
        fcrRoomSpeaker.render(windowData)
    }

    //关注者列表信息加载
    private fun fillMixTopList(windowDataList: List<FcrUIWindowData>) {
        fcrMixTopList.notifyDataSetChanged(windowDataList)
        // The collapse icon and divider line show only when the list has items.
        fillCollapseIcon(windowDataList.isNotEmpty())
        onMixSpeakerWindowRendered()
    }

    private fun onScreenOrientationChanged(isPortrait: Boolean) {
        // The list gets one transparent divider for spacing. Removing the current decorations
        // first keeps repeated orientation changes from adding the spacing again.
        for (itemDecorationIndex in 0 until fcrMixTopList.itemDecorationCount) {
            fcrMixTopList.removeItemDecorationAt(itemDecorationIndex)
        }
        // Portrait uses a horizontal strip with left padding and a drop icon. Landscape uses a
        // vertical column with top padding, a left-arrow icon and a hidden name label.
        if (isPortrait) {
            fcrMixTopList.layoutManager =
                LinearLayoutManager(fcrMixTopList.context, RecyclerView.HORIZONTAL, false)
            MaterialDividerItemDecoration(requireContext(), LinearLayoutManager.HORIZONTAL).apply {
                setDividerColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.transparent
                    )
                )
                setDividerThickness(fcrMixTopList.resources.getDimension(R.dimen.fcr_room_mix_top_list_space).toInt())
            }.also {
                fcrMixTopList.addItemDecoration(it)
            }
            fcrMixTopList.setPadding(fcrMixTopList.resources.getDimension(R.dimen.fcr_room_mix_top_list_padding_left)
                .toInt(), 0, 0, 0)
            ivIcon.setImageResource(R.mipmap.fcr_mobile_drop1)
            ivIcon.setTintColor(R.color.fcr_ui_scene_icontext2)
            ivIcon.resources.getDimension(R.dimen.fcr_room_mix_top_icon_padding).toInt().apply {
                ivIcon.setPadding(this, this, this, this)
            }
        } else {
            tvUsername.isVisible = false
            fcrMixTopList.setPadding(0, fcrMixTopList.resources.getDimension(R.dimen.fcr_room_mix_top_list_padding_top_land).toInt(), 0, 0)
            fcrMixTopList.layoutManager = LinearLayoutManager(fcrMixTopList.context)
            MaterialDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL).apply {
                setDividerThickness(fcrMixTopList.resources.getDimension(R.dimen.fcr_room_mix_top_list_space_land).toInt())
                setDividerColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.transparent
                    )
                )
            }.also {
                fcrMixTopList.addItemDecoration(it)
            }
            ivIcon.setImageResource(R.mipmap.fcr_mobile_left1)
            ivIcon.setTintColor(R.color.fcr_ui_scene_icontext1)
            ivIcon.resources.getDimension(R.dimen.fcr_room_mix_top_icon_padding_land).toInt()
                .apply {
                    ivIcon.setPadding(this, this, this, this)
                }
        }
        // Edit-mode views are resynced here because applying a new ConstraintSet can reset
        // visibility set earlier.
        whiteboardController.isVisible = whiteboardViewModel.boardEditMode.value == true
        requestLayoutSpeaker()
        // A null list value counts as empty, so the icon stays hidden until data arrives.
        fillCollapseIcon(!mFcrMixViewModel.mixTopList.value.isNullOrEmpty())
    }

    /**
     * 混合视窗--关注者--收缩箭头
     */
    private fun fillCollapseIcon(notEmpty: Boolean) {
        ivIcon.isVisible = notEmpty
        line.isVisible = notEmpty
        //关注者列表收缩状态
        val isCollapse = mFcrMixViewModel.mixTopCollapsed.value?:false
        fcrMixTopList.isVisible = notEmpty && isCollapse == false
        // Rotation is set directly, with no animation, unlike onMixTopCollapsedChanged. This snaps
        // the icon into place after data or orientation refreshes.
        ivIcon.rotation = if (isCollapse) 180f else 0f
    }

    override fun onResume() {
        super.onResume()
        // Data is fetched again on every resume, not only on the first one.
        mFcrMixViewModel.fetchData()
    }

    override fun onDestroyView() {
        whiteboardController.release()
        // Pairs with the registrations made in onViewCreated.
        //焦点发言者全屏状态移除
        FcrRoomFullScreenManager.unRegister(roomFullScreenListener)
        //移除房间全局UI回调
        FcrUISharedSettingDataSource.shared().removeListener(fcrRoomLocalSettingListener)
        super.onDestroyView()
    }



    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Constraints from the layout that matches the new orientation are applied to the existing
        // root. Views, listeners and observers stay as they are, which requires the root to be a
        // ConstraintLayout.
        ConstraintSet().apply {
            clone(
                requireContext(), if (FcrDeviceUtils.isPortrait(requireContext())) {
                    R.layout.fcr_room_mix_window_fragment
                } else R.layout.fcr_room_mix_window_fragment_land
            )

        }.applyTo(view as ConstraintLayout)
        onScreenOrientationChanged(FcrDeviceUtils.isPortrait(requireContext()))
    }

    /**
     * Margins are taken from FcrMixSpeakerLayout for the current orientation, full-screen state
     * and video state, then written to the speaker, the root and spaceTop.
     */
    private fun requestLayoutSpeaker() {
        //获取当前屏幕方向
        val isPortrait = FcrDeviceUtils.isPortrait(requireContext())
        //获取全屏状态
        val isFullScreen: Boolean = FcrRoomFullScreenManager.isFullScreen()
        val isVideo: Boolean = FcrRoomFullScreenManager.isVideo()

        //获取设备适配的布局参数对象,可直接设置到布局中
        val speakerLayout =
            FcrMixSpeakerLayout.buildLayout(requireContext(), isPortrait).layout(isFullScreen, isVideo)
        //设置焦点发言者左右安全距离
        (fcrRoomSpeaker.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = speakerLayout.left.toInt()
            rightMargin = speakerLayout.right.toInt()
        }.also {
            fcrRoomSpeaker.layoutParams = it
        }
        //设置白板上下安全距离
        if (whiteboardViewModel.boardEditMode.value == true){
            (requireView().layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = 0
                bottomMargin = 0
            }.also {
                requireView().layoutParams = it
            }
            (spaceTop.layoutParams as ViewGroup.MarginLayoutParams).apply {
                val speaker2Layout =
                    FcrMixSpeakerLayout.buildLayout(requireContext(), isPortrait).layout(false, isVideo)
                topMargin = speaker2Layout.top.toInt()
            }.also {
                spaceTop.layoutParams = it
            }
        }else{
            (spaceTop.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = 0
            }.also {
                spaceTop.layoutParams = it
            }
            (requireView().layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = speakerLayout.top.toInt()
                bottomMargin = speakerLayout.bottom.toInt()
            }.also {
                requireView().layoutParams = it
            }
        }



        //设置焦点发言者操作区与底边的距离
        val bottomSpeakerLayout =
            FcrMixSpeakerLayout.buildLayout(requireContext(), isPortrait).layout(isFullScreen, false)
        // Video adds the layout bottom to the bar margin. For example, a bottom of 40px plus a
        // 16px margin gives 56px; with no video, only the 16px is used.
        if (isVideo) {
            //加上布局底部距离与悬浮操作栏底部间距
            fcrRoomSpeaker.setOperationAreaBottomDistance(bottomSpeakerLayout.bottom + resources.getDimension(R.dimen.fcr_floating_action_bar_margin_bottom))
        } else {
            //仅使用悬浮操作栏底部间距
            fcrRoomSpeaker.setOperationAreaBottomDistance(resources.getDimension(R.dimen.fcr_floating_action_bar_margin_bottom))
        }
    }

    /**
     * Property initializers run when the fragment is constructed, so these listener objects exist
     * before onViewCreated registers them. They only touch lateinit views when called back.
     */
    private val fcrRoomLocalSettingListener = object : FcrUISharedSettingListener() {
        override fun onSpotLightChanged(on: Boolean) {
            // The name label is shown only when spotlight is on and the strip is hidden, so the
            // two never appear at once.
            tvUsername.isVisible = on && !fcrMixTopList.isVisible
        }

        override fun onShowMemberNameChanged(on: Boolean) {
            super.onShowMemberNameChanged(on)
            // 成员名称显示开关变化后刷新数据
            mFcrMixViewModel.fetchData()
        }
    }

    private val roomFullScreenListener =
        object : FcrRoomFullScreenManager.OnRoomFullScreenListener {
            override fun onRoomFullScreenChanged(isFullScreen: Boolean) {
                // The speaker is told first, then margins are recomputed, because
                // requestLayoutSpeaker reads the full-screen flag from FcrRoomFullScreenManager.
                fcrRoomSpeaker.notifyFullScreenChanged(isFullScreen)
                requestLayoutSpeaker()
            }
        }


}
