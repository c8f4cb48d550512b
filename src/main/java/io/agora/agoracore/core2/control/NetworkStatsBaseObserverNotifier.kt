/*
 * Passes one AgoraRtcNetworkStats snapshot and its scene id, unchanged, to a room observer.
 * NetworkStatsNotifier gives this action to baseForEachObserver.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.agoracore.rte2.internal.bean.AgoraRtcNetworkStats

internal class NetworkStatsBaseObserverNotifier(
    private val sceneId: String,
    private val stats: AgoraRtcNetworkStats
) : Function1<FcrBaseRoomObserver, Unit> {

    override fun invoke(observer: FcrBaseRoomObserver) {
        observer.onNetworkStatsUpdated(sceneId, stats)
    }
}
