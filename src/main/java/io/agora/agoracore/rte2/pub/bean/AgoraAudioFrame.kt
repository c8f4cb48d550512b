/*
 * Holds one block of raw audio samples and the layout needed to read them: samples per channel,
 * bytes per sample, interleaved channel count and sample rate.
 */
package io.agora.agoracore.rte2.pub.bean

import java.nio.ByteBuffer

/**
 * 音频帧数据
 */
data class AgoraAudioFrame(
    /**
     * 音频缓冲区。
     */
    val samples: ByteBuffer,
    /**
     * 每个音频通道的采样数。
     */
    val numOfSamples: Int,
    /**
     * 每个样本的字节数。
     */
    val bytesPerSample: Int,
    /**
     * 音频通道的数量（数据是交叉的）。
     * 1 是单声道。
     * 2 是双声道。
     */
    val channels: Int,
    /**
     * 采样率 每秒重复采样的次数。
     */
    val samplesPerSec: Int
) {
    /**
     * Prints the ByteBuffer's own toString, so the output shows its position, limit and capacity,
     * not the sample bytes.
     */
    override fun toString(): String {
        return "AgoraAudioFrame{samples=$samples, numOfSamples=$numOfSamples, bytesPerSample=$bytesPerSample, channels=$channels, samplesPerSec=$samplesPerSec}"
    }
}
