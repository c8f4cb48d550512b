/*
 * Shows the mix view's secondary windows in a RecyclerView, with each row a
 * FcrUIWindowMiniComponent. The component keeps its own copy of the window list in modules;
 * notifyDataSetChanged replaces it, and the adapter and findVisibleItems read it. initView and
 * setOnFcrRoomGalleryItemListener must be called before rows are created, because each holder
 * reads the provider and listener in its constructor. Rows are filled on bind and rendered with
 * the low stream when bound with a payload or attached to the window.
 */
package cn.jalvilia.video.mix

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jalvilia.common.IUIProvider
import cn.jalvilia.ui.R
import cn.jalvilia.ui.share.FcrUISharedSettingDataSource
import cn.jalvilia.video.component.FcrUIWindowMiniComponent
import cn.jalvilia.video.component.OnFcrRoomGalleryItemListener
import cn.jalvilia.video.window.model.FcrUIWindowData

import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoStreamType

/**
 * Mix 窗口视频列表
 */
class FcrUIWindowMixTopListComponent(context: Context, attr: AttributeSet)
    : RecyclerView(context, attr) {

    private val modules: MutableList<FcrUIWindowData> = mutableListOf()
    private var fcrRoomGalleryItemComponentListener: OnFcrRoomGalleryItemListener? = null
    private lateinit var provider: IUIProvider
    private var mixTopAdapter = MixTopAdapter()

    init {
        // With no item animator, range updates redraw rows in place without change animations.
        itemAnimator = null
        adapter = mixTopAdapter
    }

    fun initView(provider: IUIProvider) {
        this.provider = provider
    }

    /**
     * 窗口列表数据更新
     */
    fun notifyDataSetChanged(
        windows: List<FcrUIWindowData>
    ) {
        // Without a LinearLayoutManager the method returns before copying windows, so the old data
        // stays shown.
        val layoutManager = layoutManager as? LinearLayoutManager ?: return
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        val endPos = layoutManager.findLastVisibleItemPosition()
        val oldSize = modules.size
        modules.clear()
        modules.addAll(windows)
        // Example: with rows 2..5 visible and eight items before and after, rows 2 to 5 get a
        // payload update. With five new items row 5 no longer exists, so everything refreshes. Rows
        // outside the visible range get no notification here.
        if (firstPos >= 0 && windows.size == oldSize && endPos <= windows.size - 1) {
            // The payload true routes through the three-argument bind, which refills the row and
            // then renders it.
            mixTopAdapter.notifyItemRangeChanged(firstPos, endPos - firstPos + 1, true)
        } else {
            mixTopAdapter.notifyDataSetChanged()
        }
    }

    fun setOnFcrRoomGalleryItemListener(listener: OnFcrRoomGalleryItemListener) {
        this.fcrRoomGalleryItemComponentListener = listener
    }

    fun findVisibleItems(): Collection<FcrUIWindowData> {
        // Returns a new list, which is empty if there is no LinearLayoutManager or no row is
        // visible.
        val layoutManager = layoutManager as? LinearLayoutManager ?: return mutableListOf()
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        val endPos = layoutManager.findLastVisibleItemPosition()
        val collection = mutableListOf<FcrUIWindowData>()
        if (firstPos >= 0) {
            for (userInfo in
            modules.subList(firstPos, (endPos + 1).coerceAtMost(modules.size))) {
                collection.add(userInfo)
            }
        }
        return collection
    }


    inner class MixTopAdapter : Adapter<MixTopAdapter.MixTopHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MixTopHolder {
            val rootView = LayoutInflater.from(context).inflate(R.layout.fcr_room_mix_window_mini_item, parent, false)
            return MixTopHolder(rootView)
        }

        override fun onBindViewHolder(holder: MixTopHolder, position: Int) {
            holder.bindData(modules[position])
        }

        override fun onBindViewHolder(
            holder: MixTopHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // The base implementation forwards to the two-argument onBindViewHolder, so every
            // payload bind refills the row before rendering.
            super.onBindViewHolder(holder, position, payloads)
            if (payloads.isNotEmpty()) {
                holder.render()
            }
        }

        override fun onViewAttachedToWindow(holder: MixTopHolder) {
            // Each time a row is attached again, for example on scrolling back into view, its
            // video is rendered again.
            holder.render()
        }

        override fun getItemCount(): Int {
            return modules.size
        }

        inner class MixTopHolder(itemView: View) : ViewHolder(itemView) {
            private val window = itemView.findViewById<FcrUIWindowMiniComponent>(R.id.fcr_gallery_item)!!
            private lateinit var item: FcrUIWindowData
            init {
                itemView.setOnClickListener {
                    // Inside this inner holder, performClick resolves to the list view's own
                    // method, so tapping a row performs a click on the whole list.
                    performClick()
                }
                // provider is lateinit and the listener is read now, so both must be set before
                // the first holder is created. A listener set later does not reach existing rows.
                window.initView(provider)
                window.setOnFcrRoomGalleryItemComponentListener(fcrRoomGalleryItemComponentListener)
            }

            /**
             * 绑定窗口数据
             */
            fun bindData(
                fcrUIWindowData: FcrUIWindowData
            ) {
                item = fcrUIWindowData
                window.resetView()
                // Name visibility follows the shared setting as it stands at bind time.
                window.setUsernameHidden(!FcrUISharedSettingDataSource.shared().showMemberName)
                window.fill(item)
            }

            fun render() {
                // visibility here is the list's own property, so rows render only while the whole
                // list is VISIBLE.
                if (visibility == VISIBLE) {
                    // Every row requests the LOW stream type.
                    window.render(item, AgoraRteVideoStreamType.LOW)
                }
            }
        }
    }
}
