/*
 * RTC client-wide audio events; every method has an empty default, so implementers override only
 * what they need.
 */
package io.agora.agoracore.rte2.observer

import io.agora.agoracore.rte2.pub.bean.AgoraAudioOutputRouting

interface AgoraRtcClientObserver {
    fun onOutputVolumeIndicationUpdated(volume: Int) {}
    fun onAudioOutputRoutingUpdated(state: AgoraAudioOutputRouting) {}
    /**
     * Reports both a state and an error code.
     */
    fun onAudioMixingStateChanged(state: Int, errorCode: Int) {}
    fun onAudioMixingFinished() {}
}
