package io.agora.agoracore.core2.control.api

import io.agora.agoracore.core2.control.observer.FcrChatConnectionObserver
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.core.common.obs.IAgoraObserver

/**
 * IM/连接控制模块，该模块主要是管理传递消息的连接通道，执行登录和登出
 */
interface FcrChatConnection : IAgoraObserver<FcrChatConnectionObserver> {

    /**
     * 获取连接实例
     */
    fun getConnectionInstance(): Any

    /**
     * 登录
     */
    fun login(
        chatIpList: ArrayList<String>?,
        restIpList: ArrayList<String>?
    )

    /**
     * 登出
     */
    fun logout()

    /**
     * 获取当前连接状态
     */
    fun getConnectionState(): AgoraRteConnectionState

    /**
     * Ends the connection's listening and drops the observers.
     */
    fun release()
}
