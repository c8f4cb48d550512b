package io.agora.agoracore.core2.bean

/**
@brief 拨号信息
 */
data class FcrIPConnectorSessionParams(
    val address: String,
    val type: FcrIPConnectorSessionType
)
