/*
 * Retrofit interface for the two entry requests: both POST the same FcrPreCheckEntryReq for one
 * app, room and user, and both return an AgoraEntryRes wrapped in HttpBaseRes. Each method gives
 * back a Call, so nothing is sent until the caller executes or enqueues it.
 */
package io.agora.agoracore.core2.http

import io.agora.agoracore.core2.http.bean.FcrPreCheckEntryReq
import io.agora.agoracore.rte2.http.bean.AgoraEntryRes
import io.agora.core.common.http.bean.HttpBaseRes
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Room entry: the server checks the request (password or ticket) and answers with the snapshot
 * the scene joins with. joinRoomEntry enters a room whose kind is not known yet (the engine
 * reads it from the snapshot); joinRoomInternalEntry enters the room a control was made for.
 */
internal interface FcrRoomPreService {

    @POST("conference/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/entry")
    fun joinRoomEntry(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("userUuid") userUuid: String,
        @Body req: FcrPreCheckEntryReq
    ): Call<HttpBaseRes<AgoraEntryRes>>

    /**
     * Same path as joinRoomEntry with an internal segment before entry; the request and response
     * types are identical.
     */
    @POST("conference/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/internal/entry")
    fun joinRoomInternalEntry(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("userUuid") userUuid: String,
        @Body req: FcrPreCheckEntryReq
    ): Call<HttpBaseRes<AgoraEntryRes>>
}
