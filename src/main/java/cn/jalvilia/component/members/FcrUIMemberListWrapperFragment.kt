/*
 * Shows a full-screen members panel with two pages in a ViewPager2: this room's member list and a
 * waiting-room list, with a TabLayout whose tabs use custom views for a title, a count and a red
 * dot. showMemberList creates the fragment, stores the dismiss callback and the first tab, binds
 * the room id and hands the transaction to FcrFragmentHelper. initView registers message-bus
 * observers and the tab-display LiveData, and setupView builds the pager, the tabs and the count
 * views. Bus events, LiveData emissions and page changes all end in setTabText, which writes to
 * views that only exist after setupView has assigned them. Switching pages moves
 * FcrMemberListManager's current room id to match the visible list, and onDestroyView removes the
 * bus observers that initView added.
 */
package cn.jalvilia.component.members

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.component.members.manager.FcrMemberListManager
import cn.jalvilia.scene.FcrSceneRoomManager
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrUiMemberListWrapperFragmentBinding
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.utils.getWaitingRoomId
import cn.jalvilia.utils.isShowWaitingRoomTab
import cn.jalvilia.utils.waitingRoomCount

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.bus.FcrMessageObserver
import io.agora.core.common.log.LogX

class FcrUIMemberListWrapperFragment :
    FcrBizBindingFragment<FcrUiMemberListWrapperFragmentBinding>() {

    companion object {
        private const val TAG = "FcrUIMemberListWrapperFragment"

        /**
         * 显示与会人员列表弹窗
         *
         * @param roomId 房间ID
         * @param fragmentManager FragmentManager
         * @param containerViewId 容器视图ID
         * @param onShowTab 默认选中的 tab
         * @param onDismiss 关闭回调
         */
        fun showMemberList(
            roomId: String?,
            fragmentManager: FragmentManager,
            containerViewId: Int,
            onShowTab: Int? = null,
            onDismiss: (() -> Unit)? = null,
        ) {
            // A null onShowTab becomes 0, so the panel opens on the first page, which is this
            // room's member list.
            val membersDialog = FcrUIMemberListWrapperFragment()
                .also {
                    it.onDismiss = onDismiss
                    it.onShowTab = onShowTab?:0
                }
                .also {
                    FcrFragmentHelper.bindRoomId(it, roomId)
                }
            fragmentManager.beginTransaction().also {
                FcrFragmentHelper.show(it, containerViewId, membersDialog)
            }
        }

        /**
         * Used by the close button after onDismiss has run, so a caller of close alone gets no
         * dismiss callback.
         */
        fun close(fragmentManager: FragmentManager) {
            FcrFragmentHelper.dismiss(fragmentManager)
        }
    }

    private var onDismiss: (() -> Unit)? = null
    /**
     * These four views are lateinit and assigned only in setupView, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvMembersCount: TextView
    private lateinit var tvWaitingRoomCount: TextView
    private lateinit var mainRoomRedDot: TextView
    private lateinit var waitingRoomRedDot: TextView
    private var onShowTab = 0

    /**
     * Kept as fields so onDestroyView can remove the same instances it registered; each only
     * recomputes the tab counts.
     */
    private val userCountChangedObserver = FcrMessageObserver {
        setTabText()
    }
    private val waitingUserCountChangedObserver = FcrMessageObserver {
        setTabText()
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FcrUiMemberListWrapperFragmentBinding {
        return FcrUiMemberListWrapperFragmentBinding.inflate(inflater, container, false)
    }

    override fun initView(inflater: LayoutInflater,  container: ViewGroup?,savedInstanceState:Bundle?) {
        // Starts the manager on this room, which matches page 0; onPageSelected changes it later.
        FcrMemberListManager.getInstance().setCurrentRoomId(roomId)
        // The same observer is added to the default bus here and to this room's bus below, and
        // onDestroyView removes both registrations.
        FcrMessageBus.default.addObserver(
            "msg_room_user_count_changed",
            userCountChangedObserver)
        FcrMessageBus.get(roomId).addObserver(
            "msg_waiting_room_user_count_changed",
            waitingUserCountChangedObserver)
        setTitleViewState( isShowWaitingRoomTab())
        // Posting defers the selection to a later main-thread pass, after the mediator has created
        // the tabs; if the index has no tab, getTabAt returns null and nothing is selected.
        binding.tlMembersTitles.post {
            binding.tlMembersTitles.getTabAt(onShowTab)?.select()
        }
        /**
         * 监听房间内用户数量变化
         */
        FcrMessageBus.get(roomId).addObserver(
            "msg_room_user_count_changed",
            userCountChangedObserver)
        FcrMemberListManager.getInstance().getTabDisplayLiveData().observe(this){
            // The non-null assertion throws if the LiveData ever emits null.
            setTitleViewState(it!!)
        }
    }

    override fun getActivityPage(): FragmentActivity {
        return requireActivity()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        // Runs after setupView, so the orientation rule replaces the status-bar height that
        // setupView set on the top bar.
        reLayout()

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Applies the layout again for the new orientation when the fragment receives
        // configuration changes.
        reLayout()
    }

    private fun reLayout() {
        if (FcrDeviceUtils.isPortrait(requireContext())) {
            portraitLayout()
        } else {
            landscapeLayout()
        }
    }

    private fun setupView() {
        // The empty listener consumes taps on the panel background so they don't reach views
        // underneath.
        binding.root.setOnClickListener {
            //拦截
        }
        binding.ivMembersClose.setOnClickListener {
            onDismiss?.invoke()
            // If the fragment has no FragmentManager, the handler returns after onDismiss without
            // closing anything.
            close(fragmentManager ?: return@setOnClickListener)
        }

        //顶部栏高度与状态栏一致
        binding.vMembersTopBar.layoutParams.height =
            FcrDeviceUtils.getStatusBarHeight(requireActivity())
        binding.vpMemberPages.adapter = ViewPagerAdapter()
        binding.vpMemberPages.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    when (position) {
                        0 -> {
                            // Page 0 is this room's list. Page 1 switches to the waiting-room id,
                            // and when that id is null the manager keeps its previous room.
                            FcrMemberListManager.getInstance().setCurrentRoomId(roomId)
                        }
                        1 -> {
                            getWaitingRoomId()?.apply {
                                FcrMemberListManager.getInstance().setCurrentRoomId(this)
                            }
                        }
                    }
                }
            }
        )
        // The mediator creates one tab per adapter item with these texts; the custom views set
        // below then give the tabs their visible look.
        TabLayoutMediator(
            binding.tlMembersTitles,
            binding.vpMemberPages
        ) { tab, position ->
            when (position) {
                0 -> tab.text =
                    requireContext().getString(R.string.fmt_meetinginfo_dialog_title_meeting_info)

                1 -> tab.text =
                    requireContext().getString(R.string.fmt_attendies_tab_meetingroom)
            }
        }.attach()


        // 设置 TabItem
        binding.tlMembersTitles.apply {
            val mainRoomCustomView =
                LayoutInflater.from(this@FcrUIMemberListWrapperFragment.requireContext()).inflate(R.layout.fcr_members_list_title_tab_layout,null).also {
                    val mainRoomTitleView =  it.findViewById<TextView>(R.id.tv_members_page_title)!!
                    mainRoomTitleView.setText(resources.getString(R.string.fmt_attendies_tab_meetingroom))
                    // The main tab starts in the selected colour, which assumes page 0 is shown
                    // first; the waiting tab keeps the layout's default colours.
                    mainRoomTitleView.setTextColor(context.getColor(R.color.fcr_ui_scene_white10))
                    tvMembersCount = it.findViewById(R.id.tv_members_page_count)!!
                    tvMembersCount.setTextColor(context.getColor(R.color.fcr_ui_scene_white10))
                    mainRoomRedDot = it.findViewById(R.id.fcr_red_dot)!!
                }
            getTabAt(0)?.customView = mainRoomCustomView

            val waitingRoomCustomView =  LayoutInflater.from(this@FcrUIMemberListWrapperFragment.requireContext()).inflate(R.layout.fcr_members_list_title_tab_layout,null).also {
                val waitingRoomTitleView = it.findViewById<TextView>(R.id.tv_members_page_title)!!
                waitingRoomTitleView.text = resources.getString(R.string.fmt_attendies_tab_waitingroom)
                tvWaitingRoomCount = it.findViewById(R.id.tv_members_page_count)!!
                waitingRoomRedDot = it.findViewById(R.id.fcr_red_dot)!!
                // Tag 1 marks the waiting-room tab so the selection listener can find it; the main
                // tab has no tag.
                it.tag = 1
            }
            getTabAt(1)?.customView = waitingRoomCustomView
            addOnTabSelectedListener(tabLayoutSelectedListener)

        }
        /**
         * 红点
         */
        mainRoomRedDot.visibility = View.GONE
        val userCountLiveData = FcrMemberListManager.getInstance().getUserCountLiveData(roomId)
        userCountLiveData.observe(viewLifecycleOwner) {
            mainRoomRedDot.visibility = if (it.third) View.VISIBLE else View.GONE
            //成员数变化, tabName跟着更新
            setTabText()
        }
        // Fills the counts once straight away instead of waiting for the first event.
        setTabText()
    }

    private fun portraitLayout() {
        binding.vMembersTopBar.layoutParams.height =
            FcrDeviceUtils.getStatusBarHeight(requireActivity())
        // The cast requires llMembersTitle to sit directly in a ConstraintLayout; any other parent
        // throws ClassCastException.
        val llTitleParams = binding.llMembersTitle.layoutParams as ConstraintLayout.LayoutParams
        llTitleParams.topMargin = resources.getDimensionPixelSize(R.dimen.dp_16)
    }

    private fun landscapeLayout() {
        // In landscape the status-bar spacer collapses to zero height and the title margin drops
        // from 16dp to 10dp.
        binding.vMembersTopBar.layoutParams.height = 0
        val llTitleParams = binding.llMembersTitle.layoutParams as ConstraintLayout.LayoutParams
        llTitleParams.topMargin = resources.getDimensionPixelSize(R.dimen.dp_10)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removal must use the same bus and key as registration; the room-bus lookups rely on
        // roomId being unchanged since initView.
        FcrMessageBus.default.removeObserver(
            "msg_room_user_count_changed",
            userCountChangedObserver)
        FcrMessageBus.get(roomId).removeObserver(
            "msg_waiting_room_user_count_changed",
            waitingUserCountChangedObserver)

        FcrMessageBus.get(roomId).removeObserver(
            "msg_room_user_count_changed",
            userCountChangedObserver)
    }

    /**
     * Exactly two pages. Every position other than 0 builds the waiting list, and both pages are
     * bound to this fragment's roomId.
     */
    private inner class ViewPagerAdapter : FragmentStateAdapter(this@FcrUIMemberListWrapperFragment) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    FcrUIMemberListFragment().also {
                        FcrFragmentHelper.bindRoomId(it, roomId)
                    }
                }

                else -> {
                    FcrUIMemberWaitingListFragment().also {
                        FcrFragmentHelper.bindRoomId(it, roomId)
                    }
                }
            }
        }
        override fun getItemCount(): Int {
            return 2
        }
    }

    /**
     * Switches between the tabbed view and a single bold title that shows only this room's count.
     */
    private fun setTitleViewState(isWaitingRoomShowed:Boolean){
        if (isWaitingRoomShowed){ // 显示等候室
            binding.vBg.visibility = View.VISIBLE
            binding.tlMembersTitles.visibility = View.VISIBLE
            binding.tvNoWaitingroom.visibility = View.GONE
            binding.vpMemberPages.isUserInputEnabled = true
            // When the waiting room has an id, its count LiveData drives the waiting tab's red dot
            // and a recount; with no id nothing is observed.
            FcrSceneRoomManager.getWaitingRoomId()?.apply {
                val userCountLiveData = FcrMemberListManager.getInstance().getUserCountLiveData(this)
                userCountLiveData.observe(viewLifecycleOwner) {
                    LogX.i(TAG,"等候室人数变化 it:$it")
                    waitingRoomRedDot.visibility = if (it.third) View.VISIBLE else View.GONE
                    //成员数变化, tabName跟着更新
                    setTabText()
                }
            }
        }else{
            binding.vBg.visibility = View.GONE
            binding.tlMembersTitles.visibility = View.GONE
            binding.tvNoWaitingroom.visibility = View.VISIBLE
            // Swiping is turned off while the tabs are hidden, and the pager jumps back to page 0,
            // which in turn makes onPageSelected reset the manager to this room.
            binding.vpMemberPages.isUserInputEnabled = false
            if (binding.vpMemberPages.currentItem != 0){
                binding.vpMemberPages.setCurrentItem(0,true)
            }
        }
    }



    private val tabLayoutSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only the waiting-room tab carries tag 1, so selecting it hides the vWaitingNew
                // indicator.
                if (tab !=null && tab.customView?.tag == 1) {
                    binding.vWaitingNew.visibility = View.GONE
                }
                tab?.customView?.findViewById<TextView>(R.id.tv_members_page_title)
                    ?.setTextColor(requireContext().getColor(R.color.fcr_ui_scene_white10))
                tab?.customView?.findViewById<TextView>(R.id.tv_members_page_count)
                    ?.setTextColor(requireContext().getColor(R.color.fcr_ui_scene_white10))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Unselected tabs get the icontext1 colour and selected tabs get white10, for both
                // the title and the count.
                tab?.customView?.findViewById<TextView>(R.id.tv_members_page_title)
                    ?.setTextColor(requireContext().getColor(R.color.fcr_ui_scene_icontext1))
                tab?.customView?.findViewById<TextView>(R.id.tv_members_page_count)
                    ?.setTextColor(requireContext().getColor(R.color.fcr_ui_scene_icontext1))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }

    private fun setTabText(){
        // 房间内用户
        val userCount = getRoomProvider().getBaseRoomControl()?.getUserControl()?.getUserList()?.size ?: 0
        val userCountText = resources.getString(R.string.fcr_members_count, "$userCount")
        tvMembersCount.text = userCountText

        // 标题加粗, 人数部分不加粗
        var text =
            resources.getString(R.string.fmt_attendies_tab_meetingroom) + userCountText
        val spanUserCount = SpannableString(text)
        val span = StyleSpan(Typeface.BOLD);
        // The bold span runs from 0 to the last '(' in the text, so the count format must contain
        // '('; otherwise lastIndexOf returns -1 and setSpan throws. For example, with "Room(12)"
        // only "Room", indices 0 to 4, is bold.
        spanUserCount.setSpan(span, 0, text.lastIndexOf('('), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvNoWaitingroom.text = spanUserCount

        //更新等候室人数
        val waitingUserCount = waitingRoomCount(false)
        val waitingUserCountText = resources.getString(R.string.fcr_members_count, "$waitingUserCount")
        tvWaitingRoomCount.text = waitingUserCountText
        // The waiting-room count is hidden at zero, for example 0 hides it and 3 shows it, while
        // the main count always shows.
        tvWaitingRoomCount.visibility = if (waitingUserCount > 0) View.VISIBLE else View.GONE
    }
}
