/*
 * Declares the Retrofit calls for fetching a log upload policy, uploading a log file to a given
 * URL and reporting back to the log server.
 */
package io.agora.agoracore.rte2.http

import io.agora.agoracore.rte2.http.bean.AgoraLogReq
import io.agora.agoracore.rte2.http.bean.AgoraLogRes
import io.agora.agoracore.rte2.pub.bean.AgoraLogCallbackInfo
import io.agora.core.common.http.bean.HttpBaseRes

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

internal interface AgoraRteLogService {

    @POST("monitor/apps/{appId}/v2/log/oss/policy")
    fun getLogPolicy(
        @Path("appId") appId: String,
        @Body info: AgoraLogReq
    ): Call<HttpBaseRes<AgoraLogRes>>

    @PUT
    @Headers("Connection:close")
    fun uploadLogFile(
        @Url url: String,
        @Body file: RequestBody,
        @Header("File-Length") length: Long,
    ): Call<Void>

    /**
     * The leading slash resolves the path from the host root, dropping any path in the base URL.
     */
    @POST("/monitor/apps/{appId}/v1/log/oss/callback")
    fun syncLogServer(
        @Path("appId") appId: String,
        @Body info: AgoraLogCallbackInfo
    ): Call<HttpBaseRes<String>>
}
