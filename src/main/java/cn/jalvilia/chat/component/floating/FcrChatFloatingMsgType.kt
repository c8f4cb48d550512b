/*
 * Lists the two kinds of floating chat message: toast and notification.
 */
package cn.jalvilia.chat.component.floating

enum class FcrChatFloatingMsgType {
    TOAST,

    NOTIFICATION,


}
