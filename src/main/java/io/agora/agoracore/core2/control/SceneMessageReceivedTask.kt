/*
 * A task that sends a received scene message to the room control's regular observers and then to
 * its base observers. Each set gets its own adapter object carrying the scene id and the message.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage

internal class SceneMessageReceivedTask(
    private val roomControl: FcrBaseRoomControlImpl<*>,
    private val sceneId: String,
    private val message: AgoraRteMessage
) : () -> Unit {
    override fun invoke() {
        roomControl.forEachObserver(RoomMessageForObservers(sceneId, message))
        roomControl.baseForEachObserver(RoomMessageForBaseObservers(sceneId, message))
    }

}
