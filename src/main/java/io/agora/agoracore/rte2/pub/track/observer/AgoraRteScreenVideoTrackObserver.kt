package io.agora.agoracore.rte2.pub.track.observer

import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState

/**
 * The events of the callback
 */
interface AgoraRteScreenVideoTrackObserver {

    /**
     *  Screen capture is started, stopped, or an error occurred.
     *
     * @param state The state of screen capture, see [AgoraRteMediaSourceState]
     */
    fun onScreenCaptureStateUpdated(sourceId: String, state: AgoraRteMediaSourceState)
}
