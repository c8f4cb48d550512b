/*
 * Holds a room's optional start time and duration as nullable Longs.
 */
package io.agora.agoracore.core2.bean

data class FcrRoomSchedule(
        // 房间开始日期
        var startTime: Long? = null,
        // 房间时长
        var duration: Long? = null
)
