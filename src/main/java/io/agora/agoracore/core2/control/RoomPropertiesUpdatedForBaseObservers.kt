/*
 * Holds a scene id and a properties-updated event. When applied to a base room observer, it passes
 * both to that observer's update callback.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesUpdatedEvent

internal class RoomPropertiesUpdatedForBaseObservers(
    private val sceneId: String,
    private val event: AgoraRteScenePropertiesUpdatedEvent
) : (FcrBaseRoomObserver) -> Unit {

    override fun invoke(it: FcrBaseRoomObserver) {
        it.onRoomPropertiesUpdated(sceneId, event)
    }

}
