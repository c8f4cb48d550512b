/*
 * A task that sends one room properties update to a room control's observers, regular ones first
 * and base ones second, each through its own adapter. The same event object goes to both sets.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesUpdatedEvent

internal class RoomPropertiesUpdatedTask(
    private val roomControl: FcrBaseRoomControlImpl<*>,
    private val sceneId: String,
    private val event: AgoraRteScenePropertiesUpdatedEvent
) : () -> Unit {

    override fun invoke() {
        roomControl.forEachObserver(
            RoomPropertiesUpdatedForObservers(
                sceneId, event))
        roomControl.baseForEachObserver(
            RoomPropertiesUpdatedForBaseObservers(
                sceneId, event))
    }
}
