/*
 * Turns a result callback into one boolean call on an optional handler, true on success and false
 * on failure, and skips it when null.
 */
package cn.jalvilia.component.members

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.obs.FcrCallback

class ResponseRoomSessionCallback1(
    private val complete: ((Boolean) -> Unit)?,
) : FcrCallback<Any> {
    override fun onSuccess(res: Any?) {
        complete?.invoke(true)
    }

    override fun onFailure(error: AgoraRteError) {
        complete?.invoke(false)
    }
}
