/*
 * Turns the start live streaming HTTP response into FcrCallback calls, doing nothing when no
 * callback was supplied.
 */
package io.agora.agoracore.core2.control

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.FcrCallback

internal class StartLiveStreamingCallback(
    private val callback: FcrCallback<Any>?
) : HttpCallback<HttpBaseRes<Any>>() {
    override fun onSuccess(res: HttpBaseRes<Any>?) {
        callback?.onSuccess(res?.data)
    }

    override fun onError(httpCode: Int, errorCode: Int, reason: String?) {
        // AgoraRteError receives errorCode first and httpCode last; reason may be null.
        callback?.onFailure(AgoraRteError(errorCode, reason, httpCode))
    }
}
