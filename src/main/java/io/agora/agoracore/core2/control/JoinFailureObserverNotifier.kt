/*
 * Does the same work as JoinFailureBaseObserverNotifier. JoinFailureNotifier hands this one to
 * forEachObserver, so it serves that observer set.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.core.common.error.AgoraRteError

internal class JoinFailureObserverNotifier (
    private val control: FcrBaseRoomControlImpl<*>,
    private val error: AgoraRteError
) : Function1<FcrBaseRoomObserver, Unit> {

    override fun invoke(observer: FcrBaseRoomObserver) {
        observer.onJoinRoomFailure(control.rteScene.getSceneId(), error)
    }
}
