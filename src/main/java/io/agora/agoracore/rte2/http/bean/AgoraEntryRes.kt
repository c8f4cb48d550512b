/*
 * Result of entering a room: room data, local and remote users, optional system config, and ts.
 */
package io.agora.agoracore.rte2.http.bean

import io.agora.agoracore.rte2.cmd.bean.AgoraOnlineUserInfo

class AgoraEntryRes (
    val room: AgoraEntryRoomRes,
    val localUser: AgoraEduEntryUserRes,
    val remoteUsers: List<AgoraOnlineUserInfo>,
    val sysConfig: AgoraEntrySysConfigRes?,
    var ts : Long)
