/*
 * Creates Retrofit services against the core host or a given base URL, and runs their calls
 * through FcrRequestManager, optionally rewriting server error codes into the combined numbering.
 */
package io.agora.agoracore.rte2.http

import io.agora.agoracore.rte2.code.ErrorCodeManager
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.code.ErrorCodeService
import io.agora.core.common.http.FcrRequestManager
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.http.core.CoreHostUtils

import retrofit2.Call

object AgoraRteRequestManager {
    fun <T> getService(tClass: Class<T>): T {
        // The host is looked up on every call, so each new service uses the current value.
        val hostUrl = CoreHostUtils.getCoreHostUrl()
        return getService(hostUrl, tClass);
    }

    @JvmStatic
    fun <T> getService(baseUrl: String, tClass: Class<T>): T {
        return FcrRequestManager.build(baseUrl).create(tClass);
    }

    // region Http Request
    fun <T : HttpBaseRes<*>?> exc(call: Call<T>, callback: HttpCallback<T>?) {
        FcrRequestManager.exc(call, callback)
    }

    fun <T : HttpBaseRes<*>> exc(call: Call<T>, module: ErrorCodeModule, callback: HttpCallback<T>?) {
        FcrRequestManager.exc(call, object : HttpCallback<T>() {
            override fun onSuccess(result: T) {
                callback?.onSuccess(result)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                // As the service is Rte_Server, the server code is kept and added to 200_000_000,
                // e.g. 404 becomes 200_000_404 and -1 becomes 100_001_000; httpCode and message
                // pass through unchanged.
                val errorCode = ErrorCodeManager.getCode(
                    ErrorCodeService.Rte_Server,
                    module,
                    code
                )
                callback?.onError(httpCode, errorCode, message)
            }

            override fun onComplete() {
                callback?.onComplete()
            }
        })
    }
    // endregion
}
