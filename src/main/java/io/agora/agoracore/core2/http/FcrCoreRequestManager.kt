/*
 * Creates Retrofit service proxies for a base URL and runs their calls through FcrRequestManager.
 * The module-aware exc wraps the caller's callback. Success and completion pass through untouched.
 * onError replaces the server's business code with the one ErrorCodeManager maps under Fcr_Server
 * and the given module.
 */
package io.agora.agoracore.core2.http

import io.agora.agoracore.rte2.code.ErrorCodeManager
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.code.ErrorCodeService
import io.agora.core.common.http.FcrRequestManager
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.http.core.CoreHostUtils
import retrofit2.Call

object FcrCoreRequestManager {

    /**
     * Looks up the core host on every call instead of caching it.
     */
    fun <T> getService(tClass: Class<T>): T {
        return getService(CoreHostUtils.getCoreHostUrl(), tClass)
    }

    @JvmStatic
    fun <T> getService(baseUrl: String, tClass: Class<T>): T {
        return FcrRequestManager.build(baseUrl).create(tClass)
    }

    fun <T : HttpBaseRes<*>?> exc(call: Call<T>, callback: HttpCallback<T>?) {
        FcrRequestManager.exc(call, callback)
    }

    fun <T : HttpBaseRes<*>> exc(call: Call<T>, module: ErrorCodeModule, callback: HttpCallback<T>?) {
        // The wrapper is always handed on, even when callback is null; each forward then does
        // nothing.
        FcrRequestManager.exc(call, object : HttpCallback<T>() {
            override fun onSuccess(result: T) {
                callback?.onSuccess(result)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                // Only the business code is mapped; httpCode and message reach the caller
                // unchanged.
                val errorCode = ErrorCodeManager.getCode(ErrorCodeService.Fcr_Server, module, code)
                callback?.onError(httpCode, errorCode, message)
            }

            override fun onComplete() {
                callback?.onComplete()
            }
        })
    }
}
