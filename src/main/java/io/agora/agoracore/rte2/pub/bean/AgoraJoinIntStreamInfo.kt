package io.agora.agoracore.rte2.pub.bean

/**
 * 进行快捷加入教室流信息
 */
open class AgoraJoinIntStreamInfo(

    /**
     * 流名称
     */
    var streamName: String? = null,
    /**
     * 流视频id 可不传
     */
    var videoSourceUuid: String? = null,
    /**
     * 流视频类型
     */
    var videoSourceType: Int,
    /**
     * 视频状态
     */
    var videoSourceState: Int,
    /**
     * 流语音id 可不传
     */
    var audioSourceUuid: String? = null,
    /**
     * 流音频类型
     */
    var audioSourceType: Int,
    /**
     * 音频状态
     */
    var audioSourceState: Int

)
