package io.agora.agoracore.core2.bean

/**
 * @brief 同声传译房间信息
 */
data class FcrInterpreterRoomInfo(
        val roomId: String,
        val language: FcrLanguage
)
