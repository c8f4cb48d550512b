package io.agora.agoracore.rte2.pub

import io.agora.agoracore.rte2.observer.AgoraRteSceneObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalVideoStats

/**
 * Observer callback for local video stats updates, forwarding the [AgoraRteLocalVideoStats]
 * to [AgoraRteSceneObserver.onLocalVideoStatsUpdated].
 */
internal class LocalVideoStatsNotifier(
    private val sceneId: String,
    private val streamId: String,
    private val stats: AgoraRteLocalVideoStats,
) : (AgoraRteSceneObserver) -> Unit {
    override fun invoke(it: AgoraRteSceneObserver) {
        // Scene ID, then stream ID, then stats; both IDs are String, so swapping them still
        // compiles.
        it.onLocalVideoStatsUpdated(sceneId, streamId, stats)
    }
}
