/*
 * The codes are not in declaration order: MIXED is 4 and BEFOREMIXED is 8.
 */
package io.agora.agoracore.rte2.pub.bean

/**
 * 音频原始数据输出位置
 */
enum class AgoraRteAudioRawDataOutputPosition(val value: Int) {
    PLAYBACK(1),
    BEFOREMIXED(8),
    MIXED(4)
}
