package io.agora.agoracore.rte2.pub

import io.agora.agoracore.rte2.observer.AgoraRteSceneObserver

/**
 * Observer callback for network quality changes, forwarding each quality update to
 * [AgoraRteSceneObserver.onNetworkQualityUpdated].
 */
internal class NetworkQualityNotifier(
    private val streamId: String,
    private val txQuality: Int,
    private val rxQuality: Int,
    private val channelId: String,
) : (AgoraRteSceneObserver) -> Unit {
    override fun invoke(it: AgoraRteSceneObserver) {
        // The two qualities are both Int and the two IDs both String, so a misordered argument
        // still compiles.
        it.onNetworkQualityUpdated(streamId, txQuality, rxQuality, channelId)
    }
}
