/*
 * Implements media control over an AbsAgoraRtcClient. Routing, speaker and volume calls go to the
 * client's RTC engine when one exists, and device lists come from the client's source manager.
 * Camera, microphone, screen and loopback tracks are created on first request and cached per
 * device id, so later lookups for the same id return the same instance. Routing and output volume
 * events from the client update the cached route and are passed on to this control's observers.
 * The client observer is added at construction and removed in release.
 */
package io.agora.agoracore.rte2.pub.track

import android.content.Context

import io.agora.agoracore.rte2.internal.api.AbsAgoraRtcClient
import io.agora.agoracore.rte2.internal.bean.AgoraRtcDeviceInfo
import io.agora.agoracore.rte2.observer.AgoraRtcClientObserver
import io.agora.agoracore.rte2.pub.bean.AgoraAudioOutputRouting
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioRouteMode
import io.agora.agoracore.rte2.pub.bean.AgoraRteEngineConfig
import io.agora.agoracore.rte2.pub.track.api.AbsCameraVideoTrack
import io.agora.agoracore.rte2.pub.track.api.AbsMicrophoneAudioTrack
import io.agora.agoracore.rte2.pub.track.api.AgoraRteLoopbackTrack
import io.agora.agoracore.rte2.pub.track.api.AgoraRteMediaControl
import io.agora.agoracore.rte2.pub.track.api.AgoraRteScreenTrack
import io.agora.agoracore.rte2.pub.track.api.AgoraRteVideoEffectEnhancer
import io.agora.agoracore.rte2.utils.AgoraAudioHelper
import io.agora.agoracore.rte2.utils.AgoraRteResult
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX

import java.util.HashMap

/**
 * Agora Rte 媒体控制实现
 */
class AgoraRteMediaControlImpl(
    var context: Context,
    var rtcClient: AbsAgoraRtcClient,
    var config: AgoraRteEngineConfig,
) : AgoraRteMediaControl() {

    private val TAG = "AgoraRteMediaControl"

    override fun setAudioRouteMode(mode: AgoraRteAudioRouteMode): AgoraRteError? {
        LogX.iAPICallParameters(TAG, "mode:$mode")
        // With no RTC engine the result passed to handleResult is -1 rather than an engine return
        // code. The other engine-backed setters below use the same fallback.
        val result =
            rtcClient.getRtcEngine()?.setRouteInCommunicationMode(mode.value)
                ?: -1
        return AgoraRteResult.handleResult(result)
    }

    override fun setEnableSpeaker(enable: Boolean): AgoraRteError? {
        LogX.iAPICallParameters(TAG, "enable:$enable")
        val result =
            rtcClient.getRtcEngine()?.setEnableSpeakerphone(enable)
                ?: -1
        return AgoraRteResult.handleResult(result)
    }

    override val isSpeakerEnabled: Boolean get() {
        // Reads false when there is no RTC engine, whatever was set before.
        return rtcClient.getRtcEngine()?.isSpeakerphoneEnabled ?: false
    }

    override val cameraVideoTrack: AbsCameraVideoTrack get() {
        // Uses the first entry of the source manager's camera list, so an empty list makes this
        // getter throw IndexOutOfBoundsException.
        return getCameraVideoTrack(cameraList[0].deviceId)
    }

    /**
     * Entries are only ever added here, so a cached track lives as long as this control.
     */
    private val cameraVideoTrackMap = HashMap<String, AbsCameraVideoTrack>()
    override fun getCameraVideoTrack(deviceId: String): AbsCameraVideoTrack {
        // The first call for an id builds the track and stores it, and later calls for that id
        // return that same object.
        var track = cameraVideoTrackMap[deviceId]
        if (track == null) {
            track = AgoraRteCameraTrack(deviceId, rtcClient, config)
            cameraVideoTrackMap[deviceId] = track
        }
        return track
    }

    override val microphoneAudioTrack: AbsMicrophoneAudioTrack get() {
        // Same rule as cameraVideoTrack: this takes the first microphone and throws on an empty
        // list.
        return getMicrophoneAudioTrack(micList[0].deviceId)
    }

    private val microphoneAudioTrackMap = HashMap<String, AbsMicrophoneAudioTrack>()
    override fun getMicrophoneAudioTrack(deviceId: String): AbsMicrophoneAudioTrack {
        var track = microphoneAudioTrackMap[deviceId]
        if (track == null) {
            track = AgoraRteMicrophoneTrack(deviceId, rtcClient, config)
            microphoneAudioTrackMap[deviceId] = track
        }
        return track
    }

    override val screenTrack: AgoraRteScreenTrack get() {
        // Keyed by the single device id the source manager reports for the screen.
        return getScreenTrack(screenInfo.deviceId)
    }

    private val screenShareTrackMap = HashMap<String, AgoraRteScreenTrack>()
    override fun getScreenTrack(deviceId: String): AgoraRteScreenTrack {
        var track = screenShareTrackMap[deviceId]
        if (track == null) {
            // The device id serves only as the cache key, because the screen track is built from
            // the client alone.
            track = AgoraRteScreenTrackImpl(rtcClient)
            screenShareTrackMap[deviceId] = track
        }
        return track
    }

    private var videoEffectEnhancerX: AgoraRteVideoEffectEnhancer? = null
    override val videoEffectEnhancer: AgoraRteVideoEffectEnhancer get() {
        // Created on first access and reused afterwards.
        if (videoEffectEnhancerX == null) {
            videoEffectEnhancerX = AgoraRteVideoEffectEnhancerImpl(rtcClient)
        }
        return videoEffectEnhancerX!!
    }

    override val cameraList: List<AgoraRtcDeviceInfo> get() {
        return rtcClient.sourceManager.getCameraList()
    }

    override val micList: List<AgoraRtcDeviceInfo> get() {
        return rtcClient.sourceManager.getMicList()
    }

    override val screenInfo: AgoraRtcDeviceInfo get() {
        return rtcClient.sourceManager.getScreenInfo()
    }

    override val loopbackInfo: AgoraRtcDeviceInfo get() {
        return rtcClient.sourceManager.getLoopbackInfo()
    }

    override fun adjustPlaybackAudioVolume(volume: Int): AgoraRteError? {
        val result = rtcClient.getRtcEngine()?.adjustPlaybackSignalVolume(volume)
                ?: -1
        return AgoraRteResult.handleResult(result)
    }

    override fun enableAudioVolumeIndication(interval: Int, smooth: Int) {
        // The third argument is fixed to false. Nothing is returned, so a missing engine or a
        // failed call goes unreported.
        rtcClient.getRtcEngine()?.enableAudioVolumeIndication(interval, smooth, false)
    }

    override fun adjustOutputVolume(volume: Int): AgoraRteError? {
        // Goes through the client itself rather than its RTC engine, so the -1 fallback used above
        // does not apply.
        val result = rtcClient.adjustOutputVolume(volume)
        return AgoraRteResult.handleResult(result)
    }

    private var audioOutputRoutingX: AgoraAudioOutputRouting? = null

    override val audioOutputRouting: AgoraAudioOutputRouting get() {
        // The headset check runs only while nothing is cached. After that, the value changes only
        // through onAudioOutputRoutingUpdated.
        if (audioOutputRoutingX == null) {
            audioOutputRoutingX = if (AgoraAudioHelper.isHeadsetConnected(context)) {
                AgoraAudioOutputRouting.HEADSET
            } else {
                AgoraAudioOutputRouting.SPEAKER
            }
        }
        return audioOutputRoutingX!!
    }

    private val clientObserver = object : AgoraRtcClientObserver {

        override fun onAudioOutputRoutingUpdated(state: AgoraAudioOutputRouting) {
            super.onAudioOutputRoutingUpdated(state)
            // The cache is updated before observers are notified, so an observer that reads
            // audioOutputRouting inside the callback sees the new state.
            audioOutputRoutingX = state
            forEachObserver {
                it.onAudioRouteUpdated(state)
            }
        }

        override fun onOutputVolumeIndicationUpdated(volume: Int) {
            super.onOutputVolumeIndicationUpdated(volume)
            forEachObserver {
                it.onOutputVolumeIndicationUpdated(volume)
            }
        }

    }

    // Registered after clientObserver is initialized
    init {
        rtcClient.addObserver(clientObserver)
    }

    // =======================================
    // Loopback

    override val loopbackTrack: AgoraRteLoopbackTrack get() {
        return getLoopbackTrack(loopbackInfo.deviceId)
    }

    private val loopbackTrackMao = HashMap<String, AgoraRteLoopbackTrack>()
    override fun getLoopbackTrack(deviceId: String): AgoraRteLoopbackTrack {
        var track = loopbackTrackMao[deviceId]
        if (track == null) {
            // As with the screen track, the id only keys the cache and the track gets just the
            // client.
            track = AgoraRteLoopbackTrackImpl(rtcClient)
            loopbackTrackMao[deviceId] = track
        }
        return track
    }

    override fun release() {
        super.release()
        // Detaches from the client after the base release. Cached tracks and their own observers
        // are not released here.
        rtcClient.removeObserver(clientObserver)
    }
}
