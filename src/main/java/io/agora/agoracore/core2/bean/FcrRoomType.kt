/*
 * Lists the room kinds, each with an integer code from 0 to 3.
 */
package io.agora.agoracore.core2.bean

enum class FcrRoomType(name: String, val value: Int) {
    MAIN_ROOM("mainRoom", 0),
    SUB_ROOM("subRoom", 1),
    WAITING_ROOM("waitingRoom", 2),
    INTERPRETER_ROOM("interpreterRoom", 3)
}
