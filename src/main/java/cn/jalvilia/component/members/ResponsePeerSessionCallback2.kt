/*
 * Maps a result callback onto an optional boolean handler, true for success and false for any
 * error, and skips it when null.
 */
package cn.jalvilia.component.members

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.obs.FcrCallback

class ResponsePeerSessionCallback2(
    private val complete: ((Boolean) -> Unit)?,
) : FcrCallback<Any> {
    override fun onSuccess(res: Any?) {
        complete?.invoke(true)
    }

    override fun onFailure(error: AgoraRteError) {
        complete?.invoke(false)
    }
}
