/*
 * Defines the callbacks a source manager sends to its observers. Every method has an empty default
 * body, so an implementer overrides only the events it cares about.
 */
package io.agora.agoracore.rte2.internal.client

import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteScreenCaptureType

interface AgoraRtcSourceManagerObserver {
    fun onLocalCameraVideoStateUpdated(state: Int, error: Int) {

    }
    fun onLocalMicrophoneAudioStateUpdated(state: Int, error: Int) {

    }

    fun onMicrophoneVolumeIndicationUpdated(volume: Int, totalVolume: Int) {

    }

    fun onMicrophoneStateUpdated(deviceId: String, state: AgoraRteMediaSourceState) {

    }

    fun onCameraStateUpdated(deviceId: String, state: AgoraRteMediaSourceState) {

    }

    /**
     * AgoraRtcSourceManagerImpl calls this from startScreenCapture, startLoopbackRecording and
     * stopLoopbackRecording, passing a sourceId or deviceId first.
     */
    fun onLoopbackRecordingStateUpdated(deviceId: String, state: AgoraRteMediaSourceState) {

    }


    fun onScreenCaptureStateUpdated(sourceId: String, type: AgoraRteScreenCaptureType, state: AgoraRteMediaSourceState){

    }
}
