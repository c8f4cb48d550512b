/*
 * Lets subclasses ignore connection state changes without writing an empty override.
 */
package io.agora.board.forge

abstract class SimpleRoomListener : RoomListener {
    override fun onConnectStateChanged(room: Room, state: ConnectionState) {

    }
}
