package io.agora.agoracore.core2.http.bean

/**
 * Only the two source UUIDs have defaults; every state and type must be given.
 */
data class FcrScreenSharingReq (
    val videoState: Int, //0.关 1.开
    val videoSourceState: Int, //0.屏幕共享取消 1.屏幕共享中
    val videoSourceType: Int, //1.相机 2.屏幕流
    val videoSourceUuid: String? = null,
    val audioState: Int, //0.静音
    val audioSourceState: Int, //0.静音
    val audioSourceType: Int, //0.不采集 1.麦克风 2.共享桌面
    val audioSourceUuid: String? = null
)
