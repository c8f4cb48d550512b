/*
 * Declares the Retrofit endpoints for joining a room, changing or deleting room properties and
 * paging room users, each returning a Call whose body is wrapped in HttpBaseRes. fetchUserList
 * sends every map entry as a query parameter.
 */
package io.agora.agoracore.rte2.http

import io.agora.agoracore.rte2.http.bean.AgoraDeleteFlexPropertiesReq
import io.agora.agoracore.rte2.http.bean.AgoraEntryRes
import io.agora.agoracore.rte2.http.bean.AgoraUpsertRoomPropertyReq
import io.agora.agoracore.rte2.pub.bean.AgoraJoinClassroomReq
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPageResponse
import io.agora.core.common.http.bean.HttpBaseRes

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Tag

internal interface AgoraRteSceneService {

    /**
     * Sends a retry:true header along with the join request.
     */
    @POST("scene/apps/{appId}/v2/rooms/{roomUuid}/users/{userUuid}/entry")
    @Headers("retry:true")
    fun joinClassroomEntry(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("userUuid") userUuid: String,
        @Body joinClassroomReq: AgoraJoinClassroomReq
    ): Call<HttpBaseRes<AgoraEntryRes>>

    // region Room Property
    @PUT("scene/apps/{appId}/v1/rooms/{roomUuid}/properties")
    fun updateSceneProperties(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Body req: AgoraUpsertRoomPropertyReq
    ): Call<HttpBaseRes<Any>>

    @HTTP(
        method = "DELETE",
        path = "scene/apps/{appId}/v1/rooms/{roomUuid}/properties",
        hasBody = true
    )
    /**
     * userUuid goes only onto the OkHttp request as a String tag, not into the URL or body.
     */
    fun deleteSceneProperties(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Tag userUuid: String,
        @Body req: AgoraDeleteFlexPropertiesReq
    ): Call<HttpBaseRes<Any>>
    // endregion

    @GET("scene/apps/{appId}/v2/rooms/{roomUuid}/users/page")
    fun fetchUserList(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @QueryMap queryParams: Map<String, String>
    ): Call<HttpBaseRes<AgoraRteUserPageResponse>>
}
