package io.agora.agoracore.core2.bean

/**
 * @brief 更新分组配置
 */
data class FcrGroupUpdateOptions(
    var groupId: String,
    var groupName: String? = null
)
