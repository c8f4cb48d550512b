package io.agora.agoracore.rte2.pub

import io.agora.agoracore.rte2.internal.bean.AgoraRtcNetworkStats
import io.agora.agoracore.rte2.observer.AgoraRteSceneObserver

/**
 * Observer callback for network statistics updates, forwarding the [AgoraRtcNetworkStats]
 * to [AgoraRteSceneObserver.onNetworkStatsUpdated].
 */
internal class NetworkStatsNotifier(
    private val stats: AgoraRtcNetworkStats,
    private val channelId: String,
) : (AgoraRteSceneObserver) -> Unit {
    override fun invoke(it: AgoraRteSceneObserver) {
        // Stats come first and channelId last here, unlike the notifiers that lead with scene and
        // stream IDs.
        it.onNetworkStatsUpdated(stats, channelId)
    }
}
