package io.agora.agoracore.core2.bean

/**
 * Basic room information as the room control reads it from the joined scene. Every field stays
 * null until the control fills it.
 */
data class FcrRoomInfo(
    // 房间ID
    var roomId: String? = null,
    // 房间名
    var roomName: String? = null,
    // 房间密码
    var password: String? = null,
    // 房间类型
    var roomType: FcrRoomType? = null,
    // 邀请链接
    var inviteLink: String? = null,
    // 水印内容
    var watermarkContent: String? = null
)
