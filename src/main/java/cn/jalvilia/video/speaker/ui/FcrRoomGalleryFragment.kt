/*
 * Shows one page of a video gallery. The fragment reads its page from its arguments and asks the
 * parent fragment's view model for that page's windows. It then hands those windows to an adapter,
 * which picks a grid layout from the tile count. Data loads on resume and reloads on
 * ACTION_WINDOW_CHANGED, on a full-screen change, or on a member-name setting change outside full
 * screen. Listeners added in onResume are removed in onPause, which also unsubscribes the streams
 * of the last loaded windows. The parent must be a FcrVideoWindowPanelFragment, because it is cast
 * to that type.
 */
package cn.jalvilia.video.speaker.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.component.details.FcrRoomFullScreenManager
import cn.jalvilia.stream.FcrVideoStream
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrRoomGalleryFragmentBinding
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.share.FcrUISharedSettingDataSource
import cn.jalvilia.ui.share.FcrUISharedSettingListener
import cn.jalvilia.ui.share.FcrUISharedSpeakerPinDataSource
import cn.jalvilia.ui.share.FcrUISharedSpeakerPinListener
import cn.jalvilia.utils.getDp
import cn.jalvilia.video.FcrUIWindowNavigation
import cn.jalvilia.video.component.FcrUIGalleryComponent
import cn.jalvilia.video.component.FcrUIWindowMiniComponent
import cn.jalvilia.video.component.OnFcrRoomGalleryItemListener
import cn.jalvilia.video.component.gallery.FcrGrid1LayoutManager
import cn.jalvilia.video.component.gallery.FcrGrid2LayoutManager
import cn.jalvilia.video.component.gallery.FcrGrid3LayoutManager
import cn.jalvilia.video.component.gallery.FcrGrid4LayoutManager
import cn.jalvilia.video.component.gallery.FcrGrid5LayoutManager
import cn.jalvilia.video.component.gallery.FcrGrid6LayoutManager
import cn.jalvilia.video.window.model.FcrUIWindowData
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoStreamType
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.log.LogX
import kotlinx.coroutines.launch

class FcrRoomGalleryFragment: FcrBizBindingFragment<FcrRoomGalleryFragmentBinding>() {

    companion object {
        const val KEY_INDEX = "key_index"
    }

    // The stored index is one-based; pages are addressed zero-based
    private val pageIndex: Int
        get() {
            // Example: KEY_INDEX 1 gives page 0, while a missing argument or null arguments gives
            // -1.
            return (arguments?.getInt(KEY_INDEX, 0) ?: 0) - 1
        }

    /**
     * Set in initView. loadData calls notifyDataSetChanged on it, so initView must run before any
     * load.
     */
    private lateinit var adapter: ZoomAdapter
    /**
     * Scoped to the parent fragment, so every gallery page of the same parent shares one instance.
     */
    private lateinit var mFcrRoomGalleryViewModel: FcrVideoWindowPanelViewModel
    /**
     * Backing list for the adapter, replaced wholesale on each load. onPause also unsubscribes
     * exactly these windows.
     */
    private val galleries = mutableListOf<FcrUIWindowData>()
    /**
     * Keyed by tile count from 1 to 6. Any other count gets null from getLayoutManager.
     */
    private val layoutManagerMap = ArrayMap<Int, FcrUIGalleryComponent.ILayoutManager>()

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FcrRoomGalleryFragmentBinding {
        return FcrRoomGalleryFragmentBinding.inflate(inflater, container, false)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // Gallery tiles forward their clicks here through performClick, so a tap anywhere toggles
        // full screen.
        binding.root.setOnClickListener {
            mFcrRoomGalleryViewModel.toggleFullScreen()
        }

        // One manager per tile count. Counts 2 to 6 share the same 5 dp spacing, truncated to
        // whole pixels.
        layoutManagerMap[1] = FcrGrid1LayoutManager()
        layoutManagerMap[2] = FcrGrid2LayoutManager(getDp(5).toInt())
        layoutManagerMap[3] = FcrGrid3LayoutManager(getDp(5).toInt())
        layoutManagerMap[4] = FcrGrid4LayoutManager(getDp(5).toInt())
        layoutManagerMap[5] = FcrGrid5LayoutManager(getDp(5).toInt())
        layoutManagerMap[6] = FcrGrid6LayoutManager(getDp(5).toInt())

        adapter = ZoomAdapter(getRoomProvider())
        adapter.setOnFcrRoomGalleryItemComponentListener(fcrRoomGalleryItemComponentListener)
        binding.fcrGalleryLayout.setAdapter(adapter)

        // Margins are recomputed again on configuration changes and full-screen changes.
        setUpZoomLayoutParams()
    }

    private fun setUpZoomLayoutParams() {
        // The layout depends on orientation plus the full-screen and video flags. Its float edges
        // become integer margins.
        val galleryLayout = FcrRoomGalleryLayout.buildWindowLayout(
            requireContext(),
            FcrDeviceUtils.isPortrait(requireContext())
        )
        val params = galleryLayout.layout(
            FcrRoomFullScreenManager.isFullScreen(),
            FcrRoomFullScreenManager.isVideo()
        )
        val fcrGalleryLayout = binding.fcrGalleryLayout
        (fcrGalleryLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = params.top.toInt()
            bottomMargin = params.bottom.toInt()
            leftMargin = params.left.toInt()
            rightMargin = params.right.toInt()
            // Assigning layoutParams back makes the view request a new layout with the changed
            // margins.
            fcrGalleryLayout.layoutParams = this
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireParentFragment throws if this fragment is not hosted inside another fragment.
        mFcrRoomGalleryViewModel =
            ViewModelProvider(requireParentFragment())[FcrVideoWindowPanelViewModel::class.java]

        mFcrRoomGalleryViewModel.action.observe(viewLifecycleOwner) {
            handleAction(it)
        }
    }

    private fun handleAction(action: FcrAction) {
        // Actions arriving while not resumed are dropped. onResume reloads the page anyway, so the
        // latest windows still appear.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        if (action != FcrAction.ACTION_WINDOW_CHANGED) {
            return
        }
        LogX.i("FcrRoomModule", "$pageIndex handleAction:${action.name}")
        LogX.i("AgoraRtcCanvasHelper", "$pageIndex loadData")
        loadData()
    }

    override fun onResume() {
        super.onResume()
        FcrRoomFullScreenManager.register(roomFullScreenListener)
        FcrUISharedSettingDataSource.shared().addListener(roomSettingListener)
        FcrUISharedSpeakerPinDataSource.getPinData(roomId)?.listener?.add(pinListener)
        // Fragment state reaches RESUMED only after onResume returns. withResumed waits until
        // then, so the resumed checks in onVideoWindowsChanged and bindData pass.
        lifecycleScope.launch {
            lifecycle.withResumed {
                loadData()
                (requireParentFragment() as FcrVideoWindowPanelFragment).onGalleryResume()
            }
        }
    }

    private fun loadData() {
        onVideoWindowsChanged(mFcrRoomGalleryViewModel.getVideoWindowsByPageIndex(pageIndex))
    }

    override fun onPause() {
        super.onPause()
        FcrRoomFullScreenManager.unRegister(roomFullScreenListener)
        FcrUISharedSettingDataSource.shared().removeListener(roomSettingListener)
        FcrUISharedSpeakerPinDataSource.getPinData(roomId)?.listener?.remove(pinListener)
        // Uses the windows from the last load, so the streams released are the ones this page
        // rendered.
        FcrVideoStream.unSubscribeVideoStreams(
            coreEngine,
            getRoomProvider().getRoomControl(),
            galleries
        )
        // Only the first page reports a pause to the parent, while every page reports its resume.
        if (pageIndex == 0) {
            (requireParentFragment() as FcrVideoWindowPanelFragment).onGalleryPause()
        }
    }

    private val fcrRoomGalleryItemComponentListener: OnFcrRoomGalleryItemListener = object : OnFcrRoomGalleryItemListener {
        override fun onUnPinClick(window: FcrUIWindowData) {
            // Unpins through the view model; the tapped window is not passed on.
            mFcrRoomGalleryViewModel.unPin()
        }

        override fun onLongClick(window: FcrUIWindowData): Boolean {
            FcrUIWindowNavigation.showWindowOperationMenu(requireActivity(), getRoomProvider().getRoomControl(), window, roomId, getRoomProvider())
            // Returning true consumes the long press after the operation menu opens.
            return true
        }

    }

    private fun onVideoWindowsChanged(windows: List<FcrUIWindowData>) {
        // Render cleanup runs only while resumed. Its list is the page's windows plus the local
        // window unless hideMyVideo is set. The local window is not added to galleries.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            val filterWindows = mutableListOf<FcrUIWindowData>()
            filterWindows.addAll(windows)
            if (!FcrUISharedSettingDataSource.shared().hideMyVideo) {
                mFcrRoomGalleryViewModel.getLocalWindow()?.let { filterWindows.add(it) }
            }
            FcrVideoStream.stopRenderInvisibleWindows(
                coreEngine,
                getRoomProvider().getRoomControl(),
                filterWindows
            )
        }

        LogX.i("AgoraRtcCanvasHelper", windows.joinToString { "${it.windowId}_${it.userName}" })
        // The list and adapter refresh happen even when not resumed. bindData then skips rendering
        // in that case.
        galleries.clear()
        galleries.addAll(windows)
        adapter.notifyDataSetChanged()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setUpZoomLayoutParams()
    }

    override fun onDestroy() {
        // Adds nothing beyond the superclass; listeners are already removed in onPause.
        super.onDestroy()
    }

    /**
     * Inner class, so it reads the fragment's galleries, layoutManagerMap, lifecycle and binding
     * directly.
     */
    inner class ZoomAdapter(var provider: IUIProvider) :
        FcrUIGalleryComponent.Adapter<FcrUIGalleryComponent.Adapter.ViewHolder>() {

        /**
         * Holders copy this listener in their init, so it must be set before any holder is
         * created.
         */
        private var listener: OnFcrRoomGalleryItemListener? = null

        fun setOnFcrRoomGalleryItemComponentListener(listener: OnFcrRoomGalleryItemListener) {
            this.listener = listener
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): FcrUIGalleryComponent.Adapter.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fcr_room_gallery_item, parent, false)
            return ZoomHolder(view)
        }

        inner class ZoomHolder(itemView: View) :
            FcrUIGalleryComponent.Adapter.ViewHolder(itemView) {
            private var item: FcrUIWindowData? = null
            /**
             * Throws if the item layout lacks gallery_item.
             */
            private val galleryItem: FcrUIWindowMiniComponent = itemView.findViewById(R.id.gallery_item)!!

            init {
                galleryItem.initView(provider)
                galleryItem.setOnFcrRoomGalleryItemComponentListener(listener)
                galleryItem.setOnClickListener {
                    // Routes tile taps to the root's click listener, which toggles full screen.
                    binding.root.performClick()
                }
            }

            override fun bindData(position: Int) {
                // item and windowData refer to the same element of galleries.
                item = galleries[position]

                // Names are hidden in full screen or when the showMemberName setting is off.
                val usernameHidden =
                    FcrRoomFullScreenManager.isFullScreen() || !FcrUISharedSettingDataSource.shared().showMemberName
                galleryItem.setUsernameHidden(usernameHidden)
                val windowData = galleries[position]

                galleryItem.fill(item!!)

                // Rendering needs a resumed fragment. More than four tiles use the low stream.
                // Example: 5 windows give LOW, while 4 give HIGH.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    galleryItem.render(
                        windowData,
                        if (galleries.size > 4) AgoraRteVideoStreamType.LOW else AgoraRteVideoStreamType.HIGH
                    )
                }
            }
        }

        override fun getItemCount(): Int {
            return galleries.size
        }


        override fun getLayoutManager(childCount: Int): FcrUIGalleryComponent.ILayoutManager? {
            // ArrayMap returns null for absent keys. For example, 7 children get no layout
            // manager.
            return layoutManagerMap[childCount]
        }
    }

    private val roomFullScreenListener = object : FcrRoomFullScreenManager.OnRoomFullScreenListener {
        override fun onRoomFullScreenChanged(isFullScreen: Boolean) {
            // Margins are reset first, then a reload rebinds tiles so name hiding follows the new
            // full-screen state.
            setUpZoomLayoutParams()
            loadData()
        }
    }

    private val roomSettingListener = object : FcrUISharedSettingListener() {
        override fun onShowMemberNameChanged(on: Boolean) {
            // In full screen names are always hidden, so a reload would change nothing.
            if (FcrRoomFullScreenManager.isFullScreen()) return
            loadData()
        }
    }

    private val pinListener = object: FcrUISharedSpeakerPinListener {
        override fun onPinUserChanged(userId: String?) {
            // A null or empty id posts nothing. Any other id posts the scroll message on this
            // room's bus.
            if (!userId.isNullOrEmpty()) {
                FcrMessageBus.get(roomId).post(FcrMessage("msg_id_scroll_speaker_page"))
            }
        }
    }
}
