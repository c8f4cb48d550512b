package io.agora.agoracore.core2.control.chat

/**
 * No default bodies, so every implementer must define all twelve methods; events carry no roomId,
 * unlike FcrChatRoomControlObserver.
 */
interface FcrChatRoomObserver {
    /**
     * 聊天室连接状态的回调事件
     *
     * @param roomId 聊天室id
     * @param state  聊天室连接状态
     */
    fun onConnectionStateUpdated(roomId: String, state: FcrChatRoomConnectionState)

    /**
     * 应用发生错误的回调事件
     *
     * @param code 错误码
     */
    fun onErrorOccurred(code: Int)

    /**
     * 收到受到本地用户被禁言的回调事件
     *
     */
    fun onLocalUserMuted()

    /**
     * 收到受到本地用户被解禁言的回调事件
     *
     */
    fun onLocalUserUnMuted()

    /**
     * 收到受到全部用户被禁言的回调事件
     *
     */
    fun onAllUsersMuted()

    /**
     * 收到受到全部用户被解禁言的回调事件
     *
     */
    fun onAllUsersUnMuted()

    /**
     * 收到其他用户的群组公告更新回调事件
     *
     * @param announcement 聊天室公告内容
     */
    fun onAnnouncementUpdated(announcement: String)

    /**
     * 收到群组的群组公告被删除事件
     */
    fun onAnnouncementDeleted()

    /**
     * Only text and custom messages have receive callbacks; image messages have no event here.
     */
    fun onTextMessageReceived(message: FcrChatRoomReceiveTextMessage)
    fun onCustomMessageReceived(message: FcrChatRoomReceiveCustomMessage)

    /**
     * 有用户加入聊天室的回调事件
     *
     * @param userId 加入聊天室用户ID
     */
    fun onUserJoined(userId: String)

    /**
     * 有用户离开聊天室的回调事件
     *
     * @param userId 离开聊天室用户ID
     */
    fun onUserLeft(userId: String)
}
