package io.agora.agoracore.rte2.pub

import io.agora.agoracore.rte2.observer.AgoraRteStreamPlayerObserver

/**
 * Observer callback for remote audio volume updates, forwarding the volume
 * to [AgoraRteStreamPlayerObserver.onRemoteAudioStreamVolumeUpdated].
 */
internal class RemoteAudioVolumeNotifier(
    private val streamId: String,
    private val volume: Int,
    private val channelId: String,
) : (AgoraRteStreamPlayerObserver) -> Unit {
    override fun invoke(it: AgoraRteStreamPlayerObserver) {
        // Stream ID first and channel ID last; both are String, so swapping them still compiles.
        it.onRemoteAudioStreamVolumeUpdated(streamId, volume, channelId)
    }
}
