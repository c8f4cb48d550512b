package io.agora.agoracore.rte2.pub.bean

/**
 * 本地流类型, 包括音视频流等
 */
enum class AgoraRteStreamType(val value: Int) {
    /**
     * 表示无流
     */
    NONE(0),

    /**
     * 本地音频流
     */
    AUDIO(1),

    /**
     * 本地视频流
     */
    VIDEO(2),

    /**
     * 音视频流
     */
    BOTH(3),
}
