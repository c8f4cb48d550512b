package io.agora.agoracore.rte2.pub.track.observer

import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState

/**
 * The events of the callback
 */
interface AgoraRteLoopbackTrackObserver {

    /**
     * The state of loopback recording is changed
     *
     * @param state The state of loopback recording
     */
    fun onLoopbackRecordingStateUpdated(deviceId: String, state: AgoraRteMediaSourceState)
}
