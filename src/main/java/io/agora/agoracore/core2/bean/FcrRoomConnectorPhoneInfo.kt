package io.agora.agoracore.core2.bean

/**
 * Class FcrRoomConnectorPhoneInfo
 */
data class FcrRoomConnectorPhoneInfo(
    val region: String?,
    val phoneNumberList: List<String>?,
    val phoneRoomId: String?,
    val phoneUserId: String?,
)
