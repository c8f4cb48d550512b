/*
 * One Retrofit PUT that reports the device state of one stream, addressed by app, room, user and
 * stream ids, with the body describing the states; the response carries no typed data.
 */
package io.agora.agoracore.rte2.http

import io.agora.agoracore.rte2.http.bean.AgoraStreamDeviceStateSyncReq
import io.agora.core.common.http.bean.HttpBaseRes

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Internal, so only this module's request code builds it.
 */
internal interface AgoraMediaService {
    /**
     * Tells the server whether the devices behind a stream are open; the user's token goes in a header.
     */
    @PUT("scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/streams/{streamUuid}/device/states")
    fun syncDeviceState(
        @Header("token") token: String,
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("userUuid") userUuid: String,
        @Path("streamUuid") streamUuid: String,
        @Body body: AgoraStreamDeviceStateSyncReq
    ): Call<HttpBaseRes<Any>>
}
