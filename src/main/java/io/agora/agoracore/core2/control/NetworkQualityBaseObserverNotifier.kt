/*
 * Builds a network-quality event for one observer from raw transmit and receive quality numbers.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.bean.FcrNetworkQuality
import io.agora.agoracore.core2.bean.FcrNetworkQualityEvent
import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver

internal class NetworkQualityBaseObserverNotifier(
    private val sceneId: String,
    private val txQuality: Int,
    private val rxQuality: Int
) : Function1<FcrBaseRoomObserver, Unit> {

    override fun invoke(observer: FcrBaseRoomObserver) {
        // Transmit and receive values are converted separately through
        // FcrNetworkQuality.getNetworkQuality, so each direction keeps its own level in the event,
        // and a new event is built for every observer.
        observer.onNetworkQualityUpdated(
            sceneId, FcrNetworkQualityEvent(
                FcrNetworkQuality.getNetworkQuality(txQuality),
                FcrNetworkQuality.getNetworkQuality(rxQuality)
            )
        )
    }
}
