/*
 * Holds flags for whether public and private chat sending are allowed.
 */
package cn.jalvilia.chat.component

data class FcrChatPermission (
        var allowSendPublic: Boolean = false,
        var allowSendPrivate:Boolean = false)
