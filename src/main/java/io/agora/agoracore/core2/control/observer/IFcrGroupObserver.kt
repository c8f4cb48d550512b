/*
 * Declares six group callbacks with no bodies, so each implementer must define every one: group
 * add, remove and update, plus user removal, move and addition.
 */
package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.core2.bean.FcrGroupInfo
import io.agora.agoracore.core2.bean.FcrGroupUserRemovedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

/**
 * Callers may omit operatorUser, which then arrives as null; overrides inherit that default and
 * cannot restate it.
 */
interface IFcrGroupObserver {

    /**
     * 分组新增监听
     */
    fun onGroupAdded(roomId: String, group: FcrGroupInfo)
    /**
     * 分组移除监听
     */
    fun onGroupRemoved(roomId: String, group: FcrGroupInfo)
    /**
     * 分组更新监听
     */
    fun onGroupUpdated(roomId: String, group: FcrGroupInfo)

    /**
     * 用户列表从组移除监听
     */
    fun onUserListRemovedFromGroup(groupId: String, events: List<FcrGroupUserRemovedEvent>)

    /**
     * 移动人员到新组的监听
     */
    fun onUserMoveToGroup(userId: String, fromGroupId: String, toGroupId: String, operatorUser: AgoraBaseUserInfo? = null)

    /**
     * 移动用户列表到新组的监听
     */
    fun onUserListAddedToGroup(
        roomId : String, groupId: String,
        userList: List<String>, operatorUser: AgoraBaseUserInfo? = null
    )
}
