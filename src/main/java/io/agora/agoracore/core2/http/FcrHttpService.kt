/*
 * Declares conference endpoints as Retrofit calls: IM and whiteboard tokens, whiteboard state and
 * info, audio stream merge and split, kicking users, and session messages. Each method only builds
 * a Call, and nothing is sent until it is executed. FcrCoreRequestManager.exc is one way to
 * execute it, and it needs the HttpBaseRes result type these methods declare.
 */
package io.agora.agoracore.core2.http

import io.agora.agoracore.core2.bean.FcrImToken
import io.agora.agoracore.core2.http.bean.FcrKickOutBatchReq
import io.agora.agoracore.core2.http.bean.FcrKickOutReq
import io.agora.agoracore.core2.http.bean.FcrNetlessBoardInfoReq
import io.agora.agoracore.core2.http.bean.FcrNetlessBoardTokenRes
import io.agora.agoracore.core2.http.bean.FcrResponseMessageReq
import io.agora.agoracore.core2.http.bean.FcrSendMessageReq
import io.agora.agoracore.core2.http.bean.FcrSessionRes
import io.agora.core.common.http.bean.HttpBaseRes
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Every path starts with conference/apps/{appId}/v1, and Retrofit URL-encodes each identifier into
 * its segment. getChatToken parses its payload into FcrImToken, while the deprecated room-scoped
 * variant leaves it as Any. Moving a caller from one to the other therefore changes the result
 * type it handles.
 */
interface FcrHttpService {

    // 获取IM Token（新，推荐）
    @GET("conference/apps/{appId}/v1/users/{userUuid}/widgets/easemobIM/token")
    fun getChatToken(
        @Path("appId") appId: String,
        @Path("userUuid") userUuid: String
    ): Call<HttpBaseRes<FcrImToken>>

    // 获取IM Token（旧）
    @Deprecated("will delete", ReplaceWith("getChatToken"))
    @GET("conference/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/widgets/easemobIM/token")
    fun getChatRoomToken(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("userUuid") userUuid: String
    ): Call<HttpBaseRes<Any>>

    /**
     * 获取白板的token
     * @param appId
     * @param roomUuid 房间唯一id
     * @param userUuid 人员唯一id  token 和 roomUuid,userUuid 是绑定的，在一个roomUuid，userUuid 获取的token 是一致的，其他roomUuid,userUuid 都无法使用
     */
    @GET("conference/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/widgets/netlessBoard/token")
    fun getNetlessBoardToken(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("userUuid") userUuid: String
    ): Call<HttpBaseRes<FcrNetlessBoardTokenRes>>

    /**
     * The Int state is written into the URL path, so state 1 in room r1 becomes
     * .../rooms/r1/widgets/netlessBoard/states/1. The method has no body parameter.
     */
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/widgets/netlessBoard/states/{state}")
    fun setNetlessBoardActiveState(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("state") state: Int
    ): Call<HttpBaseRes<Any>>

    // 设置白板信息
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/widgets/netlessBoard/info")
    fun setNetlessBoardBoardInfo(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Body data: FcrNetlessBoardInfoReq
    ): Call<HttpBaseRes<Any>>

    // 合流
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/call/merge")
    fun mergeAudioStream(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("userUuid") userUuid: String
    ): Call<HttpBaseRes<Any>>


    // 分流
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/call/split")
    fun splitAudioStream(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("userUuid") userUuid: String
    ): Call<HttpBaseRes<Any>>

    /**
     * 踢人
     * @param appId
     * @param roomUuid 房间 ID
     * @param userUuid 用户 ID
     * @param state 0 表示踢人，1 表示永久踢人
     */
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/users/{userUuid}/ban/{state}")
    fun kickOut(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("userUuid") userUuid: String,
        @Path("state") state: Int,
        @Body body: FcrKickOutReq
    ): Call<HttpBaseRes<Any>>

    /**
     * 批量踢人
     * @param appId  App ID
     * @param roomUuid 房间 ID
     * @param state  0：被踢出房间时间为当前点；1：被踢出房间的时间戳为最长时间。如果该用户的一个会话 被接口踢出房间，如果在与服务器连接中断期间该会话又被其他方式踢出房间，那么该用户的时间戳仍为 接口传入的时间不为改为其他方式踢出房间的时间戳（比如网页端主动结束会议）；状态为0的用户不可以重复调用， 显示已被踢出；状态为1的用户重复调用之后显示更新最新的永久踢出状态
     */
    @PUT("conference/apps/{appId}/v1/rooms/{roomUuid}/users/ban/{state}")
    fun kickOutBatch(
        @Path("appId") appId: String,
        @Path("roomUuid") roomUuid: String,
        @Path("state") state: Int,
        @Body req: FcrKickOutBatchReq
    ): Call<HttpBaseRes<Any>>

    /**
     * Both sessionKey and sessionUuid are path segments. For example, sessionKey "k" and
     * sessionUuid "s1" for user u1 address .../users/u1/sessions/k/s1. The reply body is parsed
     * into FcrSessionRes.
     */
    @PUT("conference/apps/{appId}/v1/users/{userUuid}/sessions/{sessionKey}/{sessionUuid}")
    fun sendMessage(
        @Path("appId") appId: String,
        @Path("userUuid") userUuid: String,
        @Path("sessionKey") sessionKey: String,
        @Path("sessionUuid") sessionUuid: String,
        @Body data: FcrSendMessageReq
    ): Call<HttpBaseRes<FcrSessionRes>>

    /**
     * Targets the same session path as sendMessage, but with DELETE. Because Retrofit's DELETE
     * annotation allows no body, HTTP with hasBody set carries the FcrResponseMessageReq. A reply
     * therefore addresses the same session resource that sendMessage creates with PUT.
     */
    @HTTP(method = "DELETE", path = "conference/apps/{appId}/v1/users/{userUuid}/sessions/{sessionKey}/{sessionUuid}", hasBody = true)
    fun sendResponseMessage(
        @Path("appId") appId: String,
        @Path("userUuid") userUuid: String,
        @Path("sessionKey") sessionKey: String,
        @Path("sessionUuid") sessionUuid: String,
        @Body data: FcrResponseMessageReq
    ): Call<HttpBaseRes<Any>>
}
