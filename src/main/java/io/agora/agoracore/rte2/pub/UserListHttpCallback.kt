package io.agora.agoracore.rte2.pub

import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPageResponse
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.AgoraCallback

/**
 * [HttpCallback] that converts an [HttpBaseRes] response wrapping
 * [AgoraRteUserPageResponse] into a plain [AgoraCallback] success or failure callback.
 * On success extracts the nested data from the response wrapper; on error wraps the
 * HTTP and business error codes into an [AgoraRteError].
 */
class UserListHttpCallback(private val callback: AgoraCallback<AgoraRteUserPageResponse>) : HttpCallback<HttpBaseRes<AgoraRteUserPageResponse>>() {

    /**
     * Extracts the [AgoraRteUserPageResponse] data from the [HttpBaseRes] wrapper and
     * forwards it to [callback.onSuccess]. If the response or data is null, passes null through.
     */
    override fun onSuccess(result: HttpBaseRes<AgoraRteUserPageResponse>?) {
        // A null response and a response with null data look the same here: both reach onSuccess
        // as null, never onFailure.
        callback.onSuccess(result?.data)
    }

    /**
     * Wraps the HTTP [httpCode] and business [code] into an [AgoraRteError] with the given
     * [message] and forwards it to [callback.onFailure].
     */
    override fun onError(httpCode: Int, code: Int, message: String?) {
        // The business code goes first and httpCode last in AgoraRteError, the reverse of this
        // method's parameter order.
        callback.onFailure(AgoraRteError(code, message, httpCode))
    }
}
