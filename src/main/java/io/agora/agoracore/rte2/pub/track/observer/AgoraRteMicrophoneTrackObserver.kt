package io.agora.agoracore.rte2.pub.track.observer

import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState

/**
 * The events of the callback
 */
interface AgoraRteMicrophoneTrackObserver {

    /**
     * The audio volume indication changed.
     *
     * @param deviceId The id of the microphone device.
     * @param volume The volume of the audio.
     * @param totalVolume The total volume.
     */
    fun onAudioVolumeIndicationUpdated(deviceId: String, volume: Int, totalVolume: Int) {}

    /**
     * The state of local mic is changed
     *
     * @param state The state of local mic
     */
    fun onMicStateUpdated(deviceId: String, state: AgoraRteMediaSourceState) {}
}
