/*
 * Marks whether message list changes were appended at the end or inserted mid-list.
 */
package cn.jalvilia.chat.component

enum class FcrChatMsgChangedType {
    ADD_LAST,
    ADD_MIDDLE
}
