/*
 * Declares the abstract contract for a local microphone audio track. It exposes read-only state,
 * device id and audio source type, and start and stop calls that return a nullable AgoraRteError.
 * It also manages raw audio data observers and their configuration. It extends AbsAgoraObserver
 * typed on AgoraRteMicrophoneTrackObserver.
 */
package io.agora.agoracore.rte2.pub.track.api

import io.agora.agoracore.rte2.observer.AgoraRteMediaRawDataObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioRawDataConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.track.observer.AgoraRteMicrophoneTrackObserver
import io.agora.core.common.error.AgoraRteError

/**
 * Raw-data observers are a separate registration from the AbsAgoraObserver type parameter, and all
 * three raw-data methods return nothing.
 */
abstract class AbsMicrophoneAudioTrack :
    io.agora.core.common.obs.AbsAgoraObserver<AgoraRteMicrophoneTrackObserver>() {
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

    /**
     * 添加监听
     */
    abstract fun addAudioRawDataObserver(observer: AgoraRteMediaRawDataObserver)

    /**
     * 移除监听
     */
    abstract fun removeAudioRawDataObserver(observer: AgoraRteMediaRawDataObserver)

    /**
     * 设置原始音频数据配置
     * @param config [AgoraRteAudioRawDataConfig] 配置
     */
    abstract fun setAudioRawDataConfig(config: AgoraRteAudioRawDataConfig)
}
