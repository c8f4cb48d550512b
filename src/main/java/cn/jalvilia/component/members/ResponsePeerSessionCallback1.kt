/*
 * Bridges a result callback to an optional boolean handler, passing true on success and false on
 * any failure, and doing nothing when it is null.
 */
package cn.jalvilia.component.members

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.obs.FcrCallback

class ResponsePeerSessionCallback1(
    private val complete: ((Boolean) -> Unit)?,
) : FcrCallback<Any> {
    override fun onSuccess(res: Any?) {
        complete?.invoke(true)
    }

    override fun onFailure(error: AgoraRteError) {
        complete?.invoke(false)
    }
}
