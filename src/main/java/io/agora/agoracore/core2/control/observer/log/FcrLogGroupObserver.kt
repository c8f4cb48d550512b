/*
 * Extends FcrGroupObserver and overrides its group and membership callbacks, turning each into one
 * info-level LogX line under its own tag; no callback does anything else.
 */
package io.agora.agoracore.core2.control.observer.log

import io.agora.agoracore.core2.bean.FcrGroupInfo
import io.agora.agoracore.core2.bean.FcrGroupUserRemovedEvent
import io.agora.agoracore.core2.control.observer.FcrGroupObserver
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.core.common.log.LogX

/**
 * Only logs each group callback.
 */
internal class FcrLogGroupObserver : FcrGroupObserver() {

    val TAG = "FcrGroupObserver"

    override fun onGroupAdded(roomId: String, group: FcrGroupInfo) {
        LogX.i(TAG, "onGroupAdded: roomId=$roomId || group=$group")
    }

    override fun onGroupUpdated(roomId: String, group: FcrGroupInfo) {
        LogX.i(TAG, "onGroupUpdated: roomId=$roomId || group=$group")
    }

    override fun onGroupRemoved(roomId: String, group: FcrGroupInfo) {
        LogX.i(TAG, "onGroupRemoved: roomId=$roomId || group=$group")
    }

    /**
     * No room id is passed here, so the line carries only the user, both group ids and the
     * operator.
     */
    override fun onUserMoveToGroup(
        userId: String,
        fromGroupId: String,
        toGroupId: String,
        operatorUser: AgoraBaseUserInfo?
    ) {
        // operatorUser is nullable and appears as null in the line when it is absent.
        LogX.i(TAG, "onUserMoveToGroup: userId=$userId || from=$fromGroupId || to=$toGroupId || operator=$operatorUser")
    }

    override fun onUserListAddedToGroup(
        roomId: String,
        groupId: String,
        userList: List<String>,
        operatorUser: AgoraBaseUserInfo?
    ) {
        LogX.i(TAG, "onUserListAddedToGroup: roomId=$roomId || groupId=$groupId || users=$userList || operator=$operatorUser")
    }

    /**
     * Removals arrive as a list of events for one group, rather than as a list of user ids like
     * the add callback above.
     */
    override fun onUserListRemovedFromGroup(groupId: String, events: List<FcrGroupUserRemovedEvent>) {
        LogX.i(TAG, "onUserListRemovedFromGroup: groupId=$groupId || events=$events")
    }
}
