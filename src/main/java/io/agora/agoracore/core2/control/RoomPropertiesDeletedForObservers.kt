/*
 * Holds a scene id and a properties-deleted event and passes them to an observer's deletion
 * callback when it is invoked for that observer.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesDeletedEvent

internal class RoomPropertiesDeletedForObservers(
    private val sceneId: String,
    private val event: AgoraRteScenePropertiesDeletedEvent
) : (FcrBaseRoomObserver) -> Unit {
    override fun invoke(it: FcrBaseRoomObserver) {
        it.onRoomPropertiesDeleted(sceneId, event)
    }
}
