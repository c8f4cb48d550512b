/*
 * Lists the room kinds that FcrRoomControlManager derives from a control's class.
 */
package cn.jalvilia.ui.room

enum class FcrRoomControlType {
    MAIN_ROOM, SUB_ROOM, INTERPRETER, WAITING_ROOM
}
