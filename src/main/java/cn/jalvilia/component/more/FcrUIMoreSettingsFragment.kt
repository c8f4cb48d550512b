/*
 * Shows a two-page settings panel as a fragment. The static show builds it with a room id and an
 * optional dismiss callback, then hands it to FcrFragmentHelper. initView builds the pager with
 * its two child pages, adds custom tab titles and wires the mask tap, then sizes the panel by
 * device type and orientation. Orientation changes after that resize it again. Closing pops the
 * parent back stack and then runs the dismiss callback.
 */
package cn.jalvilia.component.more

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrMoreSettingsFragmentBinding
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.utils.getDp

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class FcrUIMoreSettingsFragment : FcrBizBindingFragment<FcrMoreSettingsFragmentBinding>() {
    private val tag = "FcrUIMoreSettingsFragment"
    /**
     * Set only through show; onClickClose runs it right after the back stack pop is requested.
     */
    private var onDismiss: (() -> Unit)? = null
    companion object {
        fun show(roomId: String?,
                 fragmentManager: FragmentManager,
                 containerViewId: Int, onDismiss: (() -> Unit)? = null) {
            // The callback and room id are bound on the new instance before FcrFragmentHelper.show
            // receives it.
            FcrUIMoreSettingsFragment().apply {
                this.onDismiss = onDismiss
                FcrFragmentHelper.bindRoomId(this, roomId)
            }.also {
                FcrFragmentHelper.show(fragmentManager.beginTransaction(), containerViewId, it)
            }
        }
    }

    /**
     * Both pages are assigned in setupView before the adapter is attached, because createFragment
     * hands out these exact instances.
     */
    private lateinit var pageFragment1: FcrUIMoreBaseOptionFragment
    private lateinit var pageFragment2: FcrUIMoreOtherOptionFragment

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        setupView()
        // Tablet takes priority over orientation. A landscape phone is resized, while a portrait
        // phone keeps the inflated XML sizes, because portraitLayout is not called here.
        when {
            isTablet -> tabletLayout()
            isPortrait.not() -> landscapeLayout()
            else -> {
            }
        }
    }

    private fun setupView() {
        // The lambda passed to the base page only forwards to onClickSecurity.
        pageFragment1 = FcrUIMoreBaseOptionFragment {
            onClickSecurity()
        }
        FcrFragmentHelper.bindRoomId(pageFragment1, roomId)
        // Closing from the base page follows the same path as tapping the mask.
        pageFragment1.onDismissListener = {
            onClickClose()
        }
        pageFragment2 = FcrUIMoreOtherOptionFragment()
        FcrFragmentHelper.bindRoomId(pageFragment2, roomId)

        binding.vpMorePages.adapter = ViewPagerAdapter()

        // Tab titles are set through custom views below
        TabLayoutMediator(binding.tlMoreTitles, binding.vpMorePages) { _, _ ->

        }.attach()

        // Tabs exist only after the mediator is attached, so this block must follow attach(). Tab
        // 0 starts bold because the pager opens on page 0. The safe call skips a missing tab.
        binding.tlMoreTitles.apply {
            val firstTab = LayoutInflater.from(requireContext()).inflate(R.layout.fcr_more_settings_tab_layout, null) as TextView
            firstTab.text = resources.getString(R.string.fmt_setting_option_basics)
            firstTab.setTypeface(null, Typeface.BOLD)
            getTabAt(0)?.customView = firstTab

            val secondTab = LayoutInflater.from(requireContext()).inflate(R.layout.fcr_more_settings_tab_layout, null) as TextView
            secondTab.text = resources.getString(R.string.fmt_settings_option_setting)
            secondTab.setTypeface(null, Typeface.NORMAL)
            getTabAt(1)?.customView = secondTab
            // The selected tab's title is bold and the tab being left goes back to normal.
            // Reselecting changes nothing.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.customView?.let {
                        (it as? TextView)?.setTypeface(null, Typeface.BOLD)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.let {
                        (it as? TextView)?.setTypeface(null, Typeface.NORMAL)
                    }
                }
            })
        }

        binding.vMoreTapMask.setOnClickListener {
            onClickClose()
        }
    }

    private fun onClickClose() {
        // This pops whatever entry is on top of the parent back stack; the dismiss callback runs
        // right after the pop is requested.
        this.parentFragmentManager.popBackStack()
        this.onDismiss?.invoke()
    }

    private fun onClickSecurity() {
        // The security page goes into the activity's container fl_security_container, not into
        // this fragment's layout.
        FcrFragmentHelper.bindRoomId(FcrUIMoreSecurityOptionsFragment(), roomId).also {
            FcrFragmentHelper.show(requireActivity(), R.id.fl_security_container, it)
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FcrMoreSettingsFragmentBinding {
        return FcrMoreSettingsFragmentBinding.inflate(inflater, container, false)
    }

    override fun getActivityPage(): FragmentActivity {
        return requireActivity()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only portrait and landscape are handled; any other orientation value leaves the layout
        // unchanged. On tablets both layout methods return at once, so tabletLayout stays in
        // effect.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // 竖屏
                portraitLayout()
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                // 横屏
                landscapeLayout()
            }
        }
    }

    private val isPortrait get() = FcrDeviceUtils.isPortrait(requireContext())
    private val isTablet get() = FcrDeviceUtils.isTablet(requireContext())
    private fun portraitLayout() {
        if (isTablet) return
        // On a phone in portrait, the panel spans the full width, and the pager height comes from
        // the fcr_vp_more_pages dimension.
        binding.llMoreContent.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        binding.vpMorePages.layoutParams.apply {
            height = resources.getDimensionPixelSize(R.dimen.fcr_vp_more_pages)
        }
    }

    private fun landscapeLayout() {
        if (isTablet) return
        binding.llMoreContent.layoutParams.apply {
            // On a phone in landscape, the panel gets a fixed width from the dp_375 dimension.
            // Both the panel and the pager fill the available height.
            val screenWidth = resources.getDimensionPixelSize(R.dimen.dp_375)
            width = screenWidth
            height = ViewGroup.LayoutParams.MATCH_PARENT  // 高度充满屏幕
        }

        binding.vpMorePages.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    private fun tabletLayout() {
        binding.llMoreContent.setBackgroundResource(R.drawable.fcr_more_setting_fill1_xxl)
        // The sizing applies only when the parent supplies FrameLayout.LayoutParams; otherwise
        // only the background changes. The panel wraps its height and is anchored to the
        // bottom-end corner, 16dp from the end and 66dp from the bottom.
        binding.llMoreContent.layoutParams.also {
            (it as? FrameLayout.LayoutParams)?.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = resources.getDimensionPixelSize(R.dimen.dp_375)
                gravity = android.view.Gravity.END or android.view.Gravity.BOTTOM
                setMargins(0, 0, 16.getDp().toInt(), 66.getDp().toInt())
            }
        }
    }

    private inner class ViewPagerAdapter : FragmentStateAdapter(this@FcrUIMoreSettingsFragment) {
        override fun createFragment(position: Int): Fragment {
            // Position 0 returns the base page and any other position returns the second page.
            return if (position == 0) pageFragment1 else pageFragment2
        }

        override fun getItemCount(): Int {
            // The count of two matches the two custom tabs set up in setupView.
            return 2
        }
    }
}
