/*
 * Shares one OkHttpClient, built on first use, among all Retrofit instances, which are cached per
 * base URL. Interceptors run in the order added: headers first, then RetryDomainInterceptor, then
 * logging, so the log sees the request with the headers already added. exc enqueues a call and
 * sorts the result three ways: success, an HTTP-OK reply whose envelope reports failure, and
 * anything else, where the error body is read for an envelope. Callbacks go through mainExecutor,
 * so HttpCallback methods run on the main thread.
 */
package io.agora.core.common.http

import android.os.Handler
import android.os.Looper
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.http.interceptor.FcrHttpHeaderManager
import io.agora.core.common.http.interceptor.RetryDomainInterceptor
import io.agora.core.common.log.LogX
import io.agora.core.common.utils.CommonConstants
import io.agora.core.common.utils.GsonUtil
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

/**
 * Builds the Retrofit services of the core and runs their calls.
 *
 * Every request carries the headers of FcrHttpHeaderManager (a header the call sets itself wins),
 * goes through RetryDomainInterceptor, and is written to the log when
 * CommonConstants.isWriteHTTPToFile is on. Results are handed back on the main thread.
 */
object FcrRequestManager {
    private const val TAG = "FcrRequestManager"

    /**
     * The envelope code of a successful call.
     */
    const val SUCCESS_CODE = 0

    /**
     * Server code given when the server sent no envelope with a code (no response, or a body
     * that could not be read).
     */
    const val UNKNOWN_CODE = -1

    /**
     * Keyed by the exact base URL string, so two spellings of one host get separate instances.
     */
    private val retrofitMap = ConcurrentHashMap<String, Retrofit>()

    /**
     * Retrofit's callback executor: each response callback is posted to the main looper.
     */
    private val mainExecutor = object : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    private val headerInterceptor = Interceptor { chain ->
        val request = chain.request()
        val builder = request.newBuilder()
        for ((key, value) in FcrHttpHeaderManager.getAllHeader()) {
            // Checked first because builder.header replaces any value of that name, which would
            // override the call's own.
            if (request.header(key) == null) {
                builder.header(key, value)
            }
        }
        chain.proceed(builder.build())
    }

    private val logInterceptor = Interceptor { chain ->
        val request = chain.request()
        // Read per request, so turning logging on or off takes effect on the next call.
        if (!CommonConstants.isWriteHTTPToFile) {
            return@Interceptor chain.proceed(request)
        }
        val start = System.currentTimeMillis()
        LogX.i(TAG, "--> ${request.method} ${request.url}")
        try {
            val response = chain.proceed(request)
            // The time covers the rest of the chain and the network exchange.
            LogX.i(TAG, "<-- ${response.code} ${request.method} ${request.url} (${System.currentTimeMillis() - start}ms)")
            response
        } catch (e: Exception) {
            LogX.e(TAG, "<-- failed ${request.method} ${request.url}: ${e.message}")
            // Rethrown after logging, so Retrofit still reports the failure through onFailure.
            throw e
        }
    }

    /**
     * Built on first use and shared by every Retrofit that build makes.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(headerInterceptor)
            .addInterceptor(RetryDomainInterceptor())
            .addInterceptor(logInterceptor)
            .build()
    }

    /**
     * The Retrofit of baseUrl (which must end with "/"), made once per base URL.
     */
    @JvmStatic
    fun build(baseUrl: String): Retrofit {
        return retrofitMap.getOrPut(baseUrl) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.gson))
                .callbackExecutor(mainExecutor)
                .build()
        }
    }

    /**
     * A reply counts as success when its HTTP status is 2xx and its envelope code is
     * [SUCCESS_CODE].
     */
    fun isSuccess(response: Response<out HttpBaseRes<*>?>): Boolean {
        val body = response.body()
        return response.isSuccessful && body != null && body.getCode() == SUCCESS_CODE
    }

    /**
     * Runs call. On success callback gets the envelope; otherwise onError gets the HTTP status
     * (0 when no response came), the envelope's code ([UNKNOWN_CODE] when there is none) and its
     * message. onComplete follows either way.
     */
    @JvmStatic
    fun <T : HttpBaseRes<*>?> exc(call: Call<T>, callback: HttpCallback<T>?) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                if (isSuccess(response)) {
                    callback?.onSuccess(body)
                } else if (response.isSuccessful && body != null) {
                    LogX.e(TAG, "${call.request().url} failed: code=${body.getCode()} message=${body.getMessage()}")
                    callback?.onError(response.code(), body.getCode(), body.getMessage())
                } else {
                    val error = parseErrorBody(response)
                    // An error body carrying SUCCESS_CODE is not used as the failure's code; e.g.
                    // a 500 whose body has code 0 reports UNKNOWN_CODE.
                    val code = if (error != null && error.getCode() != SUCCESS_CODE) error.getCode() else UNKNOWN_CODE
                    // Falls back to the HTTP reason phrase when no envelope was parsed or its
                    // message is null.
                    val message = error?.getMessage() ?: response.message()
                    LogX.e(TAG, "${call.request().url} failed: http=${response.code()} code=$code message=$message")
                    callback?.onError(response.code(), code, message)
                }
                // onComplete always follows onSuccess or onError.
                callback?.onComplete()
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                LogX.e(TAG, "${call.request().url} failed: ${t.message}")
                // No response at all: HTTP status 0, with the exception's message.
                callback?.onError(0, UNKNOWN_CODE, t.message)
                callback?.onComplete()
            }
        })
    }

    private fun parseErrorBody(response: Response<*>): HttpBaseRes<*>? {
        val text = try {
            // Any failure reading the error body counts as no body.
            response.errorBody()?.string()
        } catch (e: Exception) {
            null
        }
        if (text.isNullOrEmpty()) {
            return null
        }
        return try {
            // Read as a raw HttpBaseRes, since only code and message are used; malformed JSON
            // gives null.
            GsonUtil.gson.fromJson(text, HttpBaseRes::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
