/*
 * Feeds a ViewPager2 one chat message list page per room id, so the page count always equals the
 * list size.
 */
package cn.jalvilia.chat.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.jalvilia.chat.FcrChatMessageListFragment
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper

class FcrChatMessageListWrapAdapter(
    fragment: Fragment,
    private val roomIdList: List<String>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return roomIdList.size
    }

    override fun createFragment(position: Int): Fragment {
        // Each page is a new fragment handed to bindRoomId along with the id at the same index.
        return FcrFragmentHelper.bindRoomId(FcrChatMessageListFragment(), roomIdList[position])
    }

}
