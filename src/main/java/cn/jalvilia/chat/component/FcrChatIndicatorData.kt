/*
 * Bundles three mutable unread markers for past, future and latest, each null until set.
 */
package cn.jalvilia.chat.component

data class FcrChatIndicatorData(
    var unreadPast: FcrChatUnReadData? = null,
    var unreadFuture: FcrChatUnReadData? = null,
    var unreadLatest: FcrChatUnReadData? = null,
)
