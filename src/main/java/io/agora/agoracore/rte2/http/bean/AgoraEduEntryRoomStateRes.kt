/*
 * Room state on entry, with a total, times and optional mute configs per media.
 */
package io.agora.agoracore.rte2.http.bean

class AgoraEduEntryRoomStateRes(
    val state: Int,
    val total: Int,
    val startTime: Long,
    val muteChat: AgoraRoleMuteConfig?,
    val muteVideo: AgoraRoleMuteConfig?,
    val muteAudio: AgoraRoleMuteConfig?,
    val createTime: Long
)
