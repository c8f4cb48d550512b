package io.agora.agoracore.rte2.pub

import io.agora.agoracore.rte2.observer.AgoraRteSceneObserver

/**
 * Observer callback for a successful join, forwarding the scene ID
 * to [AgoraRteSceneObserver.onJoinSceneSuccess].
 */
internal class JoinSuccessNotifier(
    private val impl: AgoraRteSceneImpl,
) : (AgoraRteSceneObserver) -> Unit {
    override fun invoke(it: AgoraRteSceneObserver) {
        // sceneId is read from impl when each observer is notified, not when the notifier is
        // built.
        it.onJoinSceneSuccess(impl.getSceneId())
    }
}
