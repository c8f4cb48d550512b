/*
 * Represents one microphone, identified by device id. Open, close and state queries for that id go
 * to the client's source manager, while raw audio data config and observers go to the client
 * itself. A source manager observer is registered at construction and relays microphone state and
 * volume events to this track's observers, labelled with this track's id. release removes that
 * observer.
 */
package io.agora.agoracore.rte2.pub.track

import io.agora.agoracore.rte2.internal.api.AbsAgoraRtcClient
import io.agora.agoracore.rte2.internal.client.AgoraRtcSourceManagerObserver
import io.agora.agoracore.rte2.observer.AgoraRteMediaRawDataObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioRawDataConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteEngineConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.track.api.AbsMicrophoneAudioTrack
import io.agora.agoracore.rte2.utils.AgoraRteResult
import io.agora.core.common.error.AgoraRteError

/**
 * Agora Rte 麦克风 轨道实现类
 * - 这个类通过音频设备id,管理麦克风轨道状态
 */
class AgoraRteMicrophoneTrack(
    var deviceIdX: String,
    var rtcClient: AbsAgoraRtcClient,
    var config: AgoraRteEngineConfig,
) : AbsMicrophoneAudioTrack() {

    override val deviceId: String get() {
        return deviceIdX
    }

    override val state: AgoraRteMediaSourceState get() {
        // A device for which the source manager holds no state reads as CLOSE.
        return rtcClient.sourceManager.getMicrophoneState(deviceId)
            ?: AgoraRteMediaSourceState.CLOSE
    }

    override val audioSourceType: AgoraRteAudioSourceType get() {
        return AgoraRteAudioSourceType.MIC
    }

    override fun start(): AgoraRteError? {
        val result = rtcClient.sourceManager.openMicrophone(deviceId)
        return AgoraRteResult.handleResult(result)
    }

    override fun stop(): AgoraRteError? {
        val result = rtcClient.sourceManager.closeMicrophone(deviceId)
        return AgoraRteResult.handleResult(result)
    }

    /**
     * Config and observers are set on the client without a device id, so they are shared by every
     * microphone track on that client.
     */
    override fun setAudioRawDataConfig(config: AgoraRteAudioRawDataConfig) {
        rtcClient.setAudioRawDataConfig(config)
    }

    override fun addAudioRawDataObserver(observer: AgoraRteMediaRawDataObserver) {
        rtcClient.addAudioRawDataObserver(observer)
    }

    override fun removeAudioRawDataObserver(observer: AgoraRteMediaRawDataObserver) {
        rtcClient.removeAudioRawDataObserver(observer)
    }

    val observer = object : AgoraRtcSourceManagerObserver {

        override fun onMicrophoneStateUpdated(deviceId: String, state: AgoraRteMediaSourceState) {
            super.onMicrophoneStateUpdated(deviceId, state)
            forEachObserver {
                // The event's deviceId is not compared with this track's id. Each state event is
                // forwarded under this track's own deviceIdX.
                it.onMicStateUpdated(this@AgoraRteMicrophoneTrack.deviceIdX, state)
            }
        }

        override fun onMicrophoneVolumeIndicationUpdated(volume: Int, totalVolume: Int) {
            super.onMicrophoneVolumeIndicationUpdated(volume, totalVolume)
            forEachObserver {
                // Volume events carry no device id and are reported under this track's id.
                it.onAudioVolumeIndicationUpdated(this@AgoraRteMicrophoneTrack.deviceIdX, volume, totalVolume)
            }
        }
    }

    // Registered after observer is initialized
    init {
        rtcClient.sourceManager.addObserver(observer)
    }

    override fun release() {
        super.release()
        // Only the relay of events stops here. The microphone's open or closed state in the source
        // manager is left unchanged.
        rtcClient.sourceManager.removeObserver(observer)
    }

}
