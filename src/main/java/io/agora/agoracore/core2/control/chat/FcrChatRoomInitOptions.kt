/*
 * Ids for a chat room; localUserInfo is optional and reassignable.
 */
package io.agora.agoracore.core2.control.chat

data class FcrChatRoomInitOptions(
    val chatRoomId: String,
    val roomId: String,
    var localUserInfo: FcrChatRoomUserInfo? = null
)
