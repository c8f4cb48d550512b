/*
 * Builds Retrofit services for log requests and runs their calls through the same executor as the
 * scene requests.
 */
package io.agora.agoracore.rte2.http

import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.core.common.http.FcrRequestManager
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.http.core.CoreHostUtils

import retrofit2.Call

/**
 * Requests of the log upload. Unlike the scene calls they go to the log host, not the core host.
 */
object FcrLogRequestManager {
    /**
     * Uses the log host, so callers need not pass a base URL.
     */
    fun <T> getService(tClass: Class<T>): T {
        return getService(CoreHostUtils.logHostUrl(), tClass)
    }

    @JvmStatic
    fun <T> getService(baseUrl: String, tClass: Class<T>): T {
        return FcrRequestManager.build(baseUrl).create(tClass)
    }

    fun <T : HttpBaseRes<*>> exc(call: Call<T>, module: ErrorCodeModule, callback: HttpCallback<T>?) {
        // Execution and error mapping are handed unchanged to AgoraRteRequestManager.
        AgoraRteRequestManager.exc(call, module, callback)
    }
}
