package io.agora.agoracore.core2.control.chat

/**
 * constructor
 *
 * @param userId 用户ID
 * @param userName 用户昵称
 * @param userRole 用户角色
 */
data class FcrChatRoomUserInfo(val userId: String, val userName: String, val userRole: Int)
