/*
 * Adapts an HTTP response callback to an FcrCallback, so a room-properties delete request can
 * report back through the FcrCallback interface.
 */
package io.agora.agoracore.core2.control

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.FcrCallback

class DeleteRoomPropertiesCallback(private val callback: FcrCallback<Any>?)
    : HttpCallback<HttpBaseRes<Any>>() {
    /**
     * On success only the response's data field is passed on, and a null response becomes
     * onSuccess(null).
     */
    override fun onSuccess(result: HttpBaseRes<Any>?) {
        this.callback?.onSuccess(result?.data)
    }

    override fun onError(httpCode: Int, code: Int, message: String?) {
        // The argument order changes: code and message come first and httpCode last, so an HTTP
        // status of 500 with business code 1 becomes AgoraRteError(1, message, 500).
        this.callback?.onFailure(AgoraRteError(code, message, httpCode))
    }
}
