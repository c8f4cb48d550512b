/*
 * Receives the result of activating the whiteboard share. Both outcomes re-enable the clicked
 * view. On success it shows a start-share toast and runs the component's close action. On failure
 * it clears the whiteboard view model's pending edit flag, shows a failure toast and logs the
 * error.
 */
package cn.jalvilia.ui.room.share

import android.view.View

import cn.jalvilia.component.helper.FcrViewModelUtil
import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback

/**
 * Callback for activating the whiteboard.
 *
 * @property component The parent component.
 * @property view The view associated with the callback.
 * @constructor Creates a [FcrMainRoomSharePermissionComponentActiveBoardCallback] instance.
 */
class FcrMainRoomSharePermissionComponentActiveBoardCallback internal constructor(
    private val component: FcrMainRoomSharePermissionComponent,
    private val view: View
): FcrCallback<Void?> {

    override fun onSuccess(res: Void?) {
        component.setTagClickEnable(view, true)
        FcrToast.normal(R.string.fmt_whiteboard_tips_start_share)
        component.onCloseClick.invoke()
    }

    override fun onFailure(error: AgoraRteError) {
        val whiteboardViewModel = FcrViewModelUtil.getWhiteboardViewModel(
            component.provider.getViewModelStoreOwner(), component.coreEngine
        )
        // The flag is reset only on failure, so it does not stay set after the activation was
        // rejected.
        whiteboardViewModel.pendingEdit = false
        FcrToast.normal(R.string.fmt_whiteboard_tips_share_failed)
        LogX.e("FcrMainRoomSharePermissionComponent", "active false onFailure: $error")
        component.setTagClickEnable(view, true)
    }
}
