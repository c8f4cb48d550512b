/*
 * Declares the abstract contract for a screen capture video track. It has read-only state, source
 * id and video source type, a capability check that needs an Android Context, and start and stop
 * calls that return a nullable AgoraRteError. Starting needs a capture type plus parameters for
 * size, frame rate, bitrate and system audio.
 */
package io.agora.agoracore.rte2.pub.track.api

import android.content.Context
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteScreenCaptureType
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import io.agora.agoracore.rte2.pub.track.bean.AgoraRteScreenCaptureParams
import io.agora.agoracore.rte2.pub.track.observer.AgoraRteScreenVideoTrackObserver
import io.agora.core.common.error.AgoraRteError

/**
 * Unlike the camera and microphone tracks, this track is identified by sourceId rather than
 * deviceId.
 */
abstract class AgoraRteScreenTrack : io.agora.core.common.obs.AbsAgoraObserver<AgoraRteScreenVideoTrackObserver>() {
    /**
     * 状态
     */
    abstract val state: AgoraRteMediaSourceState

    /**
     * source Id
     */
    abstract val sourceId: String

    /**
     * 视频源类型
     */
    abstract val videoSourceType: AgoraRteVideoSourceType

    /**
     * 是否支持当前模式
     * @param context [Context]
     */
    abstract fun isCapabilitySupported(context: Context): Boolean

    /**
     * 启动屏幕采集
     * @param type [AgoraRteScreenCaptureType] 屏幕采集类型
     */
    abstract fun start(
        type: AgoraRteScreenCaptureType,
        params: AgoraRteScreenCaptureParams
    ): AgoraRteError?

    /**
     * 停止屏幕共享
     */
    abstract fun stop(): AgoraRteError?
}
