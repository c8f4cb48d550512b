/*
 * Fragment that shows a tabbed pager with two pages, room details and network status, and closes
 * when its mask is tapped. show binds the room id into a new instance and adds it to the given
 * container. Both page components are built in code from the same room provider, placed in the
 * pager, and released in onDestroyView. The content area is sized for portrait or landscape when
 * created and again on each orientation change.
 */
package cn.jalvilia.component.details

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrRoomDetailsFragmentBinding
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import com.google.android.material.tabs.TabLayoutMediator

class FcrUIRoomDetailFragment : FcrBizBindingFragment<FcrRoomDetailsFragmentBinding>(){
    companion object{
        /**
         * onDismiss is set directly on the new instance rather than in its arguments. The room id
         * goes through FcrFragmentHelper.bindRoomId before the fragment is shown in a fresh
         * transaction.
         */
        fun show(roomId:String?, fragmentManager: FragmentManager, containerViewId:Int, onDismiss:(() -> Unit)? = null){
            val fragment = FcrFragmentHelper.bindRoomId(FcrUIRoomDetailFragment().apply {
                this.onDismiss = onDismiss
            }, roomId)
            FcrFragmentHelper.show(fragmentManager.beginTransaction(), containerViewId, fragment)
        }
    }
    private val TAG = "FcrUIRoomDetailFragment"
    /**
     * Both lateinit components are assigned in setupView, so onDestroyView depends on initView
     * having run first.
     */
    private lateinit var roomDetailsView: FcrRoomDetailsComponent
    private lateinit var netWorkStatusView: FcrNetworkStatusComponent
    private var onDismiss:(() -> Unit)? = null


    /**
     * Picks the layout from the current orientation, because onConfigurationChanged only covers
     * later changes.
     */
    override fun initView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) {
        setupView()
        if(FcrDeviceUtils.isPortrait(requireContext())){
            portraitLayout()
        }else {
            landscapeLayout()
        }
    }

    private fun setupView(){
        roomDetailsView = FcrRoomDetailsComponent(requireContext()).also {
            it.initView(getRoomProvider())
        }

        netWorkStatusView = FcrNetworkStatusComponent(requireContext()).also {
            it.initView(getRoomProvider())
        }

        binding.viewPager.apply {
            // Page order is 0 for room details and 1 for network status, and the tab titles in the
            // mediator below must keep the same order.
            adapter = ViewPagerAdapter(listOf(roomDetailsView, netWorkStatusView))
            offscreenPageLimit
        }
        binding.tabLayout.let {
            // Positions other than 0 and 1 are given no tab text.
            TabLayoutMediator(it, binding.viewPager) { tab, position ->
                when(position){
                    0 -> {
                        tab.text = requireContext().getString(R.string.fmt_meetinginfo_dialog_title_meeting_info)
                    }
                    1 -> {
                        tab.text = requireContext().getString(R.string.fmt_statusbar_label_networkpaused)
                    }
                }
            }.attach()
        }

        binding.vDetailMask.setOnClickListener {
            onClickClose()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        roomDetailsView.release()
        netWorkStatusView.release()
    }

    /**
     * popBackStack only enqueues the pop, so onDismiss runs before the fragment has actually been
     * removed.
     */
    private fun onClickClose(){
        parentFragmentManager.popBackStack()
        onDismiss?.invoke()
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FcrRoomDetailsFragmentBinding.inflate(inflater, container, false)

    override fun getActivityPage() = requireActivity()

    /**
     * Orientations other than portrait or landscape leave the current layout unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitLayout()
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeLayout()
        }
    }

    private fun portraitLayout(){
        // Passes the same port_height dimension for both size arguments, with -1 for the other
        // two.
        resizeViewPortrait(
            binding.llDetailContent,
            -1,
            resources.getDimensionPixelSize(R.dimen.fcr_room_details_fragment_port_height),
            -1,
            resources.getDimensionPixelSize(R.dimen.fcr_room_details_fragment_port_height)
        )
    }

    private fun landscapeLayout(){
        resizeViewLandscape(binding.llDetailContent)
    }

    /**
     * Wraps views that already exist. Each holder inflates an item layout with a FrameLayout
     * container, and binding adds the page view at that position into the container.
     */
    inner class ViewPagerAdapter(private val views: List<View>) : RecyclerView.Adapter<ViewPagerAdapter.ViewPagerViewHolder>() {
        inner class ViewPagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val container: FrameLayout = itemView.findViewById<FrameLayout>(R.id.container)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fcr_room_details_fragment_view_item, parent, false)
            return ViewPagerViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewPagerViewHolder, position: Int) {
            val view = views[position]
            holder.container.addView(view)
        }

        /**
         * Two here, one per component passed in setupView.
         */
        override fun getItemCount(): Int {
            return views.size
        }
    }
}
