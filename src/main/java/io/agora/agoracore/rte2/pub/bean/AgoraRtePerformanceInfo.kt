package io.agora.agoracore.rte2.pub.bean

/**
 * @description: App性能信息
 */
data class AgoraRtePerformanceInfo(
    /**
     * 当前CUP占比
     */
    var cpuTotalUsage: Double = 0.0,
    /**
     * 当前App占用CPU占比
     */
    var cpuAppUsage: Double = 0.0,
    /**
     * 当前App占用最大可用内存比率
     */
    var memoryAppUsageRatio: Double = 0.0,
    /**
     * 当前设备内存占用比率
     */
    var memoryTotalUsageRatio: Double = 0.0,
    /**
     * 当前App占用内存字节数(KB)
     */
    var memoryAppUsageInKbytes: Int = 0,

    ) {

}
