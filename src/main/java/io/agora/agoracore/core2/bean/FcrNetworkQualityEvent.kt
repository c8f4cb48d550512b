/*
 * Bundles the tx and rx network quality levels in one event.
 */
package io.agora.agoracore.core2.bean

data class FcrNetworkQualityEvent(
    val txQuality: FcrNetworkQuality,
    val rxQuality: FcrNetworkQuality
)
