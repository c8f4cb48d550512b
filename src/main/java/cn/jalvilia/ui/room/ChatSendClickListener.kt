/*
 * Click handler that opens the chat send dialog for the fragment's room unless the floating chat
 * permission forbids sending. Before showing the dialog, it clears the unread-message room id on
 * FcrChatRoomViewModel. The dialog is built with the fragment's UI provider, bound to its room id,
 * and set to close after a send.
 */
package cn.jalvilia.ui.room

import android.view.View

import cn.jalvilia.chat.FcrChatMsgSendDialogFragment
import cn.jalvilia.chat.component.floating.FcrChatFloatingMsgViewModel
import cn.jalvilia.chat.component.floating.FcrChatFloatingPermission
import cn.jalvilia.chat.manager.FcrChatRoomViewModel
import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper

internal class ChatSendClickListener internal constructor(
    private val chatFloatingVM: FcrChatFloatingMsgViewModel,
    private val baseFragment: FcrBaseRoomFragment
) : (View) -> Unit {

    override fun invoke(it: View) {
        val permission: FcrChatFloatingPermission? = chatFloatingVM.permission.value
        // Only blocked when a known permission forbids both public and private chat
        if (permission != null && !permission.allowSendPublic && !permission.allowSettingChatWith) {
            FcrToast.alarm(R.string.fmt_chat_room_chat_limit); return
        }
        FcrChatRoomViewModel.scope { val viewModel = this
            viewModel.unreadMessageCountActiveRoomId = null
        }
        val chatFragment = FcrChatMsgSendDialogFragment(baseFragment.uiProvider)
        FcrFragmentHelper.bindRoomId(chatFragment, baseFragment.roomId)
        chatFragment.autoDismissAfterSend = true
        // The tag string names the dialog within the fragment's child fragment manager.
        chatFragment.show(baseFragment.childFragmentManager, "FcrChatMsgSendDialogFragment")
    }
}
