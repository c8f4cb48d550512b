/*
 * Relays performance updates from an optional RTE monitor to this control's observers. The
 * listener is registered at construction and unregistered in release; with a null monitor nothing
 * is registered and no updates arrive.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.control.api.FcrMonitorControl
import io.agora.agoracore.rte2.observer.AgoraRteMonitorObserver
import io.agora.agoracore.rte2.pub.api.AgoraRteMonitor
import io.agora.agoracore.rte2.pub.bean.AgoraRtePerformanceInfo

class FcrMonitorControlImpl(monitor: AgoraRteMonitor?): FcrMonitorControl() {

    var monitor: AgoraRteMonitor? = null

    val monitorObserver = object : AgoraRteMonitorObserver{
        override fun onPerformanceUpdated(info: AgoraRtePerformanceInfo) {
            forEachObserver {
                it.onPerformanceInfoUpdated(info)
            }
        }

    }

    init {
        this.monitor = monitor
        this.monitor?.addObserver(monitorObserver)
    }

    override fun release() {
        super.release()
        monitor?.removeObserver(monitorObserver)
    }
}
