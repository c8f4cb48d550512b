/*
 * Received image message typed IMAGE; url, file, width and height all default to null, so any of
 * them may be absent. Passing to by name here has the same effect as passing it by position.
 */
package io.agora.agoracore.core2.control.chat

import java.io.File
import java.util.ArrayList

class FcrChatRoomReceiveImageMessage(
    id: String,
    from: FcrChatRoomUserInfo,
    properties: Map<String, Any>? = null,
    ts: Long,
    isPrivate: Boolean,
    to: ArrayList<FcrChatRoomUserInfo>? = null,
    val url: String? = null,
    val file: File? = null,
    val width: Double? = null,
    val height: Double? = null,
) : FcrChatRoomReceiveBaseMessage(id, from, FcrChatRoomMessageType.IMAGE, properties, ts,isPrivate,to = to) {
}
