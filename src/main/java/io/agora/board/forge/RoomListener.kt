package io.agora.board.forge

/**
 * SimpleRoomListener supplies an empty default, so implementers can skip this method.
 */
interface RoomListener {
    /**
     * Called when the connection state of the room changes.
     * @param room The room whose connection state changed.
     * @param state The current state of the connection.
     */
    fun onConnectStateChanged(room: Room, state: ConnectionState)
}
