package cn.jalvilia.chat.data

/**
 * Which rooms a chat dialog shows: the main room, the waiting room, or both side by side (a host
 * while a waiting room is on).
 */
enum class FcrChatType {
    CHAT_TYPE_MAIN,
    CHAT_TYPE_WAITING,
    CHAT_TYPE_MIXED_MAIN_WAITING
}
