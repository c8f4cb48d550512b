package io.agora.agoracore.rte2.pub.bean

/**
 * 音源类型
 */
enum class AgoraRteAudioSourceType(val value: Int) {
    //禁用
    NONE(0),

    //音源为麦克风音频流
    MIC(1),

    //音源为环回音频流
    LOOPBACK(2)
}
