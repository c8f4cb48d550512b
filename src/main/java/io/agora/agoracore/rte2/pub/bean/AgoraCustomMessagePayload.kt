package io.agora.agoracore.rte2.pub.bean

/**
 * 自定义消息体
 */
data class AgoraCustomMessagePayload(
    /**
     * 指令类型
     */
    var cmd: String,
    /**
     * 指令数据
     */
    var data: Map<String,Any>
)
