/*
 * Received custom message: it passes CUSTOM as its type and adds no fields, leaving properties as
 * its only free-form data.
 */
package io.agora.agoracore.core2.control.chat

import java.util.ArrayList

class FcrChatRoomReceiveCustomMessage (
    id: String,
    from: FcrChatRoomUserInfo,
    properties: Map<String, Any>? = null,
    ts: Long,
    isPrivate: Boolean,
    to: ArrayList<FcrChatRoomUserInfo>? = null
) : FcrChatRoomReceiveBaseMessage(id, from, FcrChatRoomMessageType.CUSTOM,properties,ts,isPrivate,to) {

}
