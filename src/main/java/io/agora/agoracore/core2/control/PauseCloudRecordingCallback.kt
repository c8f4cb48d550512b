/*
 * Turns the HTTP result of a cloud-recording pause request into FcrCallback calls.
 */
package io.agora.agoracore.core2.control

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.FcrCallback

class PauseCloudRecordingCallback(private val callback: FcrCallback<Any>?)
    : HttpCallback<HttpBaseRes<Any>>() {
    /**
     * Only the data field reaches the caller. A null response gives onSuccess(null), and a null
     * callback means the outcome is dropped.
     */
    override fun onSuccess(result: HttpBaseRes<Any>?) {
        this.callback?.onSuccess(result?.data)
    }

    override fun onError(httpCode: Int, code: Int, message: String?) {
        // The error takes code, message and then httpCode, so a 403 status with code 7 becomes
        // AgoraRteError(7, message, 403).
        this.callback?.onFailure(AgoraRteError(code, message, httpCode))
    }
}
