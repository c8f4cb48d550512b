/*
 * Open base class for received messages; subclasses fix type, while properties and to default to
 * null.
 */
package io.agora.agoracore.core2.control.chat

import java.util.ArrayList

open class FcrChatRoomReceiveBaseMessage(
    val id: String,
    val from: FcrChatRoomUserInfo,
    val type: FcrChatRoomMessageType,
    val properties: Map<String, Any>? = null,
    val ts: Long,
    val isPrivate: Boolean,
    val to: ArrayList<FcrChatRoomUserInfo>? = null
) {
}
