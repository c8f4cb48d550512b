/*
 * Declares the Retrofit endpoints for adding, removing and updating room streams under the
 * conference path, all wrapped in AgoraStreamOperator except the options update.
 */
package io.agora.agoracore.rte2.http

import io.agora.agoracore.rte2.http.bean.AgoraAddStream
import io.agora.agoracore.rte2.http.bean.AgoraDeleteStream
import io.agora.agoracore.rte2.http.bean.AgoraStreamOperator
import io.agora.agoracore.rte2.http.bean.AgoraUpdateStreamOptionsReq
import io.agora.core.common.http.bean.HttpBaseRes

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface AgoraRteStreamService {

    // region Stream
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/streams")
    fun addStreams(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Body streams: AgoraStreamOperator<AgoraAddStream>
    ): Call<HttpBaseRes<Any>>

    @HTTP(
        method = "DELETE",
        path = "conference/apps/{appId}/v1/rooms/{roomUuid}/streams",
        hasBody = true
    )
    fun removeStreams(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Body streams: AgoraStreamOperator<AgoraDeleteStream>
    ): Call<HttpBaseRes<Any>>

    /**
     * Uses the same PUT path and body type as addStreams; only the method name and parameter name
     * differ.
     */
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/streams")
    fun updateStream(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Body stream: AgoraStreamOperator<AgoraAddStream>
    ): Call<HttpBaseRes<Any>>

    /**
     * Targets conditions/streams and takes an AgoraUpdateStreamOptionsReq instead of a stream
     * operator.
     */
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/conditions/streams")
    fun updateStreamForOptions(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Body stream: AgoraUpdateStreamOptionsReq
    ): Call<HttpBaseRes<Any>>
    // endregion
}
