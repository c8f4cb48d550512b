/*
 * Defines the contract for opening, closing, switching and querying camera, microphone,
 * screen-capture and loopback sources on an RtcEngineEx, with observers registered through
 * AbsAgoraObserver. Concrete subclasses supply every operation. Many of them return an Int engine
 * code, and the state queries return AgoraRteMediaSourceState. This class holds only a
 * screen-state map, a shared ScreenCaptureParameters object and a camera-test callback.
 */
package io.agora.agoracore.rte2.internal.client

import io.agora.agoracore.rte2.internal.bean.AgoraRtcDeviceInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRtcCameraPosition
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteScreenCaptureType
import io.agora.agoracore.rte2.pub.track.bean.AgoraRteCameraCaptureParams
import io.agora.agoracore.rte2.pub.track.bean.AgoraRteScreenCaptureParams
import io.agora.core.common.obs.AbsAgoraObserver
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.ScreenCaptureParameters

abstract class AgoraRtcSourceManager(rtcEngineEx: RtcEngineEx) : AbsAgoraObserver<AgoraRtcSourceManagerObserver>() {
    var rtcEngineEx: RtcEngineEx = rtcEngineEx
    /**
     * Public and mutable, keyed by a String. Nothing in this class reads or writes it, so
     * subclasses decide which keys map to which state.
     */
    val screenStreamState = mutableMapOf<String, AgoraRteMediaSourceState>()
    abstract fun closeCamera(deviceId: String): Int
    abstract fun openCamera(deviceId: String): Int
    abstract fun switchCamera(): Int
    abstract fun getLoopbackInfo(): AgoraRtcDeviceInfo
    abstract fun getScreenInfo(): AgoraRtcDeviceInfo

    abstract fun setCameraCaptureParams(deviceId: String, params: AgoraRteCameraCaptureParams)
    abstract fun getCameraPosition(): AgoraRtcCameraPosition

    /**
     * A single instance held for the manager's lifetime, so values written for one capture remain
     * for the next unless they are overwritten.
     */
    val screenCaptureParameters = ScreenCaptureParameters()
    abstract fun startScreenCapture(sourceId: String, params: AgoraRteScreenCaptureParams): Int
    abstract fun stopScreenCapture(sourceId: String): Int
    abstract fun getScreenCaptureState(deviceId: String, type: AgoraRteScreenCaptureType): AgoraRteMediaSourceState

    abstract fun closeMicrophone(deviceId: String): Int
    abstract fun openMicrophone(deviceId: String): Int

    abstract fun startLoopbackRecording(deviceId: String): Int
    abstract fun stopLoopbackRecording(deviceId: String): Int

    abstract fun getLoopbackRecordingState(deviceId: String): AgoraRteMediaSourceState
    abstract fun getMicrophoneState(deviceId: String): AgoraRteMediaSourceState
    abstract fun getCameraState(deviceId: String): AgoraRteMediaSourceState

    abstract fun getMicList(): List<AgoraRtcDeviceInfo>
    abstract fun getCameraList(): List<AgoraRtcDeviceInfo>

    abstract fun switchAudioToSpeaker(enable: Boolean): Int


    abstract fun startCameraTest(deviceId: String): Int

    abstract fun stopCameraTest(deviceId: String): Int

    /**
     * Defaults to a no-op, so it can be invoked before any listener is assigned. The meaning of
     * its String and Boolean is set by whichever subclass calls it.
     */
    var onTestCameraListener: (String, Boolean) -> Unit = { _: String, _: Boolean -> }
}
