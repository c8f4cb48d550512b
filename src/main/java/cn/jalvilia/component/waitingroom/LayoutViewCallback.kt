/*
 * Logging callback for an asynchronous send. Success logs the result, and failure runs the
 * interface's default handling first and then logs the error.
 */
package cn.jalvilia.component.waitingroom

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback

class LayoutViewCallback : FcrCallback<Any> {
    override fun onSuccess(res: Any?) {
        LogX.i("FcrUIWaitingRoomFragment", "发送成功 res：$res")
    }

    override fun onFailure(error: AgoraRteError) {
        super.onFailure(error)
        LogX.i("FcrUIWaitingRoomFragment", "发送失败 res：$error")
    }
}
