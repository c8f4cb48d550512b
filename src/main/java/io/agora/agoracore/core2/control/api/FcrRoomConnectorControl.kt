package io.agora.agoracore.core2.control.api

import io.agora.agoracore.core2.bean.FcrIPConnectorSessionParams
import io.agora.agoracore.core2.bean.FcrPhoneConnectorSessionParams
import io.agora.agoracore.core2.bean.FcrRoomConnectorIpInfo
import io.agora.agoracore.core2.bean.FcrRoomConnectorPhoneInfo
import io.agora.agoracore.core2.control.observer.FcrRoomConnectorObserver
import io.agora.core.common.obs.AbsAgoraObserver
import io.agora.core.common.obs.FcrCallback

/**
 * 社群连接模块 Control API
 */
abstract class FcrRoomConnectorControl : AbsAgoraObserver<FcrRoomConnectorObserver>() {


    /**
     * 获取连接IP信息
     */
    abstract fun getRoomConnectorIpInfo(): FcrRoomConnectorIpInfo?

    /**
     * 获取连接电话信息
     */
    abstract fun getRoomConnectorPhoneInfo(): FcrRoomConnectorPhoneInfo?

    /**
     * 通过IP发起会话
     */
    abstract fun startSessionByIP(
        params: FcrIPConnectorSessionParams, callback: FcrCallback<String>? = null
    )

    /**
     * 通过电话发起会话
     */
    abstract fun startSessionByPhone(
        params: FcrPhoneConnectorSessionParams, callback: FcrCallback<String>? = null
    )

    /**
     * 停止会话
     */
    abstract fun stopSession(
        sessionId: String, callback: FcrCallback<Any>? = null
    )

}
