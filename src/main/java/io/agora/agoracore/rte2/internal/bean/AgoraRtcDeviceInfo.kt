package io.agora.agoracore.rte2.internal.bean

/**
 * RTC 设备相关信息类
 */
data class AgoraRtcDeviceInfo(
    /**
     * 设备 ID
     */
    var deviceId: String,
    /**
     * 设备名称
     */
    var deviceName: String
)
