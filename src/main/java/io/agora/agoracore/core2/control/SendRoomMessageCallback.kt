/*
 * Connects the HTTP result of sending a room message to an optional caller callback. It passes on
 * the response data on success and a mapped error on failure.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.rte2.code.ErrorCodeManager
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.code.ErrorCodeService
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.FcrCallback

class SendRoomMessageCallback internal constructor(private val callback: FcrCallback<Any>?)
    : HttpCallback<HttpBaseRes<Any>>() {

    override fun onSuccess(result: HttpBaseRes<Any>?) {
        // If the response is null, the caller receives null data. If there is no callback, nothing
        // happens.
        callback?.onSuccess(result?.data)
    }

    override fun onError(httpCode: Int, code: Int, message: String?) {
        // The raw server code is combined with the server service and the room module to form the
        // code reported to the caller.
        val errorCode = ErrorCodeManager.getCode(
            ErrorCodeService.Fcr_Server,
            ErrorCodeModule.Fcr_Room, code)
        // The HTTP status is kept alongside the mapped code and the server message.
        val error = AgoraRteError(errorCode, message, httpCode)
        callback?.onFailure(error)
    }
}
