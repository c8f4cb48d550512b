package io.agora.agoracore.rte2.pub.track.observer

import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState

/**
 * The events of the callback
 */
interface AgoraRteCameraTrackObserver {

    /**
     * The state of local camera is changed
     *
     * @param state The state of local camera
     */
    fun onCameraStateUpdated(deviceId: String, state: AgoraRteMediaSourceState)
}
