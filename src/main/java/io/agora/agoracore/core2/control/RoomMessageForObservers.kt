/*
 * A function object bound to one scene id and one message; each invoke hands both to the given
 * observer's onRoomMessageReceived, so one instance can be applied across an observer list.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage

/**
 * Adapts a received room message into a call on each room observer it is applied to.
 */
internal class RoomMessageForObservers(
    private val sceneId: String,
    private val message: AgoraRteMessage
) : (FcrBaseRoomObserver) -> Unit {
    override fun invoke(it: FcrBaseRoomObserver) {
        it.onRoomMessageReceived(sceneId, message)
    }
}
