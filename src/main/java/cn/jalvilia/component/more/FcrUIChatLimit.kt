/*
 * Maps the two chat rules onto the room's privilege control and onto their display strings.
 * setupType always answers through the callback, reporting which rule the room now has.
 */
package cn.jalvilia.component.more

import android.content.Context
import android.os.Handler
import android.os.Looper

import cn.jalvilia.ui.R
import cn.jalvilia.ui.room.FcrRoomControlManager

import io.agora.agoracore.core2.bean.FcrTargetUserType
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.FcrCallback

/**
 * Who may chat in a room: everyone, or no one but the hosts.
 */
object FcrUIChatLimit {

    enum class LimitType {
        ALL,
        LIMIT
    }

    /**
     * Sets the room's chat rule. The callback runs on the main thread with the type the room has
     * now: the new one on success, the other one on failure.
     */
    fun setupType(
        roomId: String,
        type: LimitType,
        payload: Map<String, Any>,
        callback: (LimitType) -> Unit
    ) {
        // Made on each call to bring the server's answer back to the main thread.
        val main = Handler(Looper.getMainLooper())
        val privilegeControl = FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()
        // With no room control for roomId, the change can't be made, so the callback runs at once,
        // on the caller's thread, with the other rule.
        if (privilegeControl == null) {
            callback(other(type))
            return
        }
        // The first argument is true only for ALL, so chat is allowed only then; the rule targets
        // participants alone.
        privilegeControl.allowSendChat(
            type == LimitType.ALL,
            arrayOf(FcrTargetUserType.PARTICIPANT),
            payload,
            object : FcrCallback<HttpBaseRes<Any>> {
                override fun onSuccess(res: HttpBaseRes<Any>?) {
                    main.post { callback(type) }
                }

                override fun onFailure(error: AgoraRteError) {
                    main.post { callback(other(type)) }
                }
            })
    }

    /**
     * The rule opposite to type: ALL gives LIMIT, and LIMIT gives ALL.
     */
    private fun other(type: LimitType) = if (type == LimitType.ALL) LimitType.LIMIT else LimitType.ALL

    fun getString(context: Context, type: LimitType): String {
        return when (type) {
            LimitType.ALL -> context.getString(R.string.fmt_chat_setting_privilege_list_everyone)
            LimitType.LIMIT -> context.getString(R.string.fcr_security_chat_with_no_one)
        }
    }
}
