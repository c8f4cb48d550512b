package io.agora.agoracore.rte2.pub

import io.agora.agoracore.rte2.observer.AgoraRteSceneObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalAudioStats

/**
 * Observer callback for local audio stats updates, forwarding the [AgoraRteLocalAudioStats]
 * to [AgoraRteSceneObserver.onLocalAudioStatsUpdated].
 */
internal class LocalAudioStatsNotifier(
    private val sceneId: String,
    private val streamId: String,
    private val stats: AgoraRteLocalAudioStats,
) : (AgoraRteSceneObserver) -> Unit {
    override fun invoke(it: AgoraRteSceneObserver) {
        // Scene ID, then stream ID, then stats; both IDs are String, so swapping them still
        // compiles.
        it.onLocalAudioStatsUpdated(sceneId, streamId, stats)
    }
}
