/*
 * Declares the Retrofit endpoints for one room under conference/apps/{appId}/v1/rooms/{roomUuid}:
 * cloud recording, live streaming, room state, flex properties and the waiting room. Every method
 * only returns an unexecuted Call of HttpBaseRes, and the repositories run it through
 * FcrCoreRequestManager. Start and stop of recording or streaming share one PUT path and differ
 * only in the state segment. A PATCH on states/1 changes the settings of a session that is already
 * running. Each DELETE that carries a body is declared with @HTTP and hasBody = true, because
 * Retrofit's @DELETE does not accept a @Body.
 */
package io.agora.agoracore.core2.http

import io.agora.agoracore.core2.http.bean.FcrCloudRecordingReq
import io.agora.agoracore.core2.http.bean.FcrDeleteFlexPropertiesReq
import io.agora.agoracore.core2.http.bean.FcrLiveStreamingLayoutReq
import io.agora.agoracore.core2.http.bean.FcrLiveStreamingReq
import io.agora.agoracore.core2.http.bean.FcrRecordConfigRequest
import io.agora.agoracore.core2.http.bean.FcrRoomFlexPropsReq
import io.agora.agoracore.core2.http.bean.FcrWaitingReq
import io.agora.core.common.http.bean.HttpBaseRes
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface FcrRoomService {
    /**
     * Same URL as stopCloudRecording; the caller's state value alone decides which transition the
     * server applies.
     */
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/records/states/{state}")
    fun startCloudRecording(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("state") state: Int,
        @Body req: FcrCloudRecordingReq? = null
    ): Call<HttpBaseRes<Any>>


    /**
     *
     * 暂停/恢复云上录制
     **/
    @PATCH("conference/apps/{appId}/v1/rooms/{roomUuid}/records/states/1")
    fun pauseResumeCloudRecording(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Body req: FcrRecordConfigRequest?
    ): Call<HttpBaseRes<Any>>

    /**
     * Sends no body, only the state segment chosen by the caller.
     */
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/records/states/{state}")
    fun stopCloudRecording(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("state") state: Int
    ): Call<HttpBaseRes<Any>>


    /**
     * The state defaults to 1, while stopLiveStreaming defaults to 0 on the same path, so omitting
     * it yields a start here and a stop there.
     */
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/live/states/{state}")
    fun startLiveStreaming(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Body req: FcrLiveStreamingReq,
        @Path("state") state: Int = 1
    ): Call<HttpBaseRes<Any>>

    /**
     * The fixed states/1 segment targets a stream that is already live and sends only the new
     * layout.
     */
    @PATCH("conference/apps/{appId}/v1/rooms/{roomUuid}/live/states/1")
    fun updateLiveStreamingLayout(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Body req: FcrLiveStreamingLayoutReq
    ): Call<HttpBaseRes<Any>>

    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/live/states/{state}")
    fun stopLiveStreaming(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String, @Path("state") state: Int = 0
    ): Call<HttpBaseRes<Any>>


    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/states/{state}")
    fun updateRoomState(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUUid: String,
        @Path("state") state: Int
    ): Call<HttpBaseRes<Any>>

    /**
     *
     * 更新房间属性
     * */
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/properties")
    fun updateRoomFlexProps(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Body req: FcrRoomFlexPropsReq
    ): Call<HttpBaseRes<Any>>


    /**
     * 删除房间属性
     * */
    @HTTP(method = "DELETE", path = "conference/apps/{appId}/v1/rooms/{roomUuid}/properties", hasBody = true)
    fun deleteRoomFlexProperties(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Body req: FcrDeleteFlexPropertiesReq
    ): Call<HttpBaseRes<Any>>


    /**
     * FcrRoomRepository sends state 1 to turn the waiting room on and 0 to turn it off.
     */
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/waiting/{state}")
    fun enableWaiting(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("state") state: Int
    ): Call<HttpBaseRes<Any>>

    /**
     * 移至等候室
     **/
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/waiting/users")
    fun moveToWaiting(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String, @Body req: FcrWaitingReq?
    ): Call<HttpBaseRes<Any>>

    /**
     * 将用户从等候室移动到教室
     **/
    @HTTP(
        method = "DELETE", path =
            "conference/apps/{appId}/v1/rooms/{roomUuid}/waiting/users",
        hasBody = true
    )
    /**
     * Same path as moveToWaiting: a PUT places the listed users in the waiting room and a DELETE
     * with the same body shape takes them out into the main room.
     */
    fun moveToMainRoom(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Body req: FcrWaitingReq?
    ): Call<HttpBaseRes<Any>>
}
