package io.agora.agoracore.rte2.cmd

import io.agora.agoracore.rte2.cmd.bean.AgoraCMDRoomPropertyRes
import io.agora.agoracore.rte2.cmd.bean.AgoraEventBatch
import io.agora.agoracore.rte2.cmd.bean.AgoraUserPropertiesEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraCustomMessage
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo

/**
 * CMD 事件的回调接口，
 *      CMD 处理逻辑与上层之间的桥梁
 */
interface AgoraCMDListener {
    // 房间人数
    fun onUserTotalCount(sceneId: String, total: Int)

    /**
     * 批量订阅.
     * 在订阅后会回调该监听
     */
    fun onUserSubscribed(
        sceneId: String,
        subscribeList: List<AgoraRteUserInfo>?,
    )
    /**
     * 批量取消订阅.
     * 在取消订阅后会回调该监听
     */
    fun onUserUnsubscribed(
        sceneId: String,
        unsubscribeList: List<AgoraRteUserInfo>?,
    )

    /**
     * 远端用户信息变化后的通知
     */
    fun onRemoteUserUpdated(sceneId: String, userEvent: List<AgoraRteUserEvent>)
    /**
     * 用户更新事件
     *
     * @param event 变化详细数据信息
     */
    fun onUserUpdated(sceneId: String, event: AgoraUserUpdatedEvent)
    /**
     * 监听到远端用户列表有变化后调用
     *
     *
     * @param users 新增的用户
     */
    fun onRemoteUsersJoined(sceneId: String, users: List<AgoraRteUserInfo>)
    /**
     * 监听到远端用户列表有变化后调用
     *
     *
     * @param users 离开的用户事件
     */
    fun onRemoteUsersLeft(sceneId: String, users: List<AgoraRteUserEvent>)
    /**
     * 监听到远端流变化后调用
     *
     *
     * @param streamEvents 流列表新增流事件
     */
    fun onRemoteStreamsAdded(sceneId: String, streamEvents: List<AgoraRteStreamEvent>)
    /**
     * 监听到远端流变化后调用
     *
     *
     * @param streamEvents 流更新事件
     */
    fun onRemoteStreamsUpdated(sceneId: String, streamEvents: List<AgoraRteStreamEvent>)
    /**
     * 监听到远端流变化后调用
     *
     *
     * @param streamEvents 流列表已移除事件
     */
    fun onRemoteStreamsRemoved(sceneId: String, streamEvents: List<AgoraRteStreamEvent>)
    /**
     * 监听到远端用户属性变化后调用
     *
     *
     * @param changedProperties 用户属性变化的map数据
     * @param action 变化行为，添加、删除、修改
     * @param userInfo 用户信息
     * @param cause 业务方定义的原因，不做解析
     * @param operator 触发 event 的操作用户信息
     */
    fun onRemoteUserPropertiesUpdated(
        sceneId: String,
        changedProperties: Map<String, Any>,
        action: Int,
        userInfo: AgoraRteUserInfo,
        cause: Map<String, Any>?,
        operator: AgoraBaseUserInfo?
    )
    /**
     * 监听到远端用户属性变化后调用
     *
     *
     * @param list 用户属性变化事件列表
     * @param batch 批量事件信息
     * @param action 变化行为， 添加、删除、修改
     * @param userInfoList 用户列表
     * @param cause 业务方定义的原因，不做解析
     * @param operator 触发 event 的操作用户信息
     */
    fun onRemoteUserListPropertiesUpdated(
        sceneId: String,
        list: List<AgoraUserPropertiesEvent>,
        batch: AgoraEventBatch,
        action: Int,
        userInfoList: List<AgoraRteUserInfo>?,
        cause: Map<String, Any>?,
        operator: AgoraBaseUserInfo?
    )
    /**
     * 房间属性变化
     *
     *
     * @param lastSceneProperties 变化前的房间属性
     * @param data 房间属性变化数据
     */
    fun onRoomPropertyChanged(
        lastSceneProperties: MutableMap<String, Any>?,
        sceneId: String,
        data: AgoraCMDRoomPropertyRes
    )

    fun  onCustomMessageReceived(type: Int, info: AgoraCustomMessage)
}
