/*
 * Holds a scene id and a properties-updated event and passes them to an observer's properties
 * update callback when it is invoked for that observer.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesUpdatedEvent

internal class RoomPropertiesUpdatedForObservers(
    private val sceneId: String,
    private val event: AgoraRteScenePropertiesUpdatedEvent
) : (FcrBaseRoomObserver) -> Unit {

    override fun invoke(it: FcrBaseRoomObserver) {
        it.onRoomPropertiesUpdated(sceneId, event)
    }

}
