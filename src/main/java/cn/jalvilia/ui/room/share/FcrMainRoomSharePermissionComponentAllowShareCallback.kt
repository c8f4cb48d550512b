package cn.jalvilia.ui.room.share

import android.view.View

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.FcrCallback

/**
 * Callback for allowing screen sharing.
 *
 * @property component The parent component.
 * @property view The view associated with the callback.
 * @property value The new value of the allow share state.
 * @constructor Creates a [FcrMainRoomSharePermissionComponentAllowShareCallback] instance.
 */
class FcrMainRoomSharePermissionComponentAllowShareCallback internal constructor(
    private val component: FcrMainRoomSharePermissionComponent,
    private val view: View,
    private val value: Boolean
): FcrCallback<HttpBaseRes<Any>> {

    /**
     * The checkbox changes only after the server accepts, so it shows the confirmed state rather
     * than the tap.
     */
    override fun onSuccess(res: HttpBaseRes<Any>?) {
        component.setTagClickEnable(view, true)
        component.binding.allowScreenBoardShareBox.isChecked = value
    }

    /**
     * The inherited failure handling runs first, and the checkbox keeps its previous value.
     */
    override fun onFailure(error: AgoraRteError) {
        super.onFailure(error)
        component.setTagClickEnable(view, true)
    }
}
