/*
 * Shows a two-page settings pager, with virtual background selection on the first page and beauty
 * filter selection on the second, under a row of titled tabs. The base fragment inflates the
 * binding through onCreateViewBinding, and initView then calls setView to fill it in. setView
 * connects the pager to the tabs, puts a custom title view on each tab, and adds a listener that
 * recolours the title when a tab is selected or unselected.
 */
package cn.jalvilia.component.beauty.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import cn.jalvilia.common.FcrBaseBindingFragment
import cn.jalvilia.component.beauty.adapter.FcrUIBeautyBackgroundSettingsWrapAdapter
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrUiBeautyBackgroundSettingsFragmentBinding

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class FcrUIBeautyBackgroundSettingsWrapFragment : FcrBaseBindingFragment<FcrUiBeautyBackgroundSettingsFragmentBinding>() {
    companion object {
        private const val TAG = "FcrUIBeautyBackgroundSettingsFragment"
    }

    /**
     * Short alias for the base class binding, so it is only valid while the base class holds a
     * view binding.
     */
    private val mBinding: FcrUiBeautyBackgroundSettingsFragmentBinding get() = binding

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        setView()
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FcrUiBeautyBackgroundSettingsFragmentBinding {
        // Passing false for attachToParent leaves adding the root view to container to the
        // fragment framework.
        return FcrUiBeautyBackgroundSettingsFragmentBinding.inflate(inflater, container, false)
    }

    private fun setView() {
        // The page order must match the titles array below: index 0 is the virtual background page
        // and index 1 is the beauty filter page.
        val viewPagerAdapter = FcrUIBeautyBackgroundSettingsWrapAdapter(this,
            mutableListOf(FcrUIVirtualBackgroundSelectorFragment(), FcrUIBeautyFilterSelectorFragment()))
        mBinding.bbSettingsViewpager.adapter = viewPagerAdapter
        val titles = arrayOf(
            getString(R.string.fmt_setting_option_backgrounds),
            getString(R.string.fmt_setting_option_beauty)
        )
        // attach() creates one tab for each adapter page and sets its text from titles[position].
        // The custom views below rely on this running first, because getTabAt returns null for a
        // tab that does not exist yet.
        TabLayoutMediator(
            mBinding.bbTitles, mBinding.bbSettingsViewpager
        ) { tab, position ->
            tab.text = titles[position]
        }.attach()
        mBinding.apply {
            bbTitles.apply {
                // The view is inflated without a parent, and the tab takes it only through
                // customView.
                val tabView = LayoutInflater.from(requireContext()).inflate(R.layout.fcr_beauty_virtual_bg_title_tab_layout, null)
                val tabTitleTextView = tabView.findViewById<TextView>(R.id.tv_title)!!
                tabTitleTextView.text = titles[0]
                // Tab 0 starts in the selected colour (white10) and tab 1 in the unselected colour
                // (icontext1), which assumes the pager opens on page 0.
                tabTitleTextView.setTextColor(bbTitles.context.getColor(R.color.fcr_ui_scene_white10))
                getTabAt(0)?.customView = tabView

                val tabView2 = LayoutInflater.from(requireContext()).inflate(R.layout.fcr_beauty_virtual_bg_title_tab_layout, null)
                val tabTitleTextView2 = tabView2.findViewById<TextView>(R.id.tv_title)!!
                tabTitleTextView2.text = titles[1]
                tabTitleTextView2.setTextColor(bbTitles.context.getColor(R.color.fcr_ui_scene_icontext1))
                getTabAt(1)?.customView = tabView2

                // Keeps the title colours in step with selection for every tab whose custom view
                // contains tv_title.
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.customView?.findViewById<TextView>(R.id.tv_title)?.setTextColor(
                            bbTitles.context.getColor(
                                R.color.fcr_ui_scene_white10
                            )
                        )
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.customView?.findViewById<TextView>(R.id.tv_title)?.setTextColor(
                            bbTitles.context.getColor(
                                R.color.fcr_ui_scene_icontext1
                            )
                        )
                    }

                    // Selecting a tab that is already selected leaves its colour unchanged.
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                })
            }
        }
    }
}
