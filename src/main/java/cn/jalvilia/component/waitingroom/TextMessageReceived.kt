/*
 * Shows an incoming chat text message in the waiting room's chat bar and raises the unread count.
 * It builds a sender label with a bold name part and writes label and content to the portrait
 * views and, when present, the landscape ones. Then it increments the fragment's counter and
 * displays it.
 */
package cn.jalvilia.component.waitingroom

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan

import cn.jalvilia.ui.R

import io.agora.agoracore.core2.control.chat.FcrChatRoomReceiveTextMessage

internal class TextMessageReceived(
    private val message: FcrChatRoomReceiveTextMessage,
    private val fragment: cn.jalvilia.component.waitingroom.FcrUIWaitingRoomFragment,
    private val role: String,
) {
    suspend operator fun invoke() {
        val userId = message.from.userId
        // A sender whose id matches the local user's is labelled as private to me; any other
        // sender gets the role text passed in.
        val fromName =
            if (userId == fragment.waitingRoomControl?.getUserControl()?.getLocalUser()?.userId)
                fragment.resources.getString(R.string.fmt_chats_label_from) + " " + message.from.userName + " (" + fragment.resources.getString(
                    R.string.fmt_chat_private_to_me
                ) + ")"
            else
                fragment.resources.getString(R.string.fmt_chats_label_from) + " " + message.from.userName + " (" + role + ")"
        // Bold the sender part, up to the last opening parenthesis
        val indexOfRole = fromName.indexOfLast { it == '(' }
        val from = SpannableString(fromName)
        // Both label forms contain " (", so the index is never -1. The bold span covers the
        // prefix, the name and the space before the parenthesis.
        from.setSpan(StyleSpan(Typeface.BOLD), 0, indexOfRole, 0)

        fragment.binding.tvWaitingroomChatBarText1.text = from
        fragment.binding.tvWaitingroomChatBarText2.text = message.content
        fragment.binding.tvWaitingroomChatBarText1Landscape?.text = from
        fragment.binding.tvWaitingroomChatBarText2Landscape?.text = message.content
        // The counter is incremented before it is shown, so the first message displays 1.
        fragment.unReadCount++
        fragment.showUnreadMessage(fragment.unReadCount)
    }
}
