/*
 * Lists the audio output devices, each tied to a fixed integer code.
 */
package io.agora.agoracore.rte2.pub.bean

/**
 * 音频输出路由
 */
enum class AgoraAudioOutputRouting(val value: Int) {
    HEADSET(0),
    SPEAKER(1),
    EARPIECE(2)
}
