/*
 * Models each row a chat list can show as a closed set: text messages, system messages, and single
 * placeholders for no data and network errors. Being sealed, it lets a `when` over a row cover
 * every case without an else branch.
 */
package cn.jalvilia.chat.component

import io.agora.agoracore.core2.control.chat.FcrChatRoomUserInfo

sealed class FcrChatItemData {

    data class FcrChatTextMessage(
        val id: String,
        val fromId: String,
        val fromName: String,
        val to: FcrChatRoomUserInfo?,
        val content: String,
        val timestamp: String,
        val isLocal: Boolean,
        val fromHost: Boolean,
        val fromCoHost: Boolean,
        var userRole: Int,
        val toHost: Boolean,
        val toCoHost: Boolean,
        var read: Boolean,
        var select: Boolean,
        val isPrivate: Boolean,
        var arrowSelect: Boolean,
        val isMessageOnly: Boolean,
        val copyContext: String,
    ) : FcrChatItemData() {
        /**
         * Returns copyContext instead of the generated field dump, so printing or joining messages
         * yields that text.
         */
        override fun toString(): String {
            return copyContext
        }
    }

    data class FcrChatSysMessage(
        val content: String
    ) : FcrChatItemData()

    data object FcrChatNoData : FcrChatItemData()

    data object FcrChatNetworkError : FcrChatItemData()

}
