/*
 * Common base for outgoing chat messages: type, custom properties, recipients.
 */
package io.agora.agoracore.core2.control.chat

open class FcrChatRoomSendBaseMessage(
    val type: FcrChatRoomMessageType,
    val properties: Map<String, Any>? = null,
    val to: ArrayList<FcrChatRoomUserInfo>? = null
) {
}
