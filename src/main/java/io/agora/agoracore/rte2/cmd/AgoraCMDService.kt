/*
 * Two GET requests that page through missed commands, one for the room's stream and one for a
 * single user's, each sending the user token as a header and the start id and optional count as
 * query parameters.
 */
package io.agora.agoracore.rte2.cmd

import io.agora.agoracore.rte2.cmd.bean.AgoraSequenceListRes
import io.agora.core.common.http.bean.HttpBaseRes

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Fetches commands missed from the ordered room and user command streams, from nextId on. A null
 * count lets the server choose how many to return.
 */
internal interface AgoraCMDService {

    /**
     * With count null, Retrofit leaves the count parameter out of the URL.
     */
    @GET("scene/apps/{appId}/v1/rooms/{roomUuid}/sequences")
    fun fetchLostChannelSequences(
        @Header("token") token: String,
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Query("nextId") nextId: Int,
        @Query("count") count: Int?
    ): Call<HttpBaseRes<AgoraSequenceListRes<Any>>>

    /**
     * Same as the room request, plus the user id in the path.
     */
    @GET("scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/sequences")
    fun fetchLostPeerSequences(
        @Header("token") token: String,
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("userUuid") userUuid: String,
        @Query("nextId") nextId: Int,
        @Query("count") count: Int?
    ): Call<HttpBaseRes<AgoraSequenceListRes<Any>>>
}
