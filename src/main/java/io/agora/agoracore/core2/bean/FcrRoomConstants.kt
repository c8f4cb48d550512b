/*
 * Holds the integer codes that tag a room as a main, sub, waiting or interpreter room.
 */
package io.agora.agoracore.core2.bean

class FcrRoomConstants {
    companion object {
        // 主房间
        const val ROOM_TYPE_MAIN = 11

        // 子房间
        const val ROOM_TYPE_SUB = 101

        // 等候室房间
        const val ROOM_TYPE_WAITING = 102

        // 辅助房间
        const val ROOM_TYPE_INTERPRETER = 103
    }
}
