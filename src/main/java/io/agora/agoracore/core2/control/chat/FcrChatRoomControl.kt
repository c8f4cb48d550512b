/*
 * Abstract control-layer chat API bound to FcrChatRoomControlObserver. Unlike FcrChatRoom, it
 * takes non-null announcement and message arguments, and every callback is an FcrCallback that
 * defaults to null, so callers may omit it.
 */
package io.agora.agoracore.core2.control.chat

import io.agora.core.common.obs.AbsAgoraObserver
import io.agora.core.common.obs.FcrCallback

abstract class FcrChatRoomControl: AbsAgoraObserver<FcrChatRoomControlObserver>() {
    abstract fun init()
    /**
     * Overrides inherit these null defaults and cannot declare their own.
     */
    abstract fun setAnnouncement(announcement: String, callback: FcrCallback<Void>? = null)
    abstract fun deleteAnnouncement(callback: FcrCallback<Void>? = null)
    abstract fun getAnnouncement(callback: FcrCallback<String>? = null)
    abstract fun sendMessage(message: FcrChatRoomSendBaseMessage, callback: FcrCallback<FcrChatRoomReceiveBaseMessage>? = null)
    abstract fun getConnectionState(): FcrChatRoomConnectionState

    abstract fun getHistoryMessageList(
        pageSize: Int,
        startedMessageId: String?,
        callback: FcrCallback<List<FcrChatRoomReceiveBaseMessage>>? = null
    )
}
