package io.agora.agoracore.rte2.pub.bean

/**
 * 消息来源教室
 */
data class AgoraFromRoom(
    /**
     * 发送指令消息的教室id
     */
    var roomUuid: String,
    /**
     * 发送指令消息的教室name
     */
    var roomName: String
)
