package io.agora.board.forge

/**
 * Interface for providing socket communication capabilities.
 *
 * This interface defines the methods required to connect to a socket,
 * send and receive messages, and handle user join/leave events.
 * It also includes a listener interface for socket events.
 *
 */
interface SocketProvider {


    /**
     * Connects to the socket server with the specified room and user IDs.
     *
     * @param roomId The ID of the room to connect to.
     * @param userId The ID of the user connecting to the room.
     * @param callback A callback to handle the connection result.
     */
    fun connect(roomId: String, userId: String, callback: RoomCallback<Boolean>)

    /**
     * Disconnects from the socket server.
     */
    fun disconnect()

    /**
     * Publishes a message to the socket server.
     *
     * @param buf The byte array representing the message to send.
     * @param customType A custom type identifier for the message.
     * @param target An optional target user ID to send the message to. Null for broadcast.
     */
    fun publish(buf: ByteArray, customType: String, target: String? = null)

    /**
     * Adds a listener to receive socket events.
     *
     * @param listener The listener to add.
     */
    fun addListener(listener: Listener)

    /**
     * Removes a previously added listener.
     *
     * @param listener The listener to remove.
     */
    fun removeListener(listener: Listener)

    /**
     * Returns a set of all user IDs currently connected to the room.
     *
     * @return A set of user IDs.
     */
    fun getUsers(): Set<String>

    /**
     * Interface for listening to socket events.
     * Implement this interface to receive notifications about socket state changes,
     * message reception, and user join/leave events.
     */

    interface Listener {
        // All four callbacks have empty default bodies, so a listener overrides only the events it
        // cares about.
        fun onStateChanged(state: ConnectionState) {
        }

        fun onMessageReceived(message: ByteArray, publisherId: String, messageType: String) {
        }

        // Users arrive as a set, so one call may report several joins at once.
        fun onUsersJoined(userIds: Set<String>) {
        }

        // Like onUsersJoined, one call may report several departures.
        fun onUsersLeft(userIds: Set<String>) {
        }
    }
}
