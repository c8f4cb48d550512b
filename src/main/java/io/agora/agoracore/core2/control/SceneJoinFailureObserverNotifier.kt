/*
 * Reports a join failure for a given scene id to one observer. SceneJoinFailureNotifier runs it
 * through forEachObserver.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.core.common.error.AgoraRteError

internal class SceneJoinFailureObserverNotifier(
    private val sceneId: String,
    private val error: AgoraRteError
) : Function1<FcrBaseRoomObserver, Unit> {

    override fun invoke(observer: FcrBaseRoomObserver) {
        observer.onJoinRoomFailure(sceneId, error)
    }
}
