/*
 * Holds one chat message with its sender, text, time and id; the sensitive-word list defaults to
 * empty.
 */
package io.agora.agoracore.rte2.cmd.bean

import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

open class AgoraBaseChatMessage(
    val fromUser: AgoraBaseUserInfo,
    val message: String,
    val sensitiveWords: List<String>? = listOf(),
    val timestamp: Long,
    val messageId: Int,
)
