/*
 * Holds an unread message count and a position, both starting at zero.
 */
package cn.jalvilia.chat.component

data class FcrChatUnReadData(var unreadCount:Int = 0, var unreadPosition:Int = 0)
