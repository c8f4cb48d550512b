/*
 * Stream-change message that adds an action code and a required operator to the stream fields it
 * passes on to AgoraStreamRes.
 */
package io.agora.agoracore.rte2.cmd.bean

/**
 * All fields except action and operator go to AgoraStreamRes. A null is passed between updateTime
 * and videoSourceUuid, and fromUser and userUuid default to null.
 */
class AgoraCMDStreamActionMsg(
    fromUser: AgoraUserRes? = null, userUuid: String? = null, streamUuid: String,
    streamName: String?, videoSourceType: Int, audioSourceType: Int, videoSourceState: Int,
    audioSourceState: Int, videoState: Int,
    audioState: Int, val action: Int, updateTime: Long, val operator: AgoraUserRes,
    videoSourceUuid: String? = null, audioSourceUuid: String? = null, connectorType: Int?
):AgoraStreamRes(fromUser, userUuid, streamUuid, streamName, videoSourceType, audioSourceType, videoSourceState, audioSourceState,
    videoState, audioState, updateTime, null, videoSourceUuid, audioSourceUuid, connectorType)
