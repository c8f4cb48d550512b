/*
 * Reports a successful join of the given scene to one observer through the forEachObserver path.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver

internal class SceneJoinSuccessObserverNotifier(
    private val sceneId: String
) : Function1<FcrBaseRoomObserver, Unit> {

    override fun invoke(observer: FcrBaseRoomObserver) {
        observer.onJoinRoomSuccess(sceneId)
    }
}
