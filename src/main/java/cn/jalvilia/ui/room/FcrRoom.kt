/*
 * Holds the log tag shared by the room module.
 */
package cn.jalvilia.ui.room

object FcrRoom {

    const val TAG = "FcrRoomModule"

}
