package io.agora.agoracore.rte2.internal.bean

/**
 *  媒体服务器反馈的网络统计信息类
 */
data class AgoraRtcNetworkStats(
    /**
     * 本地发送码率
     */
    val txKBitRate: Int,
    /**
     * 本地接收码率
     */
    val rxKBitRate: Int,
    /**
     * 上行丢包率
     */
    val txPacketLoss: Int,
    /**
     * 下行丢包率
     */
    val rxPacketLoss: Int,
    /**
     * RTT 包延迟
     */
    val rtt: Int
)
