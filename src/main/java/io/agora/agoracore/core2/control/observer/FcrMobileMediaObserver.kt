/*
 * Base class with empty bodies for the device media callbacks: microphone, camera, screen-capture
 * and speaker states, input and output volume levels, camera position, and audio output route.
 * Subclasses override only what they use.
 */
package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.rte2.pub.bean.AgoraAudioOutputRouting
import io.agora.agoracore.rte2.pub.bean.AgoraRtcCameraPosition
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState

abstract class FcrMobileMediaObserver : IFcrMobileMediaObserver {

    override fun onMicrophoneStateUpdated(state: AgoraRteMediaSourceState) {
    }

    override fun onMicrophoneVolumeIndicationUpdated(volume: Int) {
    }

    override fun onCameraStateUpdated(state: AgoraRteMediaSourceState) {
    }

    override fun onScreenCaptureStateUpdated(state: AgoraRteMediaSourceState) {
    }

    override fun onSpeakerStateUpdated(state: AgoraRteMediaSourceState) {
    }

    override fun onOutputVolumeIndicationUpdated(volume: Int) {
    }

    override fun onCameraPositionUpdated(position: AgoraRtcCameraPosition) {
    }

    override fun onAudioRouteUpdated(state: AgoraAudioOutputRouting) {
    }
}
