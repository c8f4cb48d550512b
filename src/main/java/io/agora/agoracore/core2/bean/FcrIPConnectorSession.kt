package io.agora.agoracore.core2.bean

/**
 * @brief 自定义会话
 */
data class FcrIPConnectorSession(
    var sessionId: String,
    var address: String?,
    var type: FcrIPConnectorSessionType
)
