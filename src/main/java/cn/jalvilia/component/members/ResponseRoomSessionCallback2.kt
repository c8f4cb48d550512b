/*
 * Relays success as true and any failure as false to an optional boolean handler, and does nothing
 * when no handler is given.
 */
package cn.jalvilia.component.members

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.obs.FcrCallback

class ResponseRoomSessionCallback2(
    private val complete: ((Boolean) -> Unit)?,
) : FcrCallback<Any> {
    override fun onSuccess(res: Any?) {
        complete?.invoke(true)
    }

    override fun onFailure(error: AgoraRteError) {
        complete?.invoke(false)
    }
}
