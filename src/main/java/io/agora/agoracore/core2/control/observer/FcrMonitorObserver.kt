/*
 * Receives performance monitoring metrics. There is no default body, so implementers must provide
 * one.
 */
package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.rte2.pub.bean.AgoraRtePerformanceInfo

interface FcrMonitorObserver {

    /**
     * 性能监控指标回调。
     *
     * @param info  性能监控指标信息
     */
    fun onPerformanceInfoUpdated(
        info: AgoraRtePerformanceInfo
    )
}
