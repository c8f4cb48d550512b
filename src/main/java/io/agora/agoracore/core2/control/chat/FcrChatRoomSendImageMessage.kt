package io.agora.agoracore.core2.control.chat

import java.io.File

/**
 * 发送图片消息
 * constructor
 *
 * @param properties 自定义字段
 * @param to 接收者
 * @param url 图片链接
 * @param file 图片文件
 * @param width 图片宽度
 * @param height 图片高度
 */
class FcrChatRoomSendImageMessage(
    properties: Map<String, Any>? = null,
    to: ArrayList<FcrChatRoomUserInfo>? = null,
    val url: String? = null,
    val file: File? = null,
    val width: UInt,
    val height: UInt
) : FcrChatRoomSendBaseMessage(FcrChatRoomMessageType.IMAGE, properties, to)
