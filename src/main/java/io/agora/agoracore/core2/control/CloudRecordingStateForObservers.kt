/*
 * Carries a scene id and recording state and, when applied to an observer, passes both to its
 * cloud recording update callback.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.bean.FcrRecordingState
import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver

internal class CloudRecordingStateForObservers(
    private val sceneId: String,
    private val recordState: FcrRecordingState
) : (FcrBaseRoomObserver) -> Unit {

    override fun invoke(it: FcrBaseRoomObserver) {
        it.onCloudRecordingStateUpdated(sceneId, recordState)
    }

}
