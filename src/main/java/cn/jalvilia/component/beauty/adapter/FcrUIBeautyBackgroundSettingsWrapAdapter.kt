package cn.jalvilia.component.beauty.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of the beauty and background settings: one given fragment per position.
 */
class FcrUIBeautyBackgroundSettingsWrapAdapter(
    fragment: Fragment,
    private val fragments: MutableList<Fragment>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
