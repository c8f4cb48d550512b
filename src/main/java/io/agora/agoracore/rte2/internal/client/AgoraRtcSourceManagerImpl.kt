/*
 * Exposes camera, microphone, screen-capture, loopback-audio and speaker control on top of an
 * RtcEngineEx. Camera and microphone open/close, device lists and their states come from
 * AgoraRteDeviceHelper, while switching, camera test, screen capture, loopback and speaker routing
 * call the engine directly. Most control calls return the helper's or engine's integer code
 * unchanged after logging it, with the incoming arguments also logged in debug mode. Two pieces of
 * state live here: the tracked camera position, which switchCamera updates and startCameraTest
 * reads, and the loopback audio state, which screen-capture start and the loopback calls write.
 * Loopback changes are pushed to observers through forEachObserver.
 */
package io.agora.agoracore.rte2.internal.client

import io.agora.agoracore.rte2.internal.bean.AgoraRtcDeviceInfo
import io.agora.agoracore.rte2.internal.helper.AgoraRteDeviceHelper
import io.agora.agoracore.rte2.pub.bean.AgoraRtcCameraPosition
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteScreenCaptureType
import io.agora.agoracore.rte2.pub.track.bean.AgoraRteCameraCaptureParams
import io.agora.agoracore.rte2.pub.track.bean.AgoraRteScreenCaptureParams
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.log.LogX
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.ScreenCaptureParameters
import io.agora.rtc2.video.CameraCapturerConfiguration

internal class AgoraRtcSourceManagerImpl(
    rtcEngineEx: RtcEngineEx
) : AgoraRtcSourceManager(rtcEngineEx) {

    private val TAG = "AgoraRtcSourceManager"

    /**
     * Kept locally instead of being queried from the engine, and it starts at FRONT. Only
     * switchCamera changes it, and only after a zero result.
     */
    private var cameraPositionX: AgoraRtcCameraPosition = AgoraRtcCameraPosition.FRONT

    /**
     * One value shared by every deviceId. startScreenCapture sets it from params.hasAudio, and
     * startLoopbackRecording and stopLoopbackRecording force it to OPEN or CLOSE.
     */
    private var screenShareHasAudio: AgoraRteMediaSourceState = AgoraRteMediaSourceState.CLOSE

    override fun openCamera(deviceId: String): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallMessage(TAG, "deviceId:$deviceId")
        }
        // The helper receives this manager, and its code is returned unchanged after logging.
        return AgoraRteDeviceHelper.openCamera(this, deviceId).also {
            LogX.iAPICallMessage(TAG, "openCamera deviceId:$deviceId code:$it")
        }
    }

    override fun closeCamera(deviceId: String): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallMessage(TAG, "deviceId:$deviceId")
        }
        return AgoraRteDeviceHelper.closeCamera(this, deviceId).also {
            LogX.iAPICallMessage(TAG, "closeCamera deviceId:$deviceId code:$it")
        }
    }

    override fun switchCamera(): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallMessage(TAG, "switchCamera , last cameraPosition = $cameraPositionX")
        }
        return rtcEngineEx.switchCamera().also {
            LogX.iAPICallMessage(
                TAG,
                "switchCamera , last cameraPosition = $cameraPositionX result:$it"
            )
            // A nonzero code leaves the position unchanged. For example, FRONT with result 0
            // becomes BACK, while FRONT with result -1 stays FRONT. The log just above therefore
            // always shows the position from before the switch.
            if (it == 0) {
                cameraPositionX = if (cameraPositionX == AgoraRtcCameraPosition.BACK) {
                    AgoraRtcCameraPosition.FRONT
                } else {
                    AgoraRtcCameraPosition.BACK
                }
            }
        }
    }

    /**
     * The deviceId is only passed to the listener and the logs. The camera direction comes from
     * the tracked position, and capture always targets the primary camera source.
     */
    override fun startCameraTest(deviceId: String): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallMessage(TAG, "deviceId:$deviceId")
        }
        // The listener is told the test started before the engine is called, so it is notified
        // even if capture then fails.
        onTestCameraListener.invoke(deviceId, true)
        val cameraCaptureConfiguration = getCameraCaptureConfiguration()
        // Preview is started before capture on the same primary source.
        rtcEngineEx.startPreview()
        return rtcEngineEx.startCameraCapture(
            Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY,
            cameraCaptureConfiguration
        ).also {
            LogX.iAPICallMessage(TAG, "startCameraTest deviceId:$deviceId code:$it")
        }
    }

    override fun stopCameraTest(deviceId: String): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallMessage(TAG, "deviceId:$deviceId")
        }
        // The listener is told the test stopped before the engine is asked to stop capture.
        onTestCameraListener.invoke(deviceId, false)
        return rtcEngineEx.stopCameraCapture(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY).also {
            LogX.iAPICallMessage(TAG, "stopCameraTest deviceId:$deviceId code:$it")
        }
    }

    override fun openMicrophone(deviceId: String): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallMessage(TAG, "deviceId=$deviceId")
        }
        return AgoraRteDeviceHelper.openMic(this, deviceId).also {
            LogX.iAPICallMessage(TAG, "openMicrophone deviceId:$deviceId code:$it")
        }
    }

    override fun closeMicrophone(deviceId: String): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallMessage(TAG, "deviceId:$deviceId")
        }
        return AgoraRteDeviceHelper.closeMic(this, deviceId).also {
            LogX.iAPICallMessage(TAG, "closeMicrophone deviceId:$deviceId code:$it")
        }
    }

    /**
     * Video capture is always requested, and audio follows params.hasAudio. Observers are told the
     * loopback state whatever code the engine returns.
     */
    override fun startScreenCapture(sourceId: String, params: AgoraRteScreenCaptureParams): Int {
        screenShareHasAudio = if (params.hasAudio) {
            AgoraRteMediaSourceState.OPEN
        } else {
            AgoraRteMediaSourceState.CLOSE
        }
        // The inherited screenCaptureParameters object is overwritten field by field, so a
        // 1280x720 request at 15 fps replaces any earlier size and rate.
        screenCaptureParameters.videoCaptureParameters.width = params.dimensions.width
        screenCaptureParameters.videoCaptureParameters.height = params.dimensions.height
        screenCaptureParameters.videoCaptureParameters.bitrate = params.bitrate
        screenCaptureParameters.videoCaptureParameters.framerate = params.frameRate
        screenCaptureParameters.captureAudio = params.hasAudio
        screenCaptureParameters.captureVideo = true
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallMessage(TAG, "start screen capture, param:$params")
        }
        val ret = rtcEngineEx.startScreenCapture(screenCaptureParameters)
        LogX.iAPICallMessage(TAG, "start screen capture, param:$params code:$ret")
        forEachObserver {
            it.onLoopbackRecordingStateUpdated(
                sourceId, if (params.hasAudio) {
                    AgoraRteMediaSourceState.OPEN
                } else {
                    AgoraRteMediaSourceState.CLOSE
                }
            )
        }
        return ret
    }

    override fun stopScreenCapture(sourceId: String): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallMessage(TAG, "stop screen capture, sourceId:$sourceId")
        }
        val ret = rtcEngineEx.stopScreenCapture()
        LogX.iAPICallMessage(TAG, "stop screen capture, sourceId:$sourceId code:$ret")
        return ret
    }

    override fun startLoopbackRecording(deviceId: String): Int {
        screenShareHasAudio = AgoraRteMediaSourceState.OPEN
        // A fresh ScreenCaptureParameters with only captureAudio set is sent, rather than the
        // shared screenCaptureParameters. The state is set to OPEN before the engine call, and
        // observers get OPEN regardless of ret.
        val parameters = ScreenCaptureParameters()
        parameters.captureAudio = true
        val ret = rtcEngineEx.updateScreenCaptureParameters(parameters)
        LogX.iAPICallMessage(TAG, "start screenShare audio code:$ret")
        forEachObserver {
            it.onLoopbackRecordingStateUpdated(
                deviceId, AgoraRteMediaSourceState.OPEN
            )
        }
        return ret
    }

    override fun stopLoopbackRecording(deviceId: String): Int {
        screenShareHasAudio = AgoraRteMediaSourceState.CLOSE
        // This mirrors startLoopbackRecording. The state becomes CLOSE before the engine answers,
        // and observers are told CLOSE whatever ret is.
        val parameters = ScreenCaptureParameters()
        parameters.captureAudio = false
        val ret = rtcEngineEx.updateScreenCaptureParameters(parameters)
        LogX.iAPICallMessage(TAG, "stop screenShare audio code:$ret")
        forEachObserver {
            it.onLoopbackRecordingStateUpdated(
                deviceId, AgoraRteMediaSourceState.CLOSE
            )
        }
        return ret
    }

    /**
     * The deviceId is ignored, and the single shared state is returned.
     */
    override fun getLoopbackRecordingState(deviceId: String): AgoraRteMediaSourceState {
        return screenShareHasAudio
    }

    /**
     * Only size and frame rate are taken from params. The engine code is logged, but it is not
     * returned.
     */
    override fun setCameraCaptureParams(deviceId: String, params: AgoraRteCameraCaptureParams) {
        val format = CameraCapturerConfiguration.CaptureFormat().apply {
            height = params.dimensions.height
            width = params.dimensions.width
            fps = params.frameRate
        }
        val configuration = CameraCapturerConfiguration(format)
        val ret = rtcEngineEx.setCameraCapturerConfiguration(configuration)
        LogX.iAPICallMessage(TAG, "setCameraCaptureParams code:$ret")
    }

    override fun switchAudioToSpeaker(enable: Boolean): Int {
        if (AgoraRteUtils.isDebugMode()) {
            LogX.iAPICallMessage(TAG, "enable = $enable")
        }

        return rtcEngineEx.setEnableSpeakerphone(enable).also {
            LogX.iAPICallMessage(TAG, "enable = $enable code:$it")
        }
    }

    override fun getCameraList(): List<AgoraRtcDeviceInfo> {
        return AgoraRteDeviceHelper.getCameraList()
    }

    override fun getMicList(): List<AgoraRtcDeviceInfo> {
        return AgoraRteDeviceHelper.getMicList()
    }

    /**
     * Describes the screen-share pseudo device using fixed helper constants, so each call builds
     * an equal value.
     */
    override fun getScreenInfo(): AgoraRtcDeviceInfo {
        return AgoraRtcDeviceInfo(
            AgoraRteDeviceHelper.SYSTEM_ID_SCREEN_SHARE,
            AgoraRteDeviceHelper.SYSTEM_SCREEN_SHARE_NAME
        )
    }

    override fun getLoopbackInfo(): AgoraRtcDeviceInfo {
        return AgoraRtcDeviceInfo(
            AgoraRteDeviceHelper.SYSTEM_ID_LOOPBACK,
            AgoraRteDeviceHelper.SYSTEM_LOOPBACK_NAME
        )
    }

    /**
     * The type is ignored, and a deviceId with no entry in the inherited screenStreamState map is
     * reported as ERROR.
     */
    override fun getScreenCaptureState(deviceId: String, type: AgoraRteScreenCaptureType): AgoraRteMediaSourceState {
        return screenStreamState[deviceId] ?: AgoraRteMediaSourceState.ERROR
    }

    private fun getCameraCaptureConfiguration(): CameraCapturerConfiguration {
        // Any position other than BACK, including the initial FRONT, selects the front camera.
        return if (getCameraPosition() == AgoraRtcCameraPosition.BACK) {
            CameraCapturerConfiguration(CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR)
        } else {
            CameraCapturerConfiguration(CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT)
        }
    }

    override fun getCameraState(deviceId: String): AgoraRteMediaSourceState {
        // The deviceId is unused, and a null helper state is reported as CLOSE.
        return AgoraRteDeviceHelper.cameraState ?: AgoraRteMediaSourceState.CLOSE
    }

    override fun getMicrophoneState(deviceId: String): AgoraRteMediaSourceState {
        return AgoraRteDeviceHelper.micState ?: AgoraRteMediaSourceState.CLOSE
    }

    override fun getCameraPosition(): AgoraRtcCameraPosition {
        // Logs on every read, including the read from getCameraCaptureConfiguration during
        // startCameraTest.
        LogX.iAPICallMessage(TAG, "cameraPositionX = $cameraPositionX")
        return cameraPositionX
    }
}
