package cn.jalvilia.ui.room.share

import android.view.View

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback

/**
 * Callback for allowing writing on the whiteboard.
 *
 * @property component The parent component.
 * @property view The view associated with the callback.
 * @property value The new value of the allow write board state.
 * @constructor Creates a [FcrMainRoomSharePermissionComponentAllowWriteBoardCallback] instance.
 */
class FcrMainRoomSharePermissionComponentAllowWriteBoardCallback internal constructor(
    private val component: FcrMainRoomSharePermissionComponent,
    private val view: View,
    private val value: Boolean
): FcrCallback<HttpBaseRes<Any>> {

    /**
     * The checkbox is updated only after a successful reply, and the view is re-enabled first.
     */
    override fun onSuccess(res: HttpBaseRes<Any>?) {
        component.setTagClickEnable(view, true)
        component.binding.allowParticipantWhiteBoardLabelBox.isChecked = value
        // The response data may be null and is logged as is.
        LogX.i("FcrMainRoomSharePermissionComponent", "可标注和编辑白板  ${res?.data}")
    }

    /**
     * On failure the checkbox is left at its prior value.
     */
    override fun onFailure(error: AgoraRteError) {
        super.onFailure(error)
        component.setTagClickEnable(view, true)
    }
}
