package io.agora.agoracore.core2.control.api

import io.agora.agoracore.core2.bean.FcrGroupCreateConfig
import io.agora.agoracore.core2.bean.FcrGroupInfo
import io.agora.agoracore.core2.bean.FcrGroupUpdateOptions
import io.agora.agoracore.core2.control.observer.FcrGroupObserver
import io.agora.core.common.obs.AbsAgoraObserver
import io.agora.core.common.obs.FcrCallback

/**
 * 小组模块 Control API
 */
abstract class FcrGroupControl : AbsAgoraObserver<FcrGroupObserver>() {

    /**
     * 添加小组
     */
    abstract fun addGroup(groups: List<FcrGroupCreateConfig>, callback: FcrCallback<Any>?)

    /**
     * 修改小组
     */
    abstract fun updateGroups(groups: List<FcrGroupUpdateOptions>, callback: FcrCallback<Any>?)

    /**
     * 删除小组
     */
    abstract fun deleteGroups(groupIds: List<String>, callback: FcrCallback<Any>?)

    /**
     * 清空小组
     */
    abstract fun deleteAllGroups(callback: FcrCallback<Any>?)

    /**
     * 获取小组内成员列表
     */
    abstract fun getGroupUserList(groupId: String): List<String>?

    /**
     * 分配成员到小组
     */
    abstract fun addUsers(
        userList: List<String>,
        groupId: String,
        callback: FcrCallback<Any>?
    )

    /**
     * 移出小组成员
     */
    abstract fun deleteUsers(
        userList: List<String>,
        groupId: String,
        callback: FcrCallback<Any>?
    )

    /**
     * 在小组间移动成员
     */
    abstract fun moveUsers(
        userList: List<String>,
        fromGroupId: String,
        toGroupId: String,
        callback: FcrCallback<Any>?
    )

    /**
     * 获取所有小组信息
     */
    abstract fun getGroupList(): List<FcrGroupInfo>?

    /**
     * 创建子房间 createSubRoomControl(groupId)
     */
    abstract fun createSubRoomControl(groupId: String): FcrMainRoomControl
}
