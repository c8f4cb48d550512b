/*
 * Pairs a total count with online and offline user lists, which can be reassigned.
 */
package io.agora.agoracore.rte2.cmd.bean

class AgoraRtmUserInOutMsg(
        val total: Int,
        var onlineUsers: List<AgoraOnlineUserInfo>,
        var offlineUsers: List<AgoraOfflineUserInfo>

)
