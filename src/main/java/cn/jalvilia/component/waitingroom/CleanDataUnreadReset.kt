/*
 * Clears the chat view model's active room id for unread message counting by setting it to null.
 */
package cn.jalvilia.component.waitingroom

internal object CleanDataUnreadReset : (cn.jalvilia.chat.manager.FcrChatRoomViewModel) -> Unit {
    override fun invoke(scope: cn.jalvilia.chat.manager.FcrChatRoomViewModel) {
        scope.unreadMessageCountActiveRoomId = null
    }
}
