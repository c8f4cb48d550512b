/*
 * Single callback reporting a remote stream's audio volume.
 */
package io.agora.agoracore.rte2.observer

interface AgoraRteStreamPlayerObserver {
    fun onRemoteAudioStreamVolumeUpdated(streamId: String, volume: Int, sceneId: String)
}
