/*
 * Reports a join failure for an explicit scene id, not one read from a control.
 * SceneJoinFailureNotifier runs it through baseForEachObserver.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.core.common.error.AgoraRteError

internal class SceneJoinFailureBaseObserverNotifier(
    private val sceneId: String,
    private val error: AgoraRteError
) : Function1<FcrBaseRoomObserver, Unit> {

    override fun invoke(observer: FcrBaseRoomObserver) {
        observer.onJoinRoomFailure(sceneId, error)
    }
}
