package cn.jalvilia.chat.data

import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

/**
 * One row of the chat member picker: the user, the initials shown in the avatar and the avatar
 * colour as a #RRGGBB string. The "everyone" row has an empty userId and empty initials.
 */
data class MemberItemModel(
    val userInfo: AgoraBaseUserInfo,
    val avatarStr: String,
    val avatarColorStr: String
)
