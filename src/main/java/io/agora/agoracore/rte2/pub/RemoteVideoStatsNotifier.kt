package io.agora.agoracore.rte2.pub

import io.agora.agoracore.rte2.observer.AgoraRteSceneObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteRemoteVideoStats

/**
 * Observer callback for remote video stats updates, forwarding the
 * [AgoraRteRemoteVideoStats] to [AgoraRteSceneObserver.onRemoteVideoStatsUpdated].
 */
internal class RemoteVideoStatsNotifier(
    private val sceneId: String,
    private val streamId: String,
    private val stats: AgoraRteRemoteVideoStats,
) : (AgoraRteSceneObserver) -> Unit {
    override fun invoke(it: AgoraRteSceneObserver) {
        // Scene ID, then stream ID, then stats; both IDs are String, so swapping them still
        // compiles.
        it.onRemoteVideoStatsUpdated(sceneId, streamId, stats)
    }
}
