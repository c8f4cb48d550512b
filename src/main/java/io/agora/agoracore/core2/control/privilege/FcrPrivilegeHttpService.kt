/*
 * Retrofit definition of the conference privilege endpoints: each is an HTTP PUT under
 * conference/apps/{appId}/v1/rooms/{roomUuid} and returns a Call of the shared base response. As
 * with any Retrofit Call, nothing is sent until the caller executes or enqueues it. The on/off
 * state goes in an integer path segment named enable, not in the body, so callers must turn
 * booleans into ints first. Five endpoints take only a role list, chat, sharing and watermark each
 * take their own body type, and room lock takes no body.
 */
package io.agora.agoracore.core2.control.privilege

import io.agora.core.common.http.bean.HttpBaseRes
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface FcrPrivilegeHttpService {

    /**
     * Lock state goes only in the path; with no body, this call carries no target roles.
     */
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/lock/{enable}")
    fun enableLockedRoom(
        @Path(value = "appId") appId: String,
        @Path(value = "roomUuid") roomUUid: String,
        @Path(value = "enable") roomLockStatus: Int
    ): Call<HttpBaseRes<Any>>

    /**
     * The Kotlin parameter roomUUid binds to {roomUuid} through the annotation value, so renaming
     * the parameter does not change the URL.
     */
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/security/changeName/{enable}")
    fun allowChangeUserName(
        @Path(value = "appId") appId: String,
        @Path(value = "roomUuid") roomUUid: String,
        @Path(value = "enable") enabled: Int,
        @Body body: FcrPrivilegeTargetRolesReq
    ): Call<HttpBaseRes<Any>>

    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/security/unmuteAudio/{enable}")
    fun allowStartAudio(@Path(value = "appId") appId: String,
                        @Path(value = "roomUuid") roomUuid: String,
                        @Path(value = "enable") enable: Int,
                        @Body body: FcrPrivilegeTargetRolesReq
    ): Call<HttpBaseRes<Any>>

    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/security/openVideo/{enable}")
    fun allowStartVideo(@Path(value = "appId") appId: String,
                        @Path(value = "roomUuid") roomUuid: String,
                        @Path(value = "enable") enable: Int,
                        @Body body: FcrPrivilegeTargetRolesReq
    ): Call<HttpBaseRes<Any>>

    /**
     * Uses the chat body so a free-form payload can go along with the roles.
     */
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/security/chat/{enable}")
    fun allowSendChat( @Path(value = "appId") appId: String,
                       @Path(value = "roomUuid") roomUUid: String,
                       @Path(value = "enable") enable: Int,
                       @Body body: FcrPrivilegeAllowSendChatReqBody
    ): Call<HttpBaseRes<Any>>

    /**
     * The Kotlin name allowJoinWithMuteAudio differs from the control's allowJoinWithMutedAudio;
     * the path segment is joinWithMuteAudio.
     */
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/security/joinWithMuteAudio/{enable}")
    fun allowJoinWithMuteAudio( @Path(value = "appId") appId: String,
                       @Path(value = "roomUuid") roomUuid: String,
                       @Path(value = "enable") enable: Int,
                       @Body body: FcrPrivilegeTargetRolesReq
    ): Call<HttpBaseRes<Any>>

    /**
     * The sharing endpoint takes a typed payload covering both screen and board, while screenShare
     * below takes only roles.
     */
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/security/sharing/{enable}")
    fun allowShare(
        @Path(value = "appId") appId: String,
        @Path(value = "roomUuid") roomUuid: String,
        @Path(value = "enable") enable: Int,
        @Body body: FcrPrivilegeAllowShareReqBody
    ): Call<HttpBaseRes<Any>>

    /**
     * Watermark uses the generic body, so any extra settings travel in its untyped payload map.
     */
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/security/watermark/{enable}")
    fun allowWatermark(
        @Path(value = "appId") appId: String,
        @Path(value = "roomUuid") roomUuid: String,
        @Path(value = "enable") enable: Int,
        @Body body: FcrPrivilegeAllowReqBody
    ): Call<HttpBaseRes<Any>>

    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/security/screenShare/{enable}")
    fun allowShareScreen(
        @Path(value = "appId") appId: String,
        @Path(value = "roomUuid") roomUuid: String,
        @Path(value = "enable") enable: Int,
        @Body body: FcrPrivilegeTargetRolesReq
    ): Call<HttpBaseRes<Any>>

}
