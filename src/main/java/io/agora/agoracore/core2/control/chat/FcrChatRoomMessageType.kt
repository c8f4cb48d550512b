/*
 * Message kinds; each received-message subclass fixes its own type value.
 */
package io.agora.agoracore.core2.control.chat

enum class FcrChatRoomMessageType {
    TEXT,
    IMAGE,
    CUSTOM,
}
