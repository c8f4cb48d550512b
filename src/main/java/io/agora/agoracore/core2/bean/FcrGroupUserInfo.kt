package io.agora.agoracore.core2.bean

/**
 * @brief 分组用户信息
 */
data class FcrGroupUserInfo(
    var userUuid: String,
    var reason: Int,
    var fromGroupUuid: String?,
    var toGroupUuid: String?
)
