/*
 * Wraps one cloud recording state change as a function object that, given a base room observer,
 * reports the scene id and recording state to it.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.bean.FcrRecordingState
import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver

internal class CloudRecordingStateForBaseObservers(
    private val sceneId: String,
    private val recordState: FcrRecordingState
) : (FcrBaseRoomObserver) -> Unit {

    override fun invoke(it: FcrBaseRoomObserver) {
        it.onCloudRecordingStateUpdated(sceneId, recordState)
    }

}
