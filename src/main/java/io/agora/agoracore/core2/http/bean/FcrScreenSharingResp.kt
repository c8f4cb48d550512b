package io.agora.agoracore.core2.http.bean

/**
 * parameter description:
 * @param userUuid user ID
 * @param streamUuid stream ID
 * @param videoSourceState 0.closed/screen share canceled 1.open 2.sharing screen
 * @param videoSourceType video source type 1.camera/open 2.screen stream
 * @param videoState 0.closed/screen share canceled 1.open 2.sharing screen
 * @param audioSourceState 0.mute 1.unmute
 * @param audioSourceType 0.Not collected 1.Microphone 2.Shared desktop
 * @param audioState 0.unmute 1.mute
 * @param connectorType 1: Same room pull 2: Cross room pull
 * @param action control action -1.cancel share screen stream 0.normal return 1.share screen stream
 * @param state Room user status 0.normal 1.quit
 */
data class FcrScreenSharingResp (
    val userUuid: String,
    val streamUuid: String,
    val videoSourceState: Int,
    val videoSourceType: Int,
    val videoState: Int,
    val audioSourceState: Int,
    val audioSourceType: Int,
    val audioState: Int,
    val connectorType: Int,
    val updateTime: Long,
    val rtcToken: String,
    val action: Int,
    val state: Int
)
