/*
 * Base class that gives empty bodies for the group callbacks declared here, so subclasses override
 * only the group events they handle.
 */
package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.core2.bean.FcrGroupInfo
import io.agora.agoracore.core2.bean.FcrGroupUserRemovedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

/**
 * 小组功能回调。
 */
abstract class FcrGroupObserver : IFcrGroupObserver {

    override fun onGroupAdded(roomId: String, group: FcrGroupInfo) {}

    override fun onGroupUpdated(roomId: String, group: FcrGroupInfo) {}

    override fun onGroupRemoved(roomId: String, group: FcrGroupInfo) {}

    /**
     * Unlike most of the other callbacks, this one takes no room id. It gives the source and
     * target group ids, and operatorUser may be null.
     */
    override fun onUserMoveToGroup(
        userId: String,
        fromGroupId: String,
        toGroupId: String,
        operatorUser: AgoraBaseUserInfo?
    ) {
    }

    override fun onUserListAddedToGroup(
        roomId: String,
        groupId: String,
        userList: List<String>,
        operatorUser: AgoraBaseUserInfo?
    ) {
    }

    /**
     * Removals arrive as a list of per-user events for one group, again without a room id.
     */
    override fun onUserListRemovedFromGroup(groupId: String, events: List<FcrGroupUserRemovedEvent>) {}

}
