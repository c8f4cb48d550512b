/*
 * Tells one room observer that joining failed. It reads the scene id from the control's rteScene
 * each time it is invoked rather than storing it.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.core.common.error.AgoraRteError

internal class JoinFailureBaseObserverNotifier (
    private val control: FcrBaseRoomControlImpl<*>,
    private val error: AgoraRteError
) : Function1<FcrBaseRoomObserver, Unit> {

    override fun invoke(observer: FcrBaseRoomObserver) {
        observer.onJoinRoomFailure(control.rteScene.getSceneId(), error)
    }
}
