/*
 * Retrofit calls on one user's scene-level state: setting and deleting flex properties and
 * reporting the user online. Unlike AgoraCMDService and AgoraMediaService, none of these sends a
 * token header.
 */
package io.agora.agoracore.rte2.http

import io.agora.agoracore.rte2.http.bean.AgoraDeleteFlexPropertiesReq
import io.agora.agoracore.rte2.http.bean.AgoraUpdateFlexPropertiesReq
import io.agora.core.common.http.bean.HttpBaseRes

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface AgoraRteUserService {

    /**
     * Scene-level counterpart of FcrUserService.updateUserFlexProperties, on the scene path rather
     * than the conference one.
     */
    @PUT("scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/properties")
    fun updateUserProperties(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("userUuid") userUuid: String,
        @Body req: AgoraUpdateFlexPropertiesReq
    ): Call<HttpBaseRes<Any>>

    @HTTP(
        method = "DELETE",
        path = "scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/properties",
        hasBody = true
    )
    fun deleteUserProperties(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("userUuid") userUuid: String,
        @Body req: AgoraDeleteFlexPropertiesReq
    ): Call<HttpBaseRes<Any>>

    /**
     * Reports the user online in the room when the server has it offline.
     */
    @PUT("scene/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/online")
    fun reportOnlineStatus(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("userUuid") userUuid: String
    ): Call<HttpBaseRes<Any>>
}
