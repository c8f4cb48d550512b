/*
 * Receives the result of stopping a screen share and only logs it: an info line on success, or an
 * error line with the error on failure.
 */
package cn.jalvilia.ui.room.share

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback

/**
 * Callback for stopping screen sharing.
 */
class FcrMainRoomSharePermissionComponentStopScreenShareCallback internal constructor() : FcrCallback<Any?> {

    override fun onSuccess(res: Any?) {
        LogX.i("FcrMainRoomSharePermissionComponent", "succeed to stop screen share")
    }

    override fun onFailure(error: AgoraRteError) {
        LogX.e("FcrMainRoomSharePermissionComponent", "failed to stop screen share, error: $error")
    }
}
