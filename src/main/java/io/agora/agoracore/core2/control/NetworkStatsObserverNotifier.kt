/*
 * Works like NetworkStatsBaseObserverNotifier but is passed to forEachObserver. The stats object
 * is forwarded as received, not copied or converted.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.agoracore.rte2.internal.bean.AgoraRtcNetworkStats

internal class NetworkStatsObserverNotifier(
    private val sceneId: String,
    private val stats: AgoraRtcNetworkStats
) : Function1<FcrBaseRoomObserver, Unit> {

    override fun invoke(observer: FcrBaseRoomObserver) {
        observer.onNetworkStatsUpdated(sceneId, stats)
    }
}
