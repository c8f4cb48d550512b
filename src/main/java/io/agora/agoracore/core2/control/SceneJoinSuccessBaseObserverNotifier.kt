/*
 * Reports a successful join of the given scene to one observer through the baseForEachObserver
 * path.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver

internal class SceneJoinSuccessBaseObserverNotifier(
    private val sceneId: String
) : Function1<FcrBaseRoomObserver, Unit> {

    override fun invoke(observer: FcrBaseRoomObserver) {
        observer.onJoinRoomSuccess(sceneId)
    }
}
