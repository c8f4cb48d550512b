package io.agora.agoracore.core2.control.api

import io.agora.agoracore.core2.bean.FcrRoomJoinOptionsWithTicket
import io.agora.agoracore.core2.bean.FcrTargetUserType
import io.agora.agoracore.core2.control.observer.FcrMainRoomObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.core.common.obs.FcrCallback

/**
 * 主房间 Control
 */
interface FcrMainRoomControl : FcrBaseRoomControl<FcrMainRoomObserver> {


    /**
     * @brief 小组控制模块
     */
    fun getGroupControl(): FcrGroupControl?

    /**
     * @brief 同声传译控制模块
     */
    fun getInterpreterControl(): FcrInterpreterControl?

    /**
     * 使用票据加入房间
     */
    fun joinWithTicket(
        options: FcrRoomJoinOptionsWithTicket, callback: FcrCallback<Unit>?
    )

    /**
     * 将对应 ID 用户移动至等候室(主持人功能)
     */
    fun moveToWaitingRoomByUserIds(userIds: ArrayList<String>, callback: FcrCallback<Any>)

    /**
     * 将对应角色用户移动至等候室(主持人功能)
     */
    fun moveToWaitingRoomByUserRoles(userRoles: ArrayList<AgoraRteRole>, callback: FcrCallback<Any>)

    /**
     * 开启/关闭等候室功能
     * @param enable 是否开启等候室功能
     * @param targetRoles 等候室开启指定生效目标角色
     */
    fun enableWaitingRoom(enable: Boolean, targetRoles: ArrayList<FcrTargetUserType>, callback: FcrCallback<Any>)


}
