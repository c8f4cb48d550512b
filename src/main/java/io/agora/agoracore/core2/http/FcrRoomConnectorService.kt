/*
 * Declares Retrofit calls that start and stop room connector calls. Both start calls wrap their
 * payload in FcrConnectorRes and differ only in the payload type.
 */
package io.agora.agoracore.core2.http

import io.agora.agoracore.core2.bean.FcrPhoneConnectorSessionParams
import io.agora.agoracore.core2.http.bean.FcrConnectorRes
import io.agora.agoracore.core2.http.bean.FcrH323SIPPayload
import io.agora.agoracore.core2.http.bean.FcrH323SIPReq
import io.agora.agoracore.core2.http.bean.FcrPSTNPPayload
import io.agora.core.common.http.bean.HttpBaseRes
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface FcrRoomConnectorService {

    /**
     * callType is a free path segment, so this one method serves any call type whose reply carries
     * an FcrH323SIPPayload. The fixed pstn path has its own method below.
     */
    @POST("conference/apps/{appId}/v1/rooms/{roomUuid}/call/{callType}")
    fun callH323SIP(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("callType") callType: String,
        @Body body: FcrH323SIPReq
    ): Call<HttpBaseRes<FcrConnectorRes<FcrH323SIPPayload>>>

    @POST("conference/apps/{appId}/v1/rooms/{roomUuid}/call/pstn")
    fun callPSTN(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Body body: FcrPhoneConnectorSessionParams
    ): Call<HttpBaseRes<FcrConnectorRes<FcrPSTNPPayload>>>

    /**
     * Stopping is scoped to a user and a callId, both taken as path segments, and the DELETE is
     * sent without a body.
     */
    @DELETE("conference/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/call/{callId}")
    fun stopCall(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("userUuid") userUuid: String,
        @Path("callId") callId: String
    ): Call<HttpBaseRes<Any>>

}
