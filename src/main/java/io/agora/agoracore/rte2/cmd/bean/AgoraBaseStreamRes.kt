package io.agora.agoracore.rte2.cmd.bean

/**
 * @Description 远端流信息
 */
open class AgoraBaseStreamRes(
    var streamUuid: String,
    var streamName: String?,
    var videoSourceType: Int,
    var audioSourceType: Int,
    var videoSourceState: Int,
    var audioSourceState: Int,
    var videoState: Int,
    var audioState: Int,
    var updateTime: Long,
    var state: Int?,
    var videoSourceUuid: String? = null,
    var audioSourceUuid: String? = null,
    var connectorType: Int?
)
