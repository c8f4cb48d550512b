package io.agora.agoracore.core2.control.chat

/**
 * 发送文本消息参数
 * constructor
 *
 * @param properties 自定义字段
 * @param to 接收者
 * @param content 文本内容
 */
class FcrChatRoomSendTextMessage(
    properties: Map<String, Any>? = null,
    to: ArrayList<FcrChatRoomUserInfo>? = null,
    val content: String
): FcrChatRoomSendBaseMessage(FcrChatRoomMessageType.TEXT, properties, to)
