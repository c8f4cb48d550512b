package io.agora.agoracore.core2.control.chat

/**
 * 发送自定义消息
 * constructor
 *
 * @param properties 自定义字段
 * @param to 接收者
 */
class FcrChatRoomSendCustomMessage(
    properties: Map<String, Any>? = null,
    to: ArrayList<FcrChatRoomUserInfo>? = null
): FcrChatRoomSendBaseMessage(FcrChatRoomMessageType.CUSTOM, properties, to)
