/*
 * Declares the Retrofit calls that post custom messages to a whole room channel, to one user in a
 * room, or to one user without a room.
 */
package io.agora.agoracore.rte2.http

import io.agora.agoracore.rte2.http.bean.AgoraCustomChannelMessage
import io.agora.agoracore.rte2.http.bean.AgoraCustomPeerMessage
import io.agora.core.common.http.bean.HttpBaseRes

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface AgoraRteMessageService {
    /**
     * Only this call sends a token header; the two peer calls carry none here.
     */
    @POST("scene/apps/{appId}/v1/rooms/{roomUuid}/message/channel")
    fun sendCustomChannelMessage(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Body data: AgoraCustomChannelMessage,
        @Header("token") token: String
    ): Call<HttpBaseRes<Any>>

    @POST("scene/apps/{appId}/v2/rooms/{roomUuid}/users/{toUserUuid}/messages/peer")
    fun sendCustomPeerMessage(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("toUserUuid") toUserUuid: String,
        @Body data: AgoraCustomPeerMessage
    ): Call<HttpBaseRes<Any>>

    /**
     * There is no room in the path, and the body is the payload wrapper with an ack flag.
     */
    @POST("scene/apps/{appId}/v2/users/{toUserUuid}/messages/peer")
    fun sendPeerMessage(
        @Path("appId") appId: String,
        @Path("toUserUuid") toUserUuid: String,
        @Body data: AgoraCustomPeerMessage2
    ): Call<HttpBaseRes<Any>>
}
