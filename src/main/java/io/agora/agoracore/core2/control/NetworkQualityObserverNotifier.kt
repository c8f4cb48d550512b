/*
 * Does the same conversion as NetworkQualityBaseObserverNotifier. NetworkQualityNotifier passes
 * this one to forEachObserver.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.bean.FcrNetworkQuality
import io.agora.agoracore.core2.bean.FcrNetworkQualityEvent
import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver

internal class NetworkQualityObserverNotifier(
    private val sceneId: String,
    private val txQuality: Int,
    private val rxQuality: Int
) : Function1<FcrBaseRoomObserver, Unit> {

    override fun invoke(observer: FcrBaseRoomObserver) {
        // Transmit and receive qualities are mapped independently, and each call allocates its own
        // FcrNetworkQualityEvent instead of sharing one between observers.
        observer.onNetworkQualityUpdated(
            sceneId, FcrNetworkQualityEvent(
                FcrNetworkQuality.getNetworkQuality(txQuality),
                FcrNetworkQuality.getNetworkQuality(rxQuality)
            )
        )
    }
}
