/*
 * Adapts one RTE media control to the mobile media API. At construction it takes the first camera
 * and microphone from the device lists and resolves the camera, microphone, screen and loopback
 * tracks once; init then attaches listeners to these tracks and to the media control. Track and
 * route events are passed on to this control's observers through the inherited forEachObserver,
 * while recorded microphone audio goes to a separate raw-data observer list. Device calls switch
 * on FcrDeviceType to reach the matching track. The speaker has no track, so opening and closing
 * it set playback volume to 100 or 0 and keep the resulting state in a local field. release()
 * detaches the listeners that init attached.
 */
package io.agora.agoracore.core2.control

import android.content.Context
import android.media.AudioManager
import android.view.View

import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.agoracore.core2.control.api.FcrMobileMediaControl
import io.agora.agoracore.core2.control.observer.FcrMobileRecordAudioRawDataObserver
import io.agora.agoracore.core2.control.observer.log.FcrLogMobileMediaObserver
import io.agora.agoracore.rte2.internal.bean.AgoraRtcDeviceInfo
import io.agora.agoracore.rte2.internal.bean.AgoraRteAudioRawData
import io.agora.agoracore.rte2.internal.helper.AgoraRteDeviceHelper
import io.agora.agoracore.rte2.observer.AgoraRteMediaRawDataSimpleObserver
import io.agora.agoracore.rte2.pub.bean.AgoraAudioOutputRouting
import io.agora.agoracore.rte2.pub.bean.AgoraRtcCameraPosition
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioRouteMode
import io.agora.agoracore.rte2.pub.bean.AgoraRteCapability
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteScreenCaptureType
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoRenderConfig
import io.agora.agoracore.rte2.pub.track.api.AgoraRteMediaControl
import io.agora.agoracore.rte2.pub.track.api.AgoraRteVideoEffectEnhancer
import io.agora.agoracore.rte2.pub.track.bean.AgoraRteScreenCaptureParams
import io.agora.agoracore.rte2.pub.track.observer.AgoraRteCameraTrackObserver
import io.agora.agoracore.rte2.pub.track.observer.AgoraRteLoopbackTrackObserver
import io.agora.agoracore.rte2.pub.track.observer.AgoraRteMediaControlObserver
import io.agora.agoracore.rte2.pub.track.observer.AgoraRteMicrophoneTrackObserver
import io.agora.agoracore.rte2.pub.track.observer.AgoraRteScreenVideoTrackObserver
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX

import java.util.concurrent.CopyOnWriteArrayList

/**
 * mediaControl must list at least one camera and one microphone at construction, because the
 * fields below read index 0 of each list and would throw IndexOutOfBoundsException on an empty
 * list.
 */
class FcrMobileMediaControlImpl(var mediaControl: AgoraRteMediaControl) :
    FcrMobileMediaControl() {
    /**
     * Log tag passed to the LogX calls below.
     */
    val TAG = "FcrMobileMediaControlImpl"

    /**
     * Camera info
     */
    private val camera = mediaControl.cameraList[0]

    /**
     * Mic info
     */
    private val mic = mediaControl.micList[0]

    /**
     * Camera track interface
     */
    private val cameraTrack = mediaControl.getCameraVideoTrack(camera.deviceId)

    /**
     * Mic track interface
     */
    private val micTrack = mediaControl.getMicrophoneAudioTrack(mic.deviceId)

    /**
     * Screen share info
     */
    private val screenInfo = mediaControl.screenInfo

    /**
     * internal audio capture info
     */
    private val loopbackInfo = mediaControl.loopbackInfo

    /**
     * Screen share track interface
     */
    private val screenVideoTrack = mediaControl.getScreenTrack(screenInfo.deviceId)
    /**
     * Held for the object's lifetime, like the other tracks, so startLoopbackRecording,
     * stopLoopbackRecording and loopbackTrackObserver all act on this same track.
     */
    private val loopbackTrack = mediaControl.getLoopbackTrack(loopbackInfo.deviceId)
    /**
     * Raw audio callbacks iterate over a snapshot of this list, so observers can be added or
     * removed from another thread, or from inside a callback, without a
     * ConcurrentModificationException. Each add or remove copies the array, which suits rare
     * registration and frequent iteration.
     */
    private val rawDataList = CopyOnWriteArrayList<FcrMobileRecordAudioRawDataObserver>()

    /**
     * Only one camera track is observed, so the deviceId is dropped and only the state is
     * forwarded.
     */
    private val cameraTrackObserver = object : AgoraRteCameraTrackObserver {
        override fun onCameraStateUpdated(deviceId: String, state: AgoraRteMediaSourceState) {
            forEachObserver {
                it.onCameraStateUpdated(state)
            }
        }
    }

    /**
     * Recorded microphone frames go only to rawDataList, not to the general observers. The super
     * call runs before the fan-out.
     */
    private val rawDataSimpleObserver = object : AgoraRteMediaRawDataSimpleObserver() {
        override fun onAudioRawDataRecorded(data: AgoraRteAudioRawData) {
            super.onAudioRawDataRecorded(data)
            rawDataList.forEach { it.onAudioRawDataRecorded(data) }
        }
    }

    private val microphoneTrackObserver = object : AgoraRteMicrophoneTrackObserver {
        override fun onMicStateUpdated(deviceId: String, state: AgoraRteMediaSourceState) {
            forEachObserver { it.onMicrophoneStateUpdated(state) }
        }

        // totalVolume is dropped; observers receive only this microphone's own volume.
        override fun onAudioVolumeIndicationUpdated(
            deviceId: String,
            volume: Int,
            totalVolume: Int
        ) {
            forEachObserver { it.onMicrophoneVolumeIndicationUpdated(volume) }
        }
    }

    private val loopbackTrackObserver = object : AgoraRteLoopbackTrackObserver {
        override fun onLoopbackRecordingStateUpdated(
            deviceId: String,
            state: AgoraRteMediaSourceState
        ) {
            forEachObserver { it.onLoopbackStateUpdated(state) }
        }
    }

    /**
     * The sourceId is ignored because only the single screen track built at construction is
     * observed.
     */
    private val screenVideoTrackObserver = object : AgoraRteScreenVideoTrackObserver {
        override fun onScreenCaptureStateUpdated(sourceId: String, state: AgoraRteMediaSourceState) {
            forEachObserver { it.onScreenCaptureStateUpdated(state) }
        }
    }

    /**
     * Reports events from the media control as a whole, such as output route and output volume,
     * which belong to no single track.
     */
    private val mediaObserver = object : AgoraRteMediaControlObserver {
        override fun onAudioRouteUpdated(state: AgoraAudioOutputRouting) {
            forEachObserver { it.onAudioRouteUpdated(state) }
        }

        override fun onOutputVolumeIndicationUpdated(volume: Int) {
            forEachObserver { it.onOutputVolumeIndicationUpdated(volume) }
        }
    }

    /**
     * Registered in init like any external observer, so it receives the same forwarded events.
     * release() removes it.
     */
    private val logObserver = FcrLogMobileMediaObserver()

    /**
     * speaker open state
     */
    private var speakerState: AgoraRteMediaSourceState = AgoraRteMediaSourceState.OPEN

    /**
     * Property initializers run top to bottom before this block, so every track already exists
     * when its listener is attached here.
     */
    init {
        cameraTrack.addObserver(cameraTrackObserver)
        micTrack.addAudioRawDataObserver(rawDataSimpleObserver)
        micTrack.addObserver(microphoneTrackObserver)
        loopbackTrack.addObserver(loopbackTrackObserver)
        screenVideoTrack.addObserver(screenVideoTrackObserver)
        mediaControl.addObserver(mediaObserver)

        addObserver(logObserver)
    }

    override fun startCameraTest(): AgoraRteError? {
        LogX.iAPICallMessage(TAG, "startCameraTest")
        return cameraTrack.startTest()
    }

    override fun stopCameraTest(): AgoraRteError? {
        LogX.iAPICallMessage(TAG, "stopCameraTest")
        return cameraTrack.stopTest()
    }

    override fun openDevice(device: FcrDeviceType): AgoraRteError? {
        LogX.iAPICallParameters(TAG, "device:$device")
        // For CAMERA and MICROPHONE the track's start result is returned directly. Their state is
        // later read back from the track itself in getDeviceState.
        return when (device) {
            FcrDeviceType.CAMERA -> cameraTrack.start()
            FcrDeviceType.MICROPHONE -> micTrack.start()
            FcrDeviceType.SPEAKER -> {
                // An open speaker means playback volume 100. On success the local state becomes
                // OPEN and observers are notified. On failure the state becomes ERROR, no event is
                // sent and the error is returned. So after a failed open, getDeviceState(SPEAKER)
                // reports ERROR until a later open or close succeeds.
                val error = mediaControl.adjustPlaybackAudioVolume(100)
                if (error == null) {
                    speakerState = AgoraRteMediaSourceState.OPEN
                    forEachObserver { it.onSpeakerStateUpdated(AgoraRteMediaSourceState.OPEN) }
                } else {
                    speakerState = AgoraRteMediaSourceState.ERROR
                }
                error
            }
        }
    }

    override fun closeDevice(device: FcrDeviceType): AgoraRteError? {
        LogX.iAPICallParameters(TAG, "device:$device")
        return when (device) {
            FcrDeviceType.CAMERA -> cameraTrack.stop()
            FcrDeviceType.MICROPHONE -> micTrack.stop()
            FcrDeviceType.SPEAKER -> {
                // Mirrors the open path: volume 0 gives CLOSE with an event on success, or ERROR
                // with no event on failure.
                val error = mediaControl.adjustPlaybackAudioVolume(0)
                if (error == null) {
                    speakerState = AgoraRteMediaSourceState.CLOSE
                    forEachObserver { it.onSpeakerStateUpdated(AgoraRteMediaSourceState.CLOSE) }
                } else {
                    speakerState = AgoraRteMediaSourceState.ERROR
                }
                error
            }
        }
    }

    override fun getDeviceId(device: FcrDeviceType): String = when (device) {
        FcrDeviceType.CAMERA -> cameraTrack.deviceId
        FcrDeviceType.MICROPHONE -> micTrack.deviceId
        // The speaker is not in any device list, so a fixed helper constant serves as its id.
        FcrDeviceType.SPEAKER -> AgoraRteDeviceHelper.SYSTEM_ID_SPEAKER
    }

    override fun getDeviceState(device: FcrDeviceType): AgoraRteMediaSourceState = when (device) {
        FcrDeviceType.CAMERA -> cameraTrack.state
        FcrDeviceType.MICROPHONE -> micTrack.state
        // This comes from the local field, which starts as OPEN before any call. Only the SPEAKER
        // branches of openDevice and closeDevice change it; enableSpeaker and adjustOutputVolume
        // do not.
        FcrDeviceType.SPEAKER -> speakerState
    }

    override fun switchCamera(): AgoraRteError? {
        LogX.iAPICallMessage(TAG, "switchPosition")
        val error = cameraTrack.switchPosition()
        if (error == null) {
            // The position is read after a successful switch, so observers get the new position. A
            // failed switch sends no event.
            forEachObserver { it.onCameraPositionUpdated(getCameraPosition()) }
        }
        return error
    }

    override fun getCameraPosition(): AgoraRtcCameraPosition {
        LogX.iAPIReturn(TAG, "cameraPosition:${cameraTrack.position}")
        return cameraTrack.position
    }

    override fun startCameraPreview(
        videoView: View,
        config: AgoraRteVideoRenderConfig?
    ): AgoraRteError? {
        LogX.iAPIReturn(TAG, "startCameraPreview videoView：${videoView.hashCode()}")
        // A null config is replaced by a default AgoraRteVideoRenderConfig before the preview
        // starts.
        cameraTrack.startPreview(videoView, config ?: AgoraRteVideoRenderConfig())
        return null
    }

    override fun stopCameraPreview(videoView: View): AgoraRteError? {
        LogX.iAPICallMessage(TAG, "stopCameraPreview videoView=${videoView.hashCode()}")
        return cameraTrack.stopPreview(videoView)
    }

    override fun stopCameraPreviewOnAllCanvas(): AgoraRteError? {
        LogX.iAPICallMessage(TAG, "stopCameraPreviewOnAllCanvas")
        // Uses the device id of the first camera captured at construction.
        return cameraTrack.stopPreviewOnAllCanvas(camera.deviceId)
    }

    override fun setAudioRouteMode(mode: AgoraRteAudioRouteMode): AgoraRteError? {
        return mediaControl.setAudioRouteMode(mode)
    }

    override fun adjustOutputVolume(volume: Int): AgoraRteError? {
        return mediaControl.adjustOutputVolume(volume)
    }

    override fun getAudioOutputRouting(): AgoraAudioOutputRouting {
        return mediaControl.audioOutputRouting
    }

    /**
     * This goes to the media control's own speaker setting and is separate from the speakerState
     * kept by openDevice and closeDevice.
     */
    override fun enableSpeaker(enable: Boolean): AgoraRteError? {
        return mediaControl.setEnableSpeaker(enable)
    }

    override fun isSpeakerEnabled(): Boolean {
        return mediaControl.isSpeakerEnabled
    }

    override fun getCameraInfo(): AgoraRtcDeviceInfo {
        return camera
    }

    override fun getMicInfo(): AgoraRtcDeviceInfo {
        return mic
    }

    override fun getCameraList(): List<AgoraRtcDeviceInfo> {
        return mediaControl.cameraList
    }

    override fun getMicList(): List<AgoraRtcDeviceInfo> {
        return mediaControl.micList
    }

    override fun getVideoEffectEnhancer(): AgoraRteVideoEffectEnhancer {
        return mediaControl.videoEffectEnhancer
    }

    override fun getMirrorState(): Boolean {
        return cameraTrack.getMirrorState()
    }

    override fun addAudioInputRawDataObserver(observer: FcrMobileRecordAudioRawDataObserver) {
        rawDataList.add(observer)
    }

    override fun removeAudioInputRawDataObserver(observer: FcrMobileRecordAudioRawDataObserver) {
        rawDataList.remove(observer)
    }

    /**
     * Check functionality support
     */
    override fun isCapabilitySupported(context: Context, capability: AgoraRteCapability): Boolean {
        // Only SCREEN_CAPTURE and AUDIO_ROUTE_MODE are checked; any other capability returns
        // false.
        if (capability == AgoraRteCapability.SCREEN_CAPTURE) {
            return screenVideoTrack.isCapabilitySupported(context)
        } else if (capability == AgoraRteCapability.AUDIO_ROUTE_MODE) {
            val audioManager =
                (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            // The system AudioManager mode is read at call time. AUDIO_ROUTE_MODE counts as
            // supported only while that mode is MODE_IN_COMMUNICATION, so the same call can return
            // different results at different moments.
            return audioManager.mode == AudioManager.MODE_IN_COMMUNICATION
        }

        return false
    }

    override fun startScreenCapture(params: AgoraRteScreenCaptureParams): AgoraRteError? {
        // The capture type is always SCREEN; params carry the remaining settings.
        return screenVideoTrack.start(AgoraRteScreenCaptureType.SCREEN, params)
    }

    override fun stopScreenCapture(): AgoraRteError? {
        return screenVideoTrack.stop()
    }

    override fun startLoopbackRecording(): AgoraRteError? {
        return loopbackTrack.start()
    }

    override fun stopLoopbackRecording(): AgoraRteError? {
        return loopbackTrack.stop();
    }

    override fun getScreenCaptureState(): AgoraRteMediaSourceState {
        return screenVideoTrack.state
    }

    override fun release() {
        // The base release runs first. Then the log observer and the listeners that init attached
        // are detached.
        super.release()
        removeObserver(logObserver)
        cameraTrack.removeObserver(cameraTrackObserver)
        micTrack.removeAudioRawDataObserver(rawDataSimpleObserver)
        micTrack.removeObserver(microphoneTrackObserver)
        loopbackTrack.removeObserver(loopbackTrackObserver)
        mediaControl.removeObserver(mediaObserver)
        // Clearing the list means raw audio frames reach no observers from here on.
        rawDataList.clear()
    }
}
