package io.agora.agoracore.core2.control.chat

/**
 * Every method has an empty default body, so implementers override only what they need; most
 * events carry roomId, unlike FcrChatRoomObserver.
 */
interface FcrChatRoomControlObserver {
    /**
     * 聊天室连接状态的回调事件
     *
     * @param roomId 聊天室id
     * @param state  聊天室连接状态
     */
    fun onConnectionStateChanged(roomId: String, state: FcrChatRoomConnectionState) {}

    /**
     * 应用发生错误的回调事件
     *
     * @param code 错误码
     */
    fun onErrorOccurred(roomId: String, code: Int) {}

    /**
     * 本地静音状态发生改变的回调事件
     *
     * @param muted 是否静音。true：静音；false：解除静音状态。
     */
    fun onLocalMutedStateChanged(muted: Boolean) {}

    /**
     * 收到其他用户的群组公告更新回调事件
     *
     * @param announcement 聊天室公告内容
     */
    fun onAnnouncementUpdated(roomId: String, announcement: String) {}

    /**
     * 收到群组的群组公告被删除事件
     */
    fun onAnnouncementDeleted(roomId: String) {}

    fun onTextMessageReceived(roomId: String, message: FcrChatRoomReceiveTextMessage) {}
    fun onCustomMessageReceived(roomId: String, message: FcrChatRoomReceiveCustomMessage) {}
}
