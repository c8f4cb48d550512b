/*
 * Wraps one camera device, identified by deviceIdX, as a video track whose controls all delegate
 * to the RTC client or its source manager. On construction it registers a source-manager observer
 * that relays camera state changes for its own device to the track's observers, and release must
 * be called to unregister it. Control calls return the nullable error that
 * AgoraRteResult.handleResult builds from the client's result.
 */
package io.agora.agoracore.rte2.pub.track

import android.view.View

import io.agora.agoracore.rte2.internal.api.AbsAgoraRtcClient
import io.agora.agoracore.rte2.internal.api.AgoraLocalRenderListener
import io.agora.agoracore.rte2.internal.client.AgoraRtcSourceManagerObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRtcCameraPosition
import io.agora.agoracore.rte2.pub.bean.AgoraRteEngineConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoRenderConfig
import io.agora.agoracore.rte2.pub.track.api.AbsCameraVideoTrack
import io.agora.agoracore.rte2.pub.track.bean.AgoraRteCameraCaptureParams
import io.agora.agoracore.rte2.utils.AgoraRteResult
import io.agora.core.common.error.AgoraRteError

class AgoraRteCameraTrack(
    var deviceIdX: String,
    var rtcClient: AbsAgoraRtcClient,
    var config: AgoraRteEngineConfig
) : AbsCameraVideoTrack() {
    private val TAG = "AgoraRteCameraVideoTrack"

    private var isMirror: Boolean = false

    /**
     * The match uses deviceIdX as it is when the callback fires, so reassigning deviceIdX changes
     * which camera's updates are forwarded; updates for any other camera are dropped.
     */
    private val observer = object : AgoraRtcSourceManagerObserver {
        override fun onCameraStateUpdated(deviceId: String, state: AgoraRteMediaSourceState) {
            if (deviceId != deviceIdX) return
            forEachObserver { it.onCameraStateUpdated(deviceIdX, state) }
        }
    }

    init {
        // Registering in init keeps each constructed track attached to the shared source manager
        // until release runs.
        rtcClient.sourceManager.addObserver(observer)
    }

    /**
     * Returns the same instance registered in init, so a caller that removes it stops this track
     * from relaying camera updates.
     */
    fun getSourceObserver(): AgoraRtcSourceManagerObserver = observer

    override val deviceId: String get() = deviceIdX

    /**
     * When the source manager has no state for this device, the track reports CLOSE instead of
     * null.
     */
    override val state: AgoraRteMediaSourceState get() {
        return rtcClient.sourceManager.getCameraState(deviceId)
            ?: AgoraRteMediaSourceState.CLOSE
    }

    override fun startTest(): AgoraRteError? {
        val result = rtcClient.sourceManager.startCameraTest(deviceId)
        return AgoraRteResult.handleResult(result)
    }

    override fun stopTest(): AgoraRteError? {
        val result = rtcClient.sourceManager.stopCameraTest(deviceId)
        return AgoraRteResult.handleResult(result)
    }

    override fun start(): AgoraRteError? {
        val result = rtcClient.sourceManager.openCamera(deviceId)
        return AgoraRteResult.handleResult(result)
    }

    override fun stop(): AgoraRteError? {
        val result = rtcClient.sourceManager.closeCamera(deviceId)
        return AgoraRteResult.handleResult(result)
    }

    override fun startPreview(
        videoView: View,
        config: AgoraRteVideoRenderConfig,
        listener: AgoraLocalRenderListener?
    ) {
        // Stored before the render call so getMirrorState reports the mirror flag of the most
        // recent preview request.
        this.isMirror = config.isMirror
        rtcClient.startRenderCameraPreview(
            deviceId, videoView, config.renderMode,
            config.isMirror, listener
        )
    }

    override fun stopPreview(videoView: View): AgoraRteError? {
        val result = rtcClient.stopRenderCameraPreview(videoView)
        return AgoraRteResult.handleResult(result)
    }

    override fun stopPreviewOnAllCanvas(sourceId: String): AgoraRteError? {
        val result = rtcClient.stopRenderScreenPreviewOnAllCanvas(sourceId)
        return AgoraRteResult.handleResult(result)
    }

    /**
     * The source manager is asked to switch cameras without this track's deviceId being passed.
     */
    override fun switchPosition(): AgoraRteError? {
        val result = rtcClient.sourceManager.switchCamera()
        return AgoraRteResult.handleResult(result)
    }

    override val position: AgoraRtcCameraPosition get() {
        return rtcClient.sourceManager.getCameraPosition()
    }

    /**
     * False until startPreview has been called; stopPreview does not reset it.
     */
    override fun getMirrorState(): Boolean {
        return isMirror
    }

    override fun setCaptureParams(params: AgoraRteCameraCaptureParams) {
    }
    override fun release() {
        // Base cleanup runs first, then the observer is removed so no further camera updates reach
        // this track's observers.
        super.release()
        rtcClient.sourceManager.removeObserver(observer)
    }
}
