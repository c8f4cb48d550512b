/*
 * Immutable snapshot of received remote audio: bitrate, sample rate and channel count.
 */
package io.agora.agoracore.rte2.pub.bean

data class AgoraRteRemoteAudioStats(
    /**
     * 音频接收码率
     */
    val receiveBitrate: Int,
    /**
     * 音频接收采样率
     */
    val receivedSampleRate: Int,
    /**
     * 音频通道数量。
     */
    val numOfChannels: Int,
)
