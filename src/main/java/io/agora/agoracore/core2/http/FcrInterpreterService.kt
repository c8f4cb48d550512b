/*
 * Declares one Retrofit call that sets a room's interpreter state. The state string goes into the
 * URL path, and FcrInterpreterUpdateReq travels as the PUT body.
 */
package io.agora.agoracore.core2.http

import io.agora.agoracore.core2.http.bean.FcrInterpreterUpdateReq
import io.agora.core.common.http.bean.HttpBaseRes
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface FcrInterpreterService {
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/interpreter/states/{state}")
    fun updateInterpreter(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("state") state: String,
        @Body req: FcrInterpreterUpdateReq
    ): Call<HttpBaseRes<Any>>
}
