package io.agora.agoracore.rte2.pub.track.observer

import io.agora.agoracore.rte2.pub.bean.AgoraAudioOutputRouting

/**
 * The events of the callback
 */
interface AgoraRteMediaControlObserver {

    /**
     * The output volume indication changed.
     * @param volume The volume of the audio.
     */
    fun onOutputVolumeIndicationUpdated(volume: Int) {}

    /**
     * The audio route is updated
     */
    fun onAudioRouteUpdated(state: AgoraAudioOutputRouting) {}
}
