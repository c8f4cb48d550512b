/*
 * Declares the abstract contract for a loopback audio track, with the same state, device id,
 * source type and start/stop shape as the microphone track but no raw-data handling.
 */
package io.agora.agoracore.rte2.pub.track.api

import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.track.observer.AgoraRteLoopbackTrackObserver
import io.agora.core.common.error.AgoraRteError

/**
 * Extends AbsAgoraObserver typed on AgoraRteLoopbackTrackObserver, and start and stop return a
 * nullable AgoraRteError.
 */
abstract class AgoraRteLoopbackTrack :
    io.agora.core.common.obs.AbsAgoraObserver<AgoraRteLoopbackTrackObserver>() {
    /**
     * 状态
     */
    abstract val state: AgoraRteMediaSourceState

    /**
     * 设备Id
     */
    abstract val deviceId: String

    /**
     * 音频源类型
     */
    abstract val audioSourceType: AgoraRteAudioSourceType

    /**
     * 启动
     */
    abstract fun start(): AgoraRteError?

    /**
     * 停止
     */
    abstract fun stop(): AgoraRteError?
}
