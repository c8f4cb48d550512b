/*
 * Opens the chat UI for a room. The target user is stored in the shared chat room view model
 * before the screen mode is checked, so it is set on both paths. On a landscape pad, a click
 * message is posted on the main room bus and no dialog is created. On any other screen mode, a new
 * dialog fragment bound to the room id is shown.
 */
package cn.jalvilia.component.helper

import androidx.fragment.app.FragmentActivity

import cn.jalvilia.chat.FcrChatDialogFragment
import cn.jalvilia.chat.manager.FcrChatRoomViewModel
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.ui.foundation.resize.FcrDeviceScreen
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper

import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus

object FcrChatUIHelper {
    fun showChatUI(
        activity: FragmentActivity,
        userInfo: AgoraBaseUserInfo? = null,
        roomId: String,
        provider: IUIProvider
    ) {
        // userInfo defaults to null and is passed on unchanged, so this call also runs when no
        // target user is given.
        FcrChatRoomViewModel.scope {
            setChatTargetUser(roomId, userInfo)
        }

        val mode =
            FcrDeviceUtils.getDeviceScreenMode(activity)
        val isLandscapePad =
            mode == FcrDeviceScreen.FcrLandscapePad
        if (isLandscapePad) {
            // On landscape pads the chat is shown inside the main room view
            val message = FcrMessage("msg_id_room_chat_click")
            message.dataBool = true
            FcrMessageBus.get("msg_id_room_main_tag")
                .post(message)
            // Returning here keeps the dialog fragment from also opening on a landscape pad.
            return
        }
        val fragment = FcrChatDialogFragment(provider, preRoomId = roomId)
        // The room id is passed both as preRoomId and through bindRoomId.
        FcrFragmentHelper.bindRoomId(fragment, roomId)
        fragment.show(
            activity.supportFragmentManager,
            "FcrChatDialogFragment"
        )
    }
}
