/*
 * Exposes loopback audio recording as a track, delegating start, stop and state queries to the RTC
 * client's source manager. An observer registered at construction relays every loopback recording
 * state update to this track's observers until release unregisters it.
 */
package io.agora.agoracore.rte2.pub.track

import io.agora.agoracore.rte2.internal.api.AbsAgoraRtcClient
import io.agora.agoracore.rte2.internal.client.AgoraRtcSourceManagerObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.track.api.AgoraRteLoopbackTrack
import io.agora.agoracore.rte2.utils.AgoraRteResult
import io.agora.core.common.error.AgoraRteError

class AgoraRteLoopbackTrackImpl(var rtcClient: AbsAgoraRtcClient) :
    AgoraRteLoopbackTrack() {
    companion object {
        private const val TAG = "AgoraRteLoopbackTrack"
    }

    /**
     * No device filter is applied here; every loopback update is passed on with the device id it
     * arrived with.
     */
    private val loopbackStateObserver = object : AgoraRtcSourceManagerObserver {
        override fun onLoopbackRecordingStateUpdated(
            deviceId: String,
            state: AgoraRteMediaSourceState
        ) {
            forEachObserver {
                it.onLoopbackRecordingStateUpdated(deviceId, state)
            }
        }
    }

    init {
        rtcClient.sourceManager.addObserver(loopbackStateObserver)
    }

    /**
     * Looked up on each access rather than cached, so state, start and stop each use whichever
     * loopback device the source manager reports at that moment.
     */
    override val deviceId: String get() {
        return rtcClient.sourceManager.getLoopbackInfo().deviceId
    }

    override val state: AgoraRteMediaSourceState get() {
        return rtcClient.sourceManager.getLoopbackRecordingState(deviceId)
    }

    override val audioSourceType: AgoraRteAudioSourceType get() {
        return AgoraRteAudioSourceType.LOOPBACK
    }

    override fun start(): AgoraRteError? {
        val result = rtcClient.sourceManager.startLoopbackRecording(deviceId)
        return AgoraRteResult.handleResult(result)
    }

    override fun stop(): AgoraRteError? {
        val result = rtcClient.sourceManager.stopLoopbackRecording(deviceId)
        return AgoraRteResult.handleResult(result)
    }

    override fun release() {
        // Base cleanup runs before the observer is removed, after which loopback updates no longer
        // reach this track's observers.
        super.release()
        rtcClient.sourceManager.removeObserver(loopbackStateObserver)
    }
}
