/*
 * Shows a short toast for an error, chosen by its code: one code shows nothing, another shows a
 * fixed localized message, and any other code shows the error's message with the code appended in
 * parentheses.
 */
package cn.jalvilia.scene

import android.content.Context
import cn.jalvilia.ui.R
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.helper.ToastManager

class FcrUISceneErrorTips {
    fun handleError(context: Context, error: AgoraRteError) {
        when (error.code) {
            732403100 -> {
                // 不提示
            }
            732403101 -> {
                ToastManager.showShort(
                    context,
                    R.string.fmt_meeting_creatpage_popup_label_wrong_room_password
                )
            }
            else -> {
                ToastManager.showShort(context, error.message + " (${error.code})")
            }
        }
    }
}
