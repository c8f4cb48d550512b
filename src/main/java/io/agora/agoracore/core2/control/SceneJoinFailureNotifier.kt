/*
 * Broadcasts a join failure for a given scene id and error, first to the forEachObserver set and
 * then to the baseForEachObserver set.
 */
package io.agora.agoracore.core2.control

import io.agora.core.common.error.AgoraRteError

internal class SceneJoinFailureNotifier(
    private val control: FcrBaseRoomControlImpl<*>,
    private val sceneId: String,
    private val error: AgoraRteError
): Function0<Unit> {

    override fun invoke() {
        control.forEachObserver(SceneJoinFailureObserverNotifier(sceneId, error))
        control.baseForEachObserver(SceneJoinFailureBaseObserverNotifier(sceneId, error))
    }
}
