/*
 * Turns chat security changes in a room into toast messages for the local user. init looks up the
 * room control by id, keeps it, and registers the privilege observer on it. release removes the
 * same observer from the kept control, so init must run first. Only security updates produce
 * output; the two permission callbacks just defer to the interface defaults.
 */
package cn.jalvilia.ui.room.presenter

import android.content.Context

import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.room.FcrRoomControlManager

import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoAddedEvent
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoDeletedEvent
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import io.agora.agoracore.core2.control.privilege.FcrSecurityInfoUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole

class FcrRoomChatPresenter(private val context: Context) {

    /**
     * Set by init; stays null if no control exists for the room id, and then registration and
     * release do nothing.
     */
    private var roomController: FcrBaseRoomControl<*>? = null

    private val privilegeControlObserver =
        object : FcrPrivilegeObserver {

            override fun onLocalUserPermissionInfoAdded(
                roomId: String,
                event: FcrPermissionInfoAddedEvent,
            ) {
                super.onLocalUserPermissionInfoAdded(roomId, event)
            }

            override fun onLocalUserPermissionInfoDeleted(
                roomId: String,
                event: FcrPermissionInfoDeletedEvent
            ) {
                super.onLocalUserPermissionInfoDeleted(roomId, event)

            }

            override fun onSecurityInfoUpdated(roomId: String, event: FcrSecurityInfoUpdatedEvent) {
                super.onSecurityInfoUpdated(roomId, event)
                val securityInfo = event.securityInfo
                // Toasts only for SEND_CHAT actions made by someone else. If operatorUser is null
                // the left side is null, which differs from a known local id, so the toast still
                // shows.
                if (securityInfo.info.action == FcrSecurityAction.SEND_CHAT && event.operatorUser?.userId != roomController?.getUserControl()?.getLocalUser()?.userId) {
                    // Default label used when operatorUser is null; no name is appended in that
                    // case.
                    var operatorRole = context.getString(R.string.fmt_role_host)
                    event.operatorUser?.let {
                        // Any role other than COHOST falls back to the host label, and the user
                        // name is appended in parentheses, e.g. cohost label + "(name)".
                        operatorRole = when (it.role) {
                            AgoraRteRole.HOST -> { context.getString(R.string.fmt_role_host) }
                            AgoraRteRole.COHOST -> { context.getString(R.string.fmt_role_cohost) }
                            else -> { context.getString(R.string.fmt_role_host) }
                        } + "(${(it.userName)})"
                    }
                    // enable true appends the free-chat tip and false the mute-room tip, both
                    // after the role text.
                    val message = operatorRole + if (securityInfo.enable) {
                        context.getString(R.string.fmt_chat_tips_freechat)
                    } else {
                        context.getString(R.string.fmt_chat_tips_muteroom)
                    }
                    FcrToast.normal(message)
                }
            }
        }

    fun init(roomId: String) {
        val roomController = FcrRoomControlManager.getRoomControl(roomId)
        this@FcrRoomChatPresenter.roomController = roomController
        roomController?.getPrivilegeControl()?.addObserver(privilegeControlObserver)
    }

    fun release() {
        roomController?.getPrivilegeControl()?.removeObserver(privilegeControlObserver)
    }
}
