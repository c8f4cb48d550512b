/*
 * Overrides each device state callback of FcrMobileMediaObserver with a single info-level LogX
 * line under its own tag and does nothing else; any callback it does not override keeps the
 * parent's behaviour.
 */
package io.agora.agoracore.core2.control.observer.log

import io.agora.agoracore.core2.control.observer.FcrMobileMediaObserver
import io.agora.agoracore.rte2.pub.bean.AgoraAudioOutputRouting
import io.agora.agoracore.rte2.pub.bean.AgoraRtcCameraPosition
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.core.common.log.LogX

/**
 * Only logs the device callbacks. Volume indications arrive many times a second and are not
 * logged.
 */
internal class FcrLogMobileMediaObserver : FcrMobileMediaObserver() {

    /**
     * A tag of its own, separate from the room observers' TAG, so device lines can be filtered
     * apart.
     */
    val TAG = "FcrMobileMediaObserver"

    override fun onAudioRouteUpdated(state: AgoraAudioOutputRouting) {
        LogX.i(TAG, "onAudioRouteUpdated: state=$state")
    }

    /**
     * All the source callbacks below share one state type, so their lines differ only in the
     * callback name.
     */
    override fun onMicrophoneStateUpdated(state: AgoraRteMediaSourceState) {
        LogX.i(TAG, "onMicrophoneStateUpdated: state=$state")
    }

    override fun onCameraStateUpdated(state: AgoraRteMediaSourceState) {
        LogX.i(TAG, "onCameraStateUpdated: state=$state")
    }

    override fun onScreenCaptureStateUpdated(state: AgoraRteMediaSourceState) {
        LogX.i(TAG, "onScreenCaptureStateUpdated: state=$state")
    }

    override fun onLoopbackStateUpdated(state: AgoraRteMediaSourceState) {
        LogX.i(TAG, "onLoopbackStateUpdated: state=$state")
    }

    override fun onSpeakerStateUpdated(state: AgoraRteMediaSourceState) {
        LogX.i(TAG, "onSpeakerStateUpdated: state=$state")
    }

    /**
     * Camera position comes in its own type, not as a media source state.
     */
    override fun onCameraPositionUpdated(position: AgoraRtcCameraPosition) {
        LogX.i(TAG, "onCameraPositionUpdated: position=$position")
    }
}
