package io.agora.agoracore.rte2.pub

import io.agora.agoracore.rte2.observer.AgoraRteSceneObserver
import io.agora.core.common.error.AgoraRteError

/**
 * Observer callback for a failed join, forwarding the error and scene ID to
 * [AgoraRteSceneObserver.onJoinSceneFailure].
 */
internal class JoinFailureNotifier(
    private val error: AgoraRteError,
    private val impl: AgoraRteSceneImpl,
) : (AgoraRteSceneObserver) -> Unit {
    override fun invoke(it: AgoraRteSceneObserver) {
        // The error is fixed at construction, but sceneId is read from impl each time an observer
        // is notified.
        it.onJoinSceneFailure(error, impl.getSceneId())
    }
}
