/*
 * Declares the single Retrofit endpoint that sets one user's screen-share stream state in a room.
 * The caller supplies the state and a request body and gets back a Call whose envelope holds the
 * sharing response.
 */
package io.agora.agoracore.core2.http

import io.agora.agoracore.core2.http.bean.FcrScreenSharingReq
import io.agora.agoracore.core2.http.bean.FcrScreenSharingResp
import io.agora.core.common.http.bean.HttpBaseRes
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface FcrStreamService {
    /**
     * 屏幕共享状态
     **/
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/streams/screen/states/{state}")
    fun applyScreenStream(
        @Path(value = "appId") appId: String,
        @Path(value = "roomUuid") roomUuid: String,
        @Path(value = "userUuid") userUuid: String,
        @Path(value = "state") state: Int,
        @Body req: FcrScreenSharingReq
    ): Call<HttpBaseRes<FcrScreenSharingResp>>

}
