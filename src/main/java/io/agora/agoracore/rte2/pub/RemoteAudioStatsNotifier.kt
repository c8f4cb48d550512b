package io.agora.agoracore.rte2.pub

import io.agora.agoracore.rte2.observer.AgoraRteSceneObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteRemoteAudioStats

/**
 * Observer callback for remote audio stats updates, forwarding the
 * [AgoraRteRemoteAudioStats] to [AgoraRteSceneObserver.onRemoteAudioStatsUpdated].
 */
internal class RemoteAudioStatsNotifier(
    private val sceneId: String,
    private val streamId: String,
    private val stats: AgoraRteRemoteAudioStats,
) : (AgoraRteSceneObserver) -> Unit {
    override fun invoke(it: AgoraRteSceneObserver) {
        // Scene ID, then stream ID, then stats; both IDs are String, so swapping them still
        // compiles.
        it.onRemoteAudioStatsUpdated(sceneId, streamId, stats)
    }
}
