/*
 * Holds four untyped values, one each for public, cohost, host and participant.
 */
package cn.jalvilia.chat

data class FcrChatPayload(
    val public: Any,
    val cohost: Any,
    val host: Any,
    val participant: Any
)
