/*
 * Adapts the incremental room properties update reply to an optional FcrCallback, passing on the
 * response data or an error.
 */
package io.agora.agoracore.core2.control

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.FcrCallback

internal class UpdateIncrementRoomPropertiesCallback(
    private val callback: FcrCallback<Any>?
) : HttpCallback<HttpBaseRes<Any>>() {
    override fun onSuccess(res: HttpBaseRes<Any>?) {
        // The data is typed Any, so callers must cast it themselves.
        callback?.onSuccess(res?.data)
    }

    override fun onError(httpCode: Int, errorCode: Int, reason: String?) {
        callback?.onFailure(AgoraRteError(errorCode, reason, httpCode))
    }
}
