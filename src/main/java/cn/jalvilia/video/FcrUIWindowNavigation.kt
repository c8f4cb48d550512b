/*
 * Opens a member settings panel from a video window and, for other users, offers a private chat
 * gated by permission. showWindowOperationMenu looks up the local user and the window's user
 * through the room's user control. It skips PSTN members who are neither host nor co-host, then
 * shows the self or other settings fragment in fragment_container. The other-user fragment gets a
 * callback that runs onChatWith, which checks the private chat permission before opening the chat
 * UI.
 */
package cn.jalvilia.video

import androidx.fragment.app.FragmentActivity

import cn.jalvilia.common.IUIProvider
import cn.jalvilia.component.helper.FcrChatUIHelper
import cn.jalvilia.component.members.FcrUIMemberSettingToOtherFragment
import cn.jalvilia.component.members.FcrUIMemberSettingToSelfFragment
import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.video.window.model.FcrUIWindowData

import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteRoomConnectorType

object FcrUIWindowNavigation {
    fun showWindowOperationMenu(activity: FragmentActivity, roomControl: FcrBaseRoomControl<*>?, item: FcrUIWindowData, roomId: String, provider: IUIProvider) {
        if (roomControl == null) return
        // With no room control or no local user, nothing is shown.
        val localUser = roomControl.getUserControl()?.getLocalUser() ?: return
        roomControl.getUserControl()?.getUser(item.userId)?.let { remote ->
            // Members in the PSTN panel, only the Hosts and co-hosts can be set.
            if (remote.connectorType != AgoraRteRoomConnectorType.PSTN
                    || remote.role == AgoraRteRole.HOST
                    || remote.role == AgoraRteRole.COHOST)
                // This if/else is the unbraced body of the PSTN check above, so filtered users get
                // no panel.
                if (item.userId == localUser.userId) {
                    FcrUIMemberSettingToSelfFragment.show(roomId,activity, R.id.fragment_container)
                } else {
                    FcrUIMemberSettingToOtherFragment.show(roomId, remote.userId, activity, R.id.fragment_container) {
                        onChatWith(activity, roomControl, remote, roomId, provider)
                    }
                }
            }
    }

    /**
     * The toast runs when the privilege control or permission info is missing, or when private
     * chat sending is disabled.
     */
    private fun onChatWith(activity: FragmentActivity, roomControl: FcrBaseRoomControl<*>?, userInfo: AgoraBaseUserInfo, roomId: String, provider: IUIProvider) {
        // 权限判断
        roomControl?.getPrivilegeControl()
                ?.getLocalUserPermissionInfo(FcrPermissionAction.CHAT_SEND_PRIVATE)?.takeIf { it.enable }?.let {
                    FcrChatUIHelper.showChatUI(activity, userInfo, roomId, provider)
                } ?: FcrToast.alarm(R.string.fmt_attendies_tips_chat_off)
    }
}
