/*
 * Mutable message model that carries content, sender, target key, command and payload map. Only
 * content is required when the message is built.
 */
package io.agora.agoracore.rte2.internal.bean

import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo

/**
 * 消息类，用于定义接收到的或要发送的消息
 */
class AgoraRteMessage constructor(
    /**
     * 消息内容 丰富的字符串格式消息内容
     */
    var content: String
) {

    /**
     * 发送消息的时间戳
     */
    var timestamp: Long? = null

    /**
     * 发送消息的用户ID
     */
    var senderId: String? = null

    /**
     * 代消息发送目标无类型
     */
    var sessionKey: String? = null

    /**
     * 不同消息类型所携带的数据包
     */
    var data: Map<String, Any>? = null

    /**
     * 消息类型信令，"101" 表示自定义消息
     */
    var cmd: String? = null

    /**
     * 发送消息的发送人
     */
    var fromUser: AgoraRteUserInfo? = null

    /**
     * True only when cmd equals "101". A null cmd gives false because the comparison starts from
     * the literal.
     */
    val isCustomMessage: Boolean
        get() = "101" == cmd

    /**
     * The content field is left out of this string.
     */
    override fun toString(): String {
        return "AgoraRteMessage(timestamp=$timestamp, senderId=$senderId, sessionKey=$sessionKey, data=$data, cmd=$cmd, fromUser=$fromUser)"
    }
}
