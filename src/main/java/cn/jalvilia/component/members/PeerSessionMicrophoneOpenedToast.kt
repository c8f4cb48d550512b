/*
 * Device-open callback that toasts the outcome, normal when the microphone opened and alarm
 * otherwise; the error argument is never read.
 */
package cn.jalvilia.component.members

import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast
import io.agora.core.common.error.AgoraRteError

internal object PeerSessionMicrophoneOpenedToast : (Boolean, AgoraRteError?) -> Unit {
    override fun invoke(success: Boolean, error: AgoraRteError?) {
        if (success) {
            FcrToast.normal(R.string.fmt_toolbar_tips_microphone_open)
        } else {
            FcrToast.alarm(R.string.fmt_toolbar_tips_host_forbid_open_mic)
        }
    }
}
