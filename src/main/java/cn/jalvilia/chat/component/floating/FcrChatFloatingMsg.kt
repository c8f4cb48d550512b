package cn.jalvilia.chat.component.floating

import io.agora.agoracore.core2.bean.FcrRoomType
import io.agora.agoracore.core2.control.chat.FcrChatRoomUserInfo

/**
 * Data class for a single floating chat message
 */
data class FcrChatFloatingMsg(
    val id: String,
    val name: String,
    val text: String,
    var type: FcrChatFloatingMsgType = FcrChatFloatingMsgType.TOAST,
    val to: FcrChatRoomUserInfo?,
    val isPrivate: Boolean,
    val isPrivateToMe: Boolean,
    val displayDuration: Long,  // 消息显示时长
    val dismissTime: Long,       // 消息应该消失的时间
    var roomType: FcrRoomType = FcrRoomType.MAIN_ROOM
)
