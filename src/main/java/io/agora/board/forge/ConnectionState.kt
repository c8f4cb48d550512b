package io.agora.board.forge

/**
 * Enum representing the connection state.
 */
enum class ConnectionState {
    IDLE,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    DISCONNECTED,
}
