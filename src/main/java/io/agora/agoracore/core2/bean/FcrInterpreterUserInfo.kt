package io.agora.agoracore.core2.bean

/**
 * @brief 同声传译用户信息
 */
data class FcrInterpreterUserInfo(
        val userId: String,
        val userName: String,
        val sourceLanguage: FcrLanguage,
        val targetLanguage: FcrLanguage
)
