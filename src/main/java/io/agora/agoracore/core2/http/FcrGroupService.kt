/*
 * Declares the room group endpoints as Retrofit calls. Every method returns an unexecuted Call
 * whose HttpBaseRes payload is left as Any, so callers only learn success or failure, for example
 * through FcrCoreRequestManager.exc.
 */
package io.agora.agoracore.core2.http

import io.agora.agoracore.core2.http.bean.FcrAddGroupReq
import io.agora.agoracore.core2.http.bean.FcrGroupReq
import io.agora.agoracore.core2.http.bean.FcrGroupUpdateUsers
import io.agora.agoracore.core2.http.bean.FcrUpdateGroupReq
import io.agora.core.common.http.bean.HttpBaseRes
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path

interface FcrGroupService {

    /**
     * Creation uses PUT, while membership and group info edits use PATCH on separate users and
     * info sub-paths.
     */
    @PUT("edu/apps/{appId}/v2/rooms/{roomUuid}/groups")
    fun addGroup(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Body body: FcrAddGroupReq
    ): Call<HttpBaseRes<Any>>

    /**
     * Retrofit's DELETE annotation cannot carry a body, so HTTP with hasBody set is used to send
     * the string list in the request body.
     */
    @HTTP(method = "DELETE", path = "edu/apps/{appId}/v2/rooms/{roomUuid}/groups/states/1", hasBody = true)
    fun deleteGroups(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Body body: List<String>
    ): Call<HttpBaseRes<Any>>

    @PATCH("edu/apps/{appId}/v2/rooms/{roomUuid}/groups/users")
    fun updateUsers(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Body body: FcrGroupReq<FcrGroupUpdateUsers>
    ): Call<HttpBaseRes<Any>>

    @PATCH("edu/apps/{appId}/v2/rooms/{roomUuid}/groups/info")
    fun updateGroups(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Body body: FcrUpdateGroupReq
    ): Call<HttpBaseRes<Any>>

    @HTTP(method = "DELETE", path = "edu/apps/{appId}/v2/rooms/{roomUuid}/groups/all", hasBody = true)
    fun deleteAllGroup(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String
    ): Call<HttpBaseRes<Any>>
}
