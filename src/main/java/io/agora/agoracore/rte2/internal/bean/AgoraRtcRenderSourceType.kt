package io.agora.agoracore.rte2.internal.bean

/**
 * 渲染相关数据源类型
 */
enum class AgoraRtcRenderSourceType {
    /**
     * 采集摄像头
     */
    lcoalCamera,

    /**
     * 采集屏幕
     */
    localScreen,

    /**
     * 采集窗口
     */
    localWindow,

    /**
     * 远端人像
     */
    remoteStream

}
