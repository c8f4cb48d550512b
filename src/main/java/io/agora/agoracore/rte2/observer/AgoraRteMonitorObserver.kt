/*
 * Single callback delivering performance info updates.
 */
package io.agora.agoracore.rte2.observer

import io.agora.agoracore.rte2.pub.bean.AgoraRtePerformanceInfo

interface AgoraRteMonitorObserver {
    fun onPerformanceUpdated(info: AgoraRtePerformanceInfo)
}
