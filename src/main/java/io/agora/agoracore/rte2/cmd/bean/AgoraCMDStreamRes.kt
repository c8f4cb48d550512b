/*
 * Stream record from a command that adds only an action code to the AgoraStreamRes fields. Unlike
 * AgoraCMDStreamActionMsg, it has no operator.
 */
package io.agora.agoracore.rte2.cmd.bean

/**
 * fromUser and userUuid default to null. A null is forwarded between updateTime and
 * videoSourceUuid.
 */
class AgoraCMDStreamRes(
    fromUser: AgoraUserRes? = null, userUuid: String? = null, streamUuid: String,
    streamName: String?, videoSourceType: Int, audioSourceType: Int, videoSourceState: Int,
    audioSourceState: Int, videoState: Int,
    audioState: Int, val action: Int, updateTime: Long, videoSourceUuid: String? = null,
    audioSourceUuid: String? = null, connectorType: Int?
):AgoraStreamRes(fromUser, userUuid, streamUuid, streamName, videoSourceType, audioSourceType, videoSourceState, audioSourceState,
    videoState, audioState, updateTime, null, videoSourceUuid, audioSourceUuid, connectorType)
