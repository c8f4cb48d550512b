/*
 * Chat permission levels, each with an integer code from 1 to 3.
 */
package io.agora.agoracore.core2.control.privilege

enum class FcrChatPermissionType(val value: Int) {
    ENABLE_ALL_CHAT(1),
    ENABLE_PUBLIC_CHAT(2),
    ENABLE_PRIVATE_CHAT_TO_HOST(3)
}
