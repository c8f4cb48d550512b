/*
 * Adds a nullable sending user and user uuid to AgoraBaseStreamRes and forwards the other
 * arguments, in the same order, to the parent.
 */
package io.agora.agoracore.rte2.cmd.bean

open class AgoraStreamRes(

        var fromUser: AgoraUserRes? = null,
        var userUuid: String? = null,
        streamUuid: String,
        streamName: String?,
        videoSourceType: Int,
        audioSourceType: Int,
        videoSourceState: Int,
        audioSourceState: Int,
        videoState: Int,
        audioState: Int,
        updateTime: Long,
        state: Int?,
        videoSourceUuid: String? = null,
        audioSourceUuid: String? = null,
        connectorType: Int?) : AgoraBaseStreamRes(
    streamUuid,
    streamName,
    videoSourceType,
    audioSourceType,
    videoSourceState,
    audioSourceState,
    videoState,
    audioState,
    updateTime,
    state,
    videoSourceUuid,
    audioSourceUuid,
    connectorType
)
