/*
 * Retrofit calls that change one user of a room, named by the app, room and user ids in the path.
 * Properties are set with PUT and removed with a DELETE that carries a body, which Retrofit allows
 * only through @HTTP with hasBody set; roles are given with PUT and revoked the same way. Every
 * call returns a Call of HttpBaseRes whose data is typed Any, and nothing is sent until that Call
 * is executed or enqueued.
 */
package io.agora.agoracore.core2.http

import io.agora.agoracore.core2.http.bean.FcrDeleteFlexPropertiesReq
import io.agora.agoracore.core2.http.bean.FcrUpdateFlexPropertiesReq
import io.agora.agoracore.core2.http.bean.FcrUpdateUserNameReq
import io.agora.agoracore.core2.http.bean.FcrUpdateUserRoleReq
import io.agora.core.common.http.bean.HttpBaseRes
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * One user of a room: flex properties, name and role. Same base path as the room service.
 */
internal interface FcrUserService {

    /**
     * Setting properties uses PUT, while removing them uses the DELETE below on the same path with
     * its own request type.
     */
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/properties")
    fun updateUserFlexProperties(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("userUuid") userUuid: String,
        @Body req: FcrUpdateFlexPropertiesReq
    ): Call<HttpBaseRes<Any>>

    /**
     * DELETE with a body, like the room's deleteRoomFlexProperties.
     */
    @HTTP(method = "DELETE", path = "conference/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/properties", hasBody = true)
    fun deleteUserFlexProperties(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("userUuid") userUuid: String,
        @Body req: FcrDeleteFlexPropertiesReq
    ): Call<HttpBaseRes<Any>>

    /**
     * Renames the user named in the path; the new name travels in FcrUpdateUserNameReq.
     */
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/name")
    fun updateUserName(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("userUuid") userUuid: String,
        @Body req: FcrUpdateUserNameReq
    ): Call<HttpBaseRes<Any>>

    /**
     * Gives userUuid remoteRole; a localRole, when set, is the role the calling user is left with.
     */
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/roles")
    fun updateUserRole(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("userUuid") userUuid: String,
        @Body req: FcrUpdateUserRoleReq
    ): Call<HttpBaseRes<Any>>

    /**
     * Takes the role localRole away from userUuid, who is left with remoteRole.
     */
    @HTTP(method = "DELETE", path = "conference/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/roles", hasBody = true)
    fun revokeUserRole(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("userUuid") userUuid: String,
        @Body req: FcrUpdateUserRoleReq
    ): Call<HttpBaseRes<Any>>
}
