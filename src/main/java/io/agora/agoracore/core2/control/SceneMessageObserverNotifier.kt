/*
 * Hands one received room message and its scene id to a single observer's onRoomMessageReceived,
 * forwarding the message object unchanged.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage

internal class SceneMessageObserverNotifier(
    private val sceneId: String,
    private val message: AgoraRteMessage
) : Function1<FcrBaseRoomObserver, Unit> {

    override fun invoke(observer: FcrBaseRoomObserver) {
        observer.onRoomMessageReceived(sceneId, message)
    }
}
