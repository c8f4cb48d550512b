/*
 * Adds an Int type to the base chat message and passes every other argument straight to the
 * parent.
 */
package io.agora.agoracore.rte2.cmd.bean

import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

open class AgoraChatMessage(
        fromUser: AgoraBaseUserInfo,
        message: String,
        sensitiveWords: List<String>? = listOf(),
        timestamp: Long,
        messageId: Int,
        val type: Int

) : AgoraBaseChatMessage(fromUser, message, sensitiveWords, timestamp, messageId)
