/*
 * Holds whether floating chat bubbles are enabled and their message type.
 */
package cn.jalvilia.chat.component.floating

data class FcrChatFloatingBubbleData(
    var enable: Boolean,
    var type: FcrChatFloatingMsgType
)
