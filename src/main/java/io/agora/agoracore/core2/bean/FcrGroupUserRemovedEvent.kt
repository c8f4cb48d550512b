package io.agora.agoracore.core2.bean

import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

/**
 * 用户移出分组事件
 */
data class FcrGroupUserRemovedEvent(
        val userId: String,
        val reason: Int,
        val operatorUser: AgoraBaseUserInfo? = null
)
