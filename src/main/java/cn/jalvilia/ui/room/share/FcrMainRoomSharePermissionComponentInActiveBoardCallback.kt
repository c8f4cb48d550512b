package cn.jalvilia.ui.room.share

import android.view.View

import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback

/**
 * Callback for deactivating the whiteboard.
 *
 * @property component The parent component.
 * @property view The view associated with the callback.
 * @constructor Creates a [FcrMainRoomSharePermissionComponentInActiveBoardCallback] instance.
 */
class FcrMainRoomSharePermissionComponentInActiveBoardCallback internal constructor(
    private val component: FcrMainRoomSharePermissionComponent,
    private val view: View
): FcrCallback<Void?> {

    /**
     * Unlike activation, the panel closes here before the view is re-enabled.
     */
    override fun onSuccess(res: Void?) {
        FcrToast.normal(R.string.fmt_whiteboard_tips_stop_share)
        component.onCloseClick.invoke()
        component.setTagClickEnable(view, true)
    }

    /**
     * The panel stays open on failure, and the view is re-enabled so the user can retry stopping.
     */
    override fun onFailure(error: AgoraRteError) {
        FcrToast.normal(R.string.fmt_whiteboard_tips_stop_share_failed)
        LogX.e("FcrMainRoomSharePermissionComponent", "inActive false onFailure: $error")
        component.setTagClickEnable(view, true)
    }
}
