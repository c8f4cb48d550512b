/*
 * Declares the abstract contract for a local camera video track. It exposes read-only state,
 * device id and lens position, and operations to start or stop capture or a test, set capture
 * parameters, switch cameras, and attach or detach preview canvases. Most operations return a
 * nullable AgoraRteError; setCaptureParams and startPreview return nothing. The class extends
 * AbsAgoraObserver typed on AgoraRteCameraTrackObserver and also implements
 * AbsCameraVideoTrackPrivate, so concrete tracks must also supply getMirrorState.
 */
package io.agora.agoracore.rte2.pub.track.api

import android.view.View
import io.agora.agoracore.rte2.internal.api.AgoraLocalRenderListener
import io.agora.agoracore.rte2.pub.bean.AgoraRtcCameraPosition
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoRenderConfig
import io.agora.agoracore.rte2.pub.track.bean.AgoraRteCameraCaptureParams
import io.agora.agoracore.rte2.pub.track.observer.AgoraRteCameraTrackObserver
import io.agora.core.common.error.AgoraRteError

/**
 * startPreview defaults its listener to null, so callers may omit it, and because it returns Unit,
 * no failure there can come back as a returned error.
 */
abstract class AbsCameraVideoTrack : io.agora.core.common.obs.AbsAgoraObserver<AgoraRteCameraTrackObserver>(),
    AbsCameraVideoTrackPrivate {
    /**
     * 状态
     */
    abstract val state: AgoraRteMediaSourceState

    /**
     * 设备Id
     */
    abstract val deviceId: String

    /**
     * 获取摄像头位置
     */
    abstract val position: AgoraRtcCameraPosition

    /**
     * 启动测试
     */
    abstract fun startTest(): AgoraRteError?

    /**
     * 停止测试
     */
    abstract fun stopTest(): AgoraRteError?

    /**
     * 启动
     */
    abstract fun start(): AgoraRteError?

    /**
     * 停止
     */
    abstract fun stop(): AgoraRteError?

    /**
     * 设置采集参数
     * @param params [AgoraRteCameraCaptureParams] 参数
     */
    abstract fun setCaptureParams(params: AgoraRteCameraCaptureParams)

    /**
     * 切换摄像头
     */
    abstract fun switchPosition(): AgoraRteError?

    /**
     * 启动预览
     * @param videoView [View] 视频渲染画布
     * @param config [AgoraRteVideoRenderConfig] 视频渲染参数
     * @param listener [AgoraLocalRenderListener] 本地渲染监听
     */
    abstract fun startPreview(
        videoView: View,
        config: AgoraRteVideoRenderConfig,
        listener: AgoraLocalRenderListener? = null
    )

    /**
     * 停止预览
     * @param videoView [View] 对应启动预览时使用的画布
     */
    abstract fun stopPreview(videoView: View): AgoraRteError?

    /**
     * 停止所有画布
     * @param sourceId [String] 视频数据源ID
     */
    abstract fun stopPreviewOnAllCanvas(sourceId: String): AgoraRteError?
}
