/*
 * Holds a scene id and a properties-deleted event. When applied to a base room observer, it passes
 * both to that observer's deletion callback.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesDeletedEvent

internal class RoomPropertiesDeletedForBaseObservers(
    private val sceneId: String,
    private val event: AgoraRteScenePropertiesDeletedEvent
) : (FcrBaseRoomObserver) -> Unit {
    override fun invoke(it: FcrBaseRoomObserver) {
        it.onRoomPropertiesDeleted(sceneId, event)
    }
}
