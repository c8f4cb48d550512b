package io.agora.agoracore.rte2.pub.bean

import io.agora.agoracore.rte2.cmd.bean.AgoraUserRes

/**
 * 自定义消息数据
 */
data class AgoraCustomMessage(
    /**
     * 发送指令消息的人
     */
    var fromUser: AgoraUserRes,
    /**
     * 发送指令所在的房间，可为null
     */
    var fromRoom: AgoraFromRoom?=null,
    /**
     * 消息体
     */
    var payload: AgoraCustomMessagePayload
)
