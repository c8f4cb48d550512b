/*
 * Hosts a ViewPager2 of room pages together with a floating local-video layer that slides in as
 * the user leaves the speaker page. initView creates the fragment-scoped
 * FcrVideoWindowPanelViewModel, injects the room's window repository, and sets up the pager, its
 * adapter and GalleryScreen. It also registers the full-screen and message-bus listeners, which
 * onDestroy removes. onViewCreated observes the view model's LiveData: panelPages replaces the
 * page classes in fillPanel, and page changes drive the page indicator and menu events. The
 * shared-setting listener is attached only between onResume and onPause, and it re-fetches data
 * and refills the local window when hide-my-video changes.
 */
package cn.jalvilia.video.speaker.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.component.details.FcrRoomFullScreenManager
import cn.jalvilia.interpreter.entity.FcrMenuEventEnum
import cn.jalvilia.stream.FcrVideoStream
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrRoomSpeakerPanelFragmentBinding
import cn.jalvilia.ui.databinding.FcrRoomSpeakerPanelGalleryBinding
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.share.FcrUISharedSettingDataSource
import cn.jalvilia.ui.share.FcrUISharedSettingListener
import cn.jalvilia.utils.FcrBuildMenuEventUtil
import cn.jalvilia.utils.getDp
import cn.jalvilia.video.component.OnFcrRoomSpeakerListener
import cn.jalvilia.video.window.FcrUIWindowDataViewModel
import cn.jalvilia.video.window.model.FcrUIBoardWindowData
import cn.jalvilia.video.window.model.FcrUIVideoWindowData
import cn.jalvilia.video.window.model.FcrUIWindowData
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.bus.FcrMessageObserver
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 视频窗口模块容器
 */
class FcrVideoWindowPanelFragment: FcrBizBindingFragment<FcrRoomSpeakerPanelFragmentBinding>() {

    /**
     * Reads the modules list directly, so every change to modules must be followed by the matching
     * adapter notification.
     */
    private lateinit var adapter: PageAdapter
    /**
     * Built in initView. requestLayout, roomSettingListener and onConfigurationChanged use it, so
     * none of them may run before initView.
     */
    private lateinit var mGalleryScreen:GalleryScreen
    lateinit var mFcrVideoWindowPanelViewModel:FcrVideoWindowPanelViewModel

    /**
     * Page classes by position, replaced as a whole in fillPanel. Both the adapter's item count
     * and the page indicator read its size.
     */
    private val modules = ArrayList<Class<out Fragment>>()

    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private val roomFullScreenListener = object : FcrRoomFullScreenManager.OnRoomFullScreenListener{
        override fun onRoomFullScreenChanged(isFullScreen: Boolean) {
            requestLayout()
        }

    }

    /**
     * Margins are 20dp for the page text and 31dp for the dots in portrait, and 10dp and 8dp
     * otherwise. The floating speaker's edge distances are then recomputed for the new state.
     */
    private fun requestLayout() {
        binding.tvPageInfo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = if (FcrDeviceUtils.isPortrait(requireContext())) 20.getDp().toInt() else 10.getDp().toInt()
        }
        binding.fcrDot.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = if (FcrDeviceUtils.isPortrait(requireContext())) 31.getDp().toInt() else 8.getDp().toInt()
        }
        mGalleryScreen.onLayoutChanged()
    }

    /**
     * fillMyVideoWindow reads hideMyVideo from the shared data source itself, so the `on` argument
     * is not used. fetchData runs first so the view model's windows are refreshed before the local
     * window is looked up.
     */
    private val roomSettingListener = object : FcrUISharedSettingListener() {
        override fun onHideMyVideoChanged(on: Boolean) {
            mFcrVideoWindowPanelViewModel.fetchData()
            mGalleryScreen.fillMyVideoWindow()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        requestLayout()
        mGalleryScreen.onConfigurationChanged()
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {

        // ViewModelProvider(this) scopes the panel model to this fragment. The repository comes
        // from a room-level model keyed by the room provider's store owner, coreEngine and roomId.
        mFcrVideoWindowPanelViewModel = ViewModelProvider(this)[FcrVideoWindowPanelViewModel::class.java]
        mFcrVideoWindowPanelViewModel.inject(FcrUIWindowDataViewModel.get(
                getRoomProvider().getViewModelStoreOwner(),
                coreEngine,
                roomId
            ).uiWindowDataRepository
        )

        // Keeps up to three pages on each side of the current one attached.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.registerOnPageChangeCallback(object:ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                fillPageInfo(position)
            }
        })
        adapter = PageAdapter(this@FcrVideoWindowPanelFragment)
        binding.viewPager.adapter = adapter
        // Created after the adapter is set. GalleryScreen inflates its own layout into flGallery
        // and registers a second page callback on the same pager.
        mGalleryScreen = GalleryScreen(binding.flGallery,binding.viewPager)
        FcrRoomFullScreenManager.register(roomFullScreenListener)

        // Any message under this key jumps the pager to the speaker page. The observer is removed
        // in onDestroy.
        FcrMessageBus.get(roomId)
            .addObserver("msg_id_scroll_speaker_page",speakerPageObserver)
    }

    private val speakerPageObserver = FcrMessageObserver {
        scrollToSpeakerPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mFcrVideoWindowPanelViewModel.panelPages.observe(
            viewLifecycleOwner,
            this::fillPanel
        )

        mFcrVideoWindowPanelViewModel.screenSharing.observe(
            viewLifecycleOwner,
            this::newScreenSharing
        )

        mFcrVideoWindowPanelViewModel.boardSharing.observe(
            viewLifecycleOwner,
            this::newBoardSharing
        )

        mFcrVideoWindowPanelViewModel.fetchData()

        // Posting defers the call until after layout, so flFloatingLayout.width is measured. init
        // uses that width to place the layer just off the right edge.
        view.post {
            mGalleryScreen.init()
        }
    }

    /**
     * The tip is posted on the bus named by the pair's first value, not on this fragment's roomId.
     */
    internal fun newBoardSharing(data: Pair<String, FcrUIBoardWindowData>){
        // 当前在第一页时不显示snack
        if (binding.viewPager.currentItem == FcrVideoWindowPanelViewModel.PAGE_SPEAKER_INDEX) {
            return
        }
        val name = getString(R.string.fmt_screenshare_whiteboard_tips_someonesharing, data.second.userName)
        FcrMessageBus.get(data.first).post(
            FcrMessage(
                "msg_new_sharing",
                name
            ))
    }

    internal fun newScreenSharing(data: Pair<String, FcrUIVideoWindowData>){
        // 当前在第一页时不显示snack
        if (binding.viewPager.currentItem == FcrVideoWindowPanelViewModel.PAGE_SPEAKER_INDEX) {
            return
        }
        val name = getString(R.string.fmt_screenshare_room_new_screen_share, data.second.userName)
        FcrMessageBus.get(data.first).post(
            FcrMessage(
                "msg_new_sharing",
                name
            )
        )
    }

    /**
     * Example: going from 3 to 5 classes inserts positions 3 and 4. Going from 5 to 3 removes two
     * items starting at 3. Equal sizes notify a removal of zero items.
     */
    internal fun fillPanel(classes: ArrayList<Class<out Fragment>>){
        val oldSize = modules.size
        modules.clear()
        modules.addAll(classes)
        // Only the page count changes (a page keeps its class by position), so only the pages added
        // or removed are notified; ViewPager2 can't rebind its attached pages on a full change. The
        // indicator also depends on modules.size, so it is refreshed here and not only on page change.
        if (classes.size > oldSize) adapter.notifyItemRangeInserted(oldSize, classes.size - oldSize)
        else adapter.notifyItemRangeRemoved(classes.size, oldSize - classes.size)
        fillPageInfo(binding.viewPager.currentItem)
    }

    /**
     * Position 0 also closes any sharing snack. Example: with 7 pages and a size at or above
     * DOT_MAX_PAGE_SIZE, position 1 shows the text "2/7". With fewer pages, only the dots are
     * shown. With one page or none, both indicators are hidden.
     */
    private fun fillPageInfo(position: Int){
        if (position == FcrVideoWindowPanelViewModel.PAGE_SPEAKER_INDEX) {
            FcrMessageBus.get(roomId).post(FcrMessage("msg_id_share_snack_close"))
            FcrBuildMenuEventUtil.sendBuildIconEvent(roomId, FcrMenuEventEnum.KEY_ROOM_PAGE_INDEX_ZERO)
        } else {
            FcrBuildMenuEventUtil.sendBuildIconEvent(roomId, FcrMenuEventEnum.KEY_ROOM_PAGE_INDEX_NO_ZERO)
        }
        val size = modules.size
        if(size <= 1){
            binding.tvPageInfo.visibility = View.GONE
            binding.fcrDot.visibility = View.GONE
        } else {
            if(size >= FcrVideoWindowPanelViewModel.DOT_MAX_PAGE_SIZE) {
                binding.tvPageInfo.visibility = View.VISIBLE
                binding.fcrDot.visibility = View.GONE
                binding.tvPageInfo.text = "${position + 1}/$size"
            } else {
                binding.tvPageInfo.visibility = View.GONE
                binding.fcrDot.visibility = View.VISIBLE
                binding.fcrDot.notifyDataChanged(position,size)
            }
        }
    }

    /**
     * Jumps without animation, then moves the floating layer back to its hidden position off the
     * right edge.
     */
    fun scrollToSpeakerPage() {
        binding.viewPager.setCurrentItem(FcrVideoWindowPanelViewModel.PAGE_SPEAKER_INDEX,false)
        mGalleryScreen.notifyScrollToSpeakerPage()
    }

    /**
     * createFragment builds each page by reflection through its no-arg constructor. It passes the
     * page position as key_index and binds the room id to the new fragment.
     */
    inner class PageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment){
        override fun getItemCount(): Int {
            return modules.size
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = modules[position].newInstance()
            fragment.arguments = Bundle().apply {
                this.putInt("key_index",position)
            }
            FcrFragmentHelper.bindRoomId(fragment, roomId)
            return fragment
        }

    }
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FcrRoomSpeakerPanelFragmentBinding {
        // Inflates with the context's inflater rather than the one passed in, without attaching to
        // the container.
        return FcrRoomSpeakerPanelFragmentBinding.inflate(LayoutInflater.from(context),container, false);
    }

    /**
     * Paired with onPause, so setting changes are only handled while this fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        FcrUISharedSettingDataSource.shared().addListener(roomSettingListener)

    }

    override fun onPause() {
        super.onPause()
        FcrUISharedSettingDataSource.shared().removeListener(roomSettingListener)
    }

    /**
     * Undoes the two registrations made in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        FcrRoomFullScreenManager.unRegister(roomFullScreenListener)
        FcrMessageBus.get(roomId)
            .removeObserver("msg_id_scroll_speaker_page",speakerPageObserver)
    }

    /**
     * Controls the floating layer (flFloatingLayout holding fcrSpeakFloating). Its horizontal
     * position follows the pager's scroll between the speaker page and the first gallery page.
     */
    inner class GalleryScreen(container: ViewGroup,private val viewPager: ViewPager2){

        /**
         * Inflated straight into the container (attachToRoot true), so it is shown as soon as this
         * object is constructed.
         */
        val galleryScreenBinding = FcrRoomSpeakerPanelGalleryBinding.inflate(layoutInflater,
            container,
            true
        )

        /**
         * Ensures the gallery guide toast is scheduled at most once per GalleryScreen.
         */
        private var moreMenuGuide = true

        /**
         * Unpin clicks go to the view model, and clicks on the floating window itself do nothing.
         */
        init {
            galleryScreenBinding.fcrSpeakFloating.initCoreEngine(
                coreEngine,
                roomId
            )
            galleryScreenBinding.fcrSpeakFloating.setAutoSizeEnable(true)
            galleryScreenBinding.fcrSpeakFloating.enableBeauty(true)
            galleryScreenBinding.fcrSpeakFloating.setOnFcrRoomSpeakerListener(object : OnFcrRoomSpeakerListener {
                override fun onUnPinClick(window: FcrUIWindowData) {
                    mFcrVideoWindowPanelViewModel.unPin()
                }

                override fun onSpeakerFloatingClick(window: FcrUIWindowData) {
                }
            })

            mFcrVideoWindowPanelViewModel.action.observe(viewLifecycleOwner,this::handleAction)
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // position is the left-hand page of the scroll. Example: with a width of 300
                    // and an offset of 100 px from page 0, x = 200, so the layer slides in from
                    // the right as the user swipes. Once page 1 settles at offset 0, x is 0. Pages
                    // further right leave x unchanged.
                    when(position){
                        // 在第一页与第二页之间滚动
                        FcrVideoWindowPanelViewModel.PAGE_SPEAKER_INDEX -> {
                            galleryScreenBinding.flFloatingLayout.x = (galleryScreenBinding.flFloatingLayout.width  - positionOffsetPixels).toFloat()
                        }
                        // 停在第二页
                        FcrVideoWindowPanelViewModel.PAGE_GALLERY_START_INDEX ->{
                            if(positionOffsetPixels == 0){
                                galleryScreenBinding.flFloatingLayout.x = 0f
                            }
                        }
                    }

                }

            })
        }

        /**
         * Same placement as notifyScrollToSpeakerPage: hidden off the right edge.
         */
        fun init(){
            galleryScreenBinding.flFloatingLayout.x = galleryScreenBinding.flFloatingLayout.width.toFloat()
        }

        fun notifyScrollToSpeakerPage(){
            galleryScreenBinding.flFloatingLayout.x = galleryScreenBinding.flFloatingLayout.width.toFloat()
        }

        /**
         * Off the speaker page it runs this GalleryScreen's onResume, not the fragment's. On the
         * speaker page an action does nothing.
         */
        internal fun handleAction(action: FcrAction) {
            if(viewPager.currentItem != FcrVideoWindowPanelViewModel.PAGE_SPEAKER_INDEX){
                // 切换回小窗口
                onResume()
                return
            }
        }

        /**
         * The float layout for the current orientation yields top and bottom distances for the
         * full-screen and video state. These become the floater's edge limits, and an expanded
         * floater is re-snapped to an edge within them.
         */
        fun onLayoutChanged(){
            val isPortrait = FcrDeviceUtils.isPortrait(requireContext())
            val isFullScreen = FcrRoomFullScreenManager.isFullScreen()
            val isVideoFullScreen = FcrRoomFullScreenManager.isVideo()
            val layoutState = FcrRoomGalleryLayout.buildFloatLayout(requireContext(), isPortrait).layout(
                isFullScreen,
                isVideoFullScreen
            )
            galleryScreenBinding.fcrSpeakFloating.topEdgeDistance = layoutState.top
            galleryScreenBinding.fcrSpeakFloating.bottomEdgeDistance = layoutState.bottom
            if(!galleryScreenBinding.fcrSpeakFloating.isCollapsed()){
                galleryScreenBinding.fcrSpeakFloating.moveToEdge()
            }
        }

        fun onConfigurationChanged(){
            if(viewPager.currentItem == FcrVideoWindowPanelViewModel.PAGE_SPEAKER_INDEX){
                // Only applies while the speaker page is current.
                galleryScreenBinding.flFloatingLayout.x = binding.root.height.toFloat()
            }
        }

        /**
         * Visibility is set before the null check, so hiding takes effect even when there is no
         * local window. Rendering is started here only off the speaker page.
         */
        fun fillMyVideoWindow(){
            val hideMyVideo = FcrUISharedSettingDataSource.shared().hideMyVideo
            galleryScreenBinding.flFloatingLayout.visibility = if(!hideMyVideo) View.VISIBLE else View.GONE
            val localWindow = mFcrVideoWindowPanelViewModel.getLocalWindow() ?: return
            if(hideMyVideo){
                FcrVideoStream.unSubscribeVideoStream(coreEngine,getRoomProvider().getRoomControl(),localWindow)
            } else {
                galleryScreenBinding.fcrSpeakFloating.fill(localWindow)
                // 不在第一页时主动渲染本地窗口
                if (viewPager.currentItem != FcrVideoWindowPanelViewModel.PAGE_SPEAKER_INDEX) {
                    galleryScreenBinding.fcrSpeakFloating.render(localWindow)
                }
            }
        }

        /**
         * The guide shows 1000 ms later in the fragment's lifecycleScope. The flag flips first, so
         * later calls skip the guide but still refill the window and recompute the layout.
         */
        fun onResume(){
            if(moreMenuGuide){
                moreMenuGuide = false
                lifecycleScope.launch {
                    delay(1000)
                    galleryScreenBinding.fcrLoadingView.setTextResId(R.string.fmt_record_gallery_guide_toast)
                    galleryScreenBinding.fcrLoadingView.show()
                }
            }
            fillMyVideoWindow()
            onLayoutChanged()
        }

        /**
         * Stops the local window's video subscription for this room control.
         */
        fun onPause(){
            FcrVideoStream.unSubscribeVideoStream(coreEngine,getRoomProvider().getRoomControl(),mFcrVideoWindowPanelViewModel.getLocalWindow())
        }
    }

    /**
     * Entry point for callers outside the fragment. It runs the guide, refills the local window
     * and recomputes the layout.
     */
    fun onGalleryResume(){
        mGalleryScreen.onResume()
    }

    /**
     * The local stream is unsubscribed only while the speaker page is current. On gallery pages it
     * is left running.
     */
    fun onGalleryPause(){
        if(binding.viewPager.currentItem == FcrVideoWindowPanelViewModel.PAGE_SPEAKER_INDEX){
            mGalleryScreen.onPause()
        }
    }

}
