/*
 * A deferred action that hands a member, a volume level and the member list view to the fragment's
 * adapter.
 */
package cn.jalvilia.component.members

import cn.jalvilia.ui.databinding.FcrMembersListFragmentBinding

internal class VolumeUpdateAction(
    private val fragment: FcrUIMemberListFragment,
    private val member: FcrUIMemberData,
    private val volume: Int
) : () -> Unit {

    override fun invoke() {
        fragment.adapter.updateVolume(
            member,
            volume,
            (fragment.binding as FcrMembersListFragmentBinding).rvMemberList
        )
    }
}
