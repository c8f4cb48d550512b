/*
 * Drives the primary camera and the local microphone through the RTC engine, remembers the last
 * state of each, and reports every change to the source manager's observers. intDeviceDefaultState
 * resets the object and switches both devices off. The open and close methods each call the
 * engine, turn its return code into a state through AgoraRteResult.handleResult (null means
 * success, anything else means failure), notify observers, and return the raw engine code. The mic
 * path also starts a recording device test on open and stops it on close, using a private flag to
 * remember that a test is running. The device lists are fixed, one-entry lists built from the
 * constants below.
 */
package io.agora.agoracore.rte2.internal.helper

import io.agora.agoracore.rte2.internal.bean.AgoraRtcDeviceInfo
import io.agora.agoracore.rte2.internal.client.AgoraRtcSourceManager
import io.agora.agoracore.rte2.pub.bean.AgoraRtcCameraPosition
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.utils.AgoraRteResult
import io.agora.core.common.log.LogX
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.video.CameraCapturerConfiguration

/** 设备辅助类 */
object AgoraRteDeviceHelper {

    private val tag = "AgoraRteDeviceHelper"

    /**
     * All five system ids hold the same value, so an id alone does not tell one device kind from
     * another.
     */
    val SYSTEM_ID_CAMERA = "1"
    val SYSTEM_ID_MIC = "1"
    val SYSTEM_ID_SPEAKER = "1"
    val SYSTEM_ID_SCREEN_SHARE = "1"
    val SYSTEM_ID_LOOPBACK = "1"

    val SYSTEM_ID_CAMERA_NAME = "main-camera"
    val SYSTEM_MIC_NAME = "main-mic"
    val SYSTEM_SCREEN_SHARE_NAME = "main-screen"
    val SYSTEM_LOOPBACK_NAME = "main-loopback"

    // 记录是否已开启录音设备测试
    private var isStartRecordingDeviceTest = false

    // 设备的状态
    var cameraState: AgoraRteMediaSourceState? = null
        private set
    var micState: AgoraRteMediaSourceState? = null
        private set

    /** 初始化设备的状态 */
    fun intDeviceDefaultState(rtcEngineEx: RtcEngineEx) {
        // clear runs first, so the test flag and both states are reset before the engine calls.
        // Both states then become CLOSE even if an engine call fails, because those return values
        // are ignored.
        clear()
        rtcEngineEx.enableLocalAudio(false)
        rtcEngineEx.stopCameraCapture(
                Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY
        )

        cameraState = AgoraRteMediaSourceState.CLOSE
        micState = AgoraRteMediaSourceState.CLOSE
    }

    /** 打开摄像头 */
    fun openCamera(client: AgoraRtcSourceManager, deviceId: String): Int {
        // The capture direction follows the client's current camera position, read on every open.
        val cameraCapturerConfiguration = getCameraCaptureConfiguration(client)

        val startRes = client.rtcEngineEx.startCameraCapture(
                Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY,
                cameraCapturerConfiguration
        )

        LogX.i(tag, "openCamera startCameraCapture: $startRes")

        // Any non-null result from handleResult marks a failure and gives ERROR; null gives OPEN.
        cameraState = AgoraRteResult.handleResult(startRes)?.let {
            return@let AgoraRteMediaSourceState.ERROR
        } ?: AgoraRteMediaSourceState.OPEN

        client.forEachObserver { observer ->
            observer.onCameraStateUpdated(deviceId, cameraState!!)
        }

        return startRes
    }

    /** 关闭摄像头 */
    fun closeCamera(client: AgoraRtcSourceManager, deviceId: String): Int {

        val stopRes = client.rtcEngineEx.stopCameraCapture(
                Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY
        )
        LogX.i(tag, "closeCamera stopCameraCapture: $stopRes")

        cameraState = AgoraRteResult.handleResult(stopRes)?.let {
            return@let AgoraRteMediaSourceState.ERROR
        } ?: AgoraRteMediaSourceState.CLOSE

        client.forEachObserver { observer ->
            observer.onCameraStateUpdated(deviceId, cameraState!!)
        }

        return stopRes
    }

    /** 打开麦克风 */
    fun openMic(client: AgoraRtcSourceManager, deviceId: String): Int {
        // 核心功能
        val enableRes = client.rtcEngineEx.enableLocalAudio(true)
        LogX.i(tag, "openMic enableLocalAudio: $enableRes")

        // The test starts only when the mic is not already OPEN, so calling openMic again while it
        // is open does not start a second test.
        if (AgoraRteMediaSourceState.OPEN != micState) {
            // 核心功能执行成功才调用
            if (AgoraRteResult.handleResult(enableRes) == null) {
                // The test is started and the flag set only when enableLocalAudio succeeds, so
                // closeMic stops every test that was started.
                val res = client.rtcEngineEx.startRecordingDeviceTest(
                        AgoraRteResult.getVolumeIndication()
                )
                isStartRecordingDeviceTest = true
                LogX.i(tag, "openMic startRecordingDeviceTest: $res")
            }
        }
        // 返回关注的状态
        micState = AgoraRteResult.handleResult(enableRes)?.let {
            // A failure whose code is -8 still counts as OPEN; every other failure becomes ERROR.
            if (it.code == -8) {
                AgoraRteMediaSourceState.OPEN
            } else {
                AgoraRteMediaSourceState.ERROR
            }
        } ?: AgoraRteMediaSourceState.OPEN

        client.forEachObserver { observer ->
            observer.onMicrophoneStateUpdated(deviceId, micState!!)
        }
        return enableRes
    }

    /** 关闭麦克风 */
    fun closeMic(client: AgoraRtcSourceManager, deviceId: String): Int {
        val res = client.rtcEngineEx.enableLocalAudio(false)

        LogX.i(tag, "closeMic startRecordingDeviceTest: $res")
        // 如果在成功开启状态下，则停止
        if (isStartRecordingDeviceTest) {
            val reTest = client.rtcEngineEx.stopRecordingDeviceTest()
            LogX.i(tag, "closeMic stopRecordingDeviceTest: $reTest")
            // 核心功能执行成功才调用
            if (AgoraRteResult.handleResult(res) == null) {
                isStartRecordingDeviceTest = false
            }
        }
        // 返回关注的状态
        micState = AgoraRteResult.handleResult(res)?.let {
            return@let AgoraRteMediaSourceState.ERROR
        } ?: AgoraRteMediaSourceState.CLOSE

        client.forEachObserver { observer ->
            observer.onMicrophoneStateUpdated(deviceId, micState!!)
        }
        LogX.e(
                "closeMic",
                "res>>>>>>>>>>>>>> $res || state=${micState}"
        )
        return res
    }

    private fun getCameraCaptureConfiguration(client: AgoraRtcSourceManager): CameraCapturerConfiguration {
        // BACK selects the rear camera; every other position falls back to the front camera.
        return if (client.getCameraPosition() == AgoraRtcCameraPosition.BACK) {
            CameraCapturerConfiguration(
                    CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR
            )
        } else {
            CameraCapturerConfiguration(
                    CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
            )
        }
    }

    /** 获取麦克风设备列表 */
    fun getMicList(): MutableList<AgoraRtcDeviceInfo> {
        // A new list is built on each call, so a caller can change it without affecting later
        // results.
        val micList = mutableListOf<AgoraRtcDeviceInfo>()
        micList.add(
                AgoraRtcDeviceInfo(
                        deviceId = SYSTEM_ID_MIC,
                        deviceName = SYSTEM_MIC_NAME
                )
        )
        return micList
    }

    /** 获取摄像头设备列表 */
    fun getCameraList(): MutableList<AgoraRtcDeviceInfo> {
        val cameraList = mutableListOf<AgoraRtcDeviceInfo>()
        cameraList.add(
                AgoraRtcDeviceInfo(
                        deviceId = SYSTEM_ID_CAMERA,
                        deviceName = SYSTEM_ID_CAMERA_NAME
                )
        )
        return cameraList
    }

    /** 清空设备辅助类数据 */
    fun clear() {
        // Null states mean unknown until intDeviceDefaultState or an open or close call sets them.
        // With the flag false, closeMic skips stopRecordingDeviceTest.
        cameraState = null
        micState = null
        isStartRecordingDeviceTest = false
    }
}
