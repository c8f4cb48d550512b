/*
 * Received text message typed TEXT; unlike the optional base fields, its content string is
 * required and non-null.
 */
package io.agora.agoracore.core2.control.chat

import java.util.ArrayList

class FcrChatRoomReceiveTextMessage(
    id: String,
    from: FcrChatRoomUserInfo,
    properties: Map<String, Any>? = null,
    ts: Long,
    isPrivate: Boolean,
    to: ArrayList<FcrChatRoomUserInfo>? = null,
    val content: String
) : FcrChatRoomReceiveBaseMessage(
    id,
    from,
    FcrChatRoomMessageType.TEXT,
    properties,
    ts,
    isPrivate,
    to) {

}
