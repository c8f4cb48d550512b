package io.agora.agoracore.core2.bean

/**
 * Class FcrRoomConnectorIpInfo
 */
data class FcrRoomConnectorIpInfo(
    val addressList: List<String>?,
    val ipRoomId: String?,
)
