/*
 * Carries the app key, token and user id for a chat connection.
 */
package io.agora.agoracore.core2.control.chat

import java.util.ArrayList

data class FcrChatConnectionOptions(
    val appKey: String,
    var token: String,
    var userId: String,
) {
    /**
     * Flags and IP lists declared in this body are left out of equals, hashCode and copy; these
     * four flags stay false because nothing here sets them.
     */
    var allowChatroomOwnerLeave: Boolean = false
        private set
    var autoLogin: Boolean = false
        private set
    var isDeleteMessagesAsExitChatRoom: Boolean = false
        private set
    var requireDeliveryAck: Boolean = false
        private set

    var chatIpList: ArrayList<String> = arrayListOf()

    var restIpList: ArrayList<String> = arrayListOf()
}
