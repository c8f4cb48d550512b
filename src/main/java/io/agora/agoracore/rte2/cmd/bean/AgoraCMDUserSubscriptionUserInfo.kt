/*
 * Describes one user's subscription state: identity, Int mute and subscribe flags, properties,
 * update time and streams.
 */
package io.agora.agoracore.rte2.cmd.bean

data class AgoraCMDUserSubscriptionUserInfo(
    val userUuid: String,
    val userName: String,
    val role: String,
    val connectorType: Int? = null,
    val streamUuid: String,
    val muteChat: Int,
    val subscribe: Int,
    val userProperties: MutableMap<String, Any>,

    val updateTime: Long,
    val streams: List<AgoraBaseStreamRes>,
)
