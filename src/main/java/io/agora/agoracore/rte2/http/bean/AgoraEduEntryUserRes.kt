package io.agora.agoracore.rte2.http.bean

import io.agora.agoracore.rte2.cmd.bean.AgoraBaseStreamRes

/**
 * The local user in the scene entry reply. streamUuid is the user's RTC uid and rtcToken the token to
 * join the RTC channel with; sequence is where the user's peer command stream starts; subscribe 1
 * asks the client to check that the user stays online.
 */
class AgoraEduEntryUserRes(
    val userUuid: String,
    val userName: String,
    val role: String,
    val connectorType: Int?,
    val userToken: String,
    val userProperties: MutableMap<String, Any>,
    val streamUuid: String,
    val rtcToken: String,
    val streams: List<AgoraBaseStreamRes>?,
    val sequence: Int,
    val subscribe: Int
)
