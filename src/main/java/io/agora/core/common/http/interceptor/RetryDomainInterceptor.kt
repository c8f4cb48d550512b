/*
 * OkHttp interceptor that sends a request once and reacts to a thrown error or a retryable status.
 * If the request has a "retry" header, it tries each other host from FcrDomainManager at once.
 * Without that header it only advances the manager's cursor, so later requests use the next host.
 * A retry host that answers becomes the manager's current host.
 */
package io.agora.core.common.http.interceptor

import io.agora.core.common.http.core.FcrDomainManager
import io.agora.core.common.log.LogX
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RetryDomainInterceptor : Interceptor {
    /**
     * The presence of this header, with any value, selects immediate retries on the other hosts.
     */
    val RETRY_KEY = "retry"
    val TAG = "RetryDomainInterceptor"
    /**
     * Codes retried in addition to any status of 500 or above.
     */
    private val retryCodeList = arrayListOf(
        0,
        429, //频率限制错误
        439,
    )

    /**
     * Holds the most recent failure from proceed. It is thrown when no response is left to return.
     */
    var exception: java.lang.Exception? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originRequestBuilder = request.newBuilder()

        // A thrown failure becomes null, which retryRequest treats as retryable whatever the
        // method.
        val originResponse = try {
            chain.proceed(originRequestBuilder.build())
        } catch (e: Exception) {
            exception = e
            LogX.e(TAG, "intercept error: " + e.message)
            null
        }
        val retryResponse = retryRequest(request, originResponse, chain)
        if (retryResponse != null) {
            return retryResponse
        }
        // Reached only when retryRequest returns null, meaning the first call threw and no retry
        // host produced an accepted response.
        if (exception == null) {
            exception = Exception("retry error , Response is null")
        }
        throw exception!!
    }

    private fun isNeedRetry(request: Request, response: Response): Boolean {
        // POST is never retried on status alone. For example, a GET answered with 503 is retried,
        // but a POST answered with 503 is not.
        return if (request.method == "POST") {
            false
        } else {
            response.code >= 500 || retryCodeList.contains(response.code)
        }
    }


    /**
     * 通过拦截器，对不成功请求的重试处理
     */
    fun retryRequest(request: Request, response: Response?, chain: Interceptor.Chain): Response? {
        // With fewer than two hosts the first result passes through, even when it is null.
        if (!FcrDomainManager.isNeedRetry()) {
            return response
        }
        if (response == null || isNeedRetry(request, response)) {
            //首先 确保当前域名不是重试列表里面的
            val currentDomainIndex = FcrDomainManager.getCurrentDomainIndex()
            val isRetry = request.headers(RETRY_KEY).isNotEmpty()
            if (isRetry) {
                LogX.e(TAG, "current domain ===> ${FcrDomainManager.getCurrentDomain()}")
                //重试域名
                FcrDomainManager.getCurrentDomainList().forEachIndexed { index, newHost ->
                    if (index != currentDomainIndex) {
                        LogX.e(TAG, "retry domain $index===> $newHost")
                        // Only the scheme, host and port come from the candidate. The original
                        // path and query are kept, and any path inside the candidate string is
                        // dropped.
                        val newUrl = newHost.toHttpUrlOrNull()!!
                        val newUrlRequest = request.url.newBuilder()
                            .scheme(newUrl.scheme)
                            .host(newUrl.host)
                            .port(newUrl.port).build()
                        val cloneRequest = request.newBuilder().url(newUrlRequest).build()
                        val retryResponse = try {
                            chain.proceed(cloneRequest)
                        } catch (e: Exception) {
                            exception = e
                            LogX.e(TAG, "retry intercept error: " + e.message)
                            null
                        }
                        // Any status below 500 other than 0 is accepted, 4xx included. The failed
                        // original is closed, and the winning index is stored so getCurrentDomain
                        // returns this host next. Rejected responses are closed.
                        if (retryResponse != null && retryResponse.code < 500 && retryResponse.code != 0) {
                            FcrDomainManager.setCurrentDomainIndex(index)
                            response?.close()
                            return retryResponse
                        }
                        retryResponse?.close()
                    }
                }
            } else {
                //修改首选 domain
                val newUrl = FcrDomainManager.getCurrentDomain().toHttpUrlOrNull()!!
                // The cursor moves only if the failed request went to the current host. For
                // example, a failure on host 0 moves the cursor to 1, and the failed response is
                // still returned.
                if (newUrl.host == request.url.host) {
                    FcrDomainManager.nextDomain()
                    LogX.e(TAG, "retry nextDomain")
                }
            }
        }
        return response
    }


}
