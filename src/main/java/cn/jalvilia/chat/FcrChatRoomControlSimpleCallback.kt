/*
 * Gives every FcrChatRoomControlObserver callback an empty body, so a subclass overrides only the
 * events it handles and the others are ignored.
 */
package cn.jalvilia.chat

import io.agora.agoracore.core2.control.chat.FcrChatRoomConnectionState
import io.agora.agoracore.core2.control.chat.FcrChatRoomControlObserver
import io.agora.agoracore.core2.control.chat.FcrChatRoomReceiveCustomMessage
import io.agora.agoracore.core2.control.chat.FcrChatRoomReceiveTextMessage

/**
 * This class is abstract even though it declares no abstract member, so it must be subclassed
 * rather than created directly.
 */
abstract class FcrChatRoomControlSimpleCallback : FcrChatRoomControlObserver{
    override fun onTextMessageReceived(
        roomId: String,
        message: FcrChatRoomReceiveTextMessage
    ) {

    }

    override fun onCustomMessageReceived(
        roomId: String,
        message: FcrChatRoomReceiveCustomMessage
    ) {

    }

    override fun onAnnouncementUpdated(roomId: String, announcement: String) {

    }

    override fun onAnnouncementDeleted(roomId: String) {

    }

    override fun onErrorOccurred(roomId: String, code: Int) {

    }

    override fun onConnectionStateChanged(
        roomId: String,
        state: FcrChatRoomConnectionState
    ) {

    }

    override fun onLocalMutedStateChanged(muted: Boolean) {

    }
}
