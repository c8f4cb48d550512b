package io.agora.agoracore.rte2.pub

import io.agora.agoracore.rte2.observer.AgoraRteMonitorObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRtePerformanceInfo

/**
 * Observer callback for RTC channel stats updates, forwarding the [AgoraRtePerformanceInfo]
 * to [AgoraRteMonitorObserver.onPerformanceUpdated].
 */
internal class ChannelStatsPerformanceNotifier(
    private val per: AgoraRtePerformanceInfo,
) : (AgoraRteMonitorObserver) -> Unit {
    /**
     * Every observer receives this same captured instance; the notifier adds no state of its own.
     */
    override fun invoke(it: AgoraRteMonitorObserver) {
        it.onPerformanceUpdated(per)
    }
}
