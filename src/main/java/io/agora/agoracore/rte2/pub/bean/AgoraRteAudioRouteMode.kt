package io.agora.agoracore.rte2.pub.bean

/**
 * 音频路由
 */
enum class AgoraRteAudioRouteMode(val value: Int) {
    //无效路由
    DEFAULT(-1),

    //耳机路由
    HEADSET_WITH_MIC(0),

    //听筒路由
    EARPIECE(1),

    //耳机路由
    HEADSET(2),

    //扬声器路由
    SPEAKER_PHONE(3),

    //扬声器路由
    SPEAKER_OUTER(4),

    //蓝牙路由
    BLUETOOTH(5),

    /**
     * Values start at -1, so USB is 6 while its ordinal is 7.
     */
    USB(6)
}
