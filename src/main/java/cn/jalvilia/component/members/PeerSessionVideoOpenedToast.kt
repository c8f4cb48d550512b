/*
 * Local-video callback that always shows the camera-opened toast, whatever the success flag says.
 */
package cn.jalvilia.component.members

import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast

internal object PeerSessionVideoOpenedToast : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        FcrToast.normal(R.string.fmt_toolbar_tips_camera_open)
    }
}
