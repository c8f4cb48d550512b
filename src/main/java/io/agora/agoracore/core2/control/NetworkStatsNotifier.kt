/*
 * Delivers one stats snapshot to both observer sets, the forEachObserver set first and the
 * baseForEachObserver set second, with the same stats object for both.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.rte2.internal.bean.AgoraRtcNetworkStats

internal class NetworkStatsNotifier(
    private val control: FcrBaseRoomControlImpl<*>,
    private val sceneId: String,
    private val stats: AgoraRtcNetworkStats
): Function0<Unit> {

    override fun invoke() {
        control.forEachObserver(NetworkStatsObserverNotifier(sceneId, stats))
        control.baseForEachObserver(NetworkStatsBaseObserverNotifier(sceneId, stats))
    }
}
