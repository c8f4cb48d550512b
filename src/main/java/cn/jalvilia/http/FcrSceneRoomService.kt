/*
 * Retrofit interface for room calls. It returns Call objects whose body is an HttpBaseRes wrapping
 * the typed result. The caller decides whether to execute or enqueue the call.
 */
package cn.jalvilia.http

import cn.jalvilia.http.bean.FcrSceneCreateRoomReq
import cn.jalvilia.http.bean.FcrSceneCreateRoomRes
import cn.jalvilia.http.bean.FcrSceneJoinRoomReq
import cn.jalvilia.http.bean.FcrSceneJoinRoomRes
import io.agora.core.common.http.bean.HttpBaseRes
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface FcrSceneRoomService {
    @POST("conference/companys/v1/rooms")
    fun createRoom(
        @Body req: FcrSceneCreateRoomReq,
    ): Call<HttpBaseRes<FcrSceneCreateRoomRes>>

    /**
     * This uses the same path as createRoom. Only the HTTP method, PUT instead of POST, selects
     * this endpoint.
     */
    @PUT("conference/companys/v1/rooms")
    fun joinRoom(
        @Body req: FcrSceneJoinRoomReq,
    ): Call<HttpBaseRes<FcrSceneJoinRoomRes>>
}
