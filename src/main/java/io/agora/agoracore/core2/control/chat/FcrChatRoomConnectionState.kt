/*
 * The three connection states of a chat room, returned by getConnectionState and passed to
 * observers.
 */
package io.agora.agoracore.core2.control.chat

enum class FcrChatRoomConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
}
