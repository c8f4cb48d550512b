package io.agora.agoracore.core2.bean

/**
 * Class FcrRoomControlCreateConfig
 */
data class FcrRoomControlCreateConfig(
    var roomId: String,
    var roomType: FcrRoomType,
)
