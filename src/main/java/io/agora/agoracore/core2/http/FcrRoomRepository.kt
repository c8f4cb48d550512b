/*
 * Sends room-level HTTP requests and turns their results into FcrCallback results. Each method
 * builds a Retrofit call with the app id from AgoraRteUtils and hands it to
 * FcrCoreRequestManager.exc, tagged with the Fcr_Room error module. That call wraps an
 * HttpCallback which maps success to callback.onSuccess and server errors to an AgoraRteError. The
 * public by-ids and by-roles methods only build an FcrWaitingReq and then share one private sender
 * for each direction. The only state is the two service handles taken at construction.
 */
package io.agora.agoracore.core2.http

import io.agora.agoracore.core2.http.bean.FcrPreCheckEntryReq
import io.agora.agoracore.core2.http.bean.FcrWaitingReq
import io.agora.agoracore.rte2.code.ErrorCodeManager
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.code.ErrorCodeService
import io.agora.agoracore.rte2.http.bean.AgoraEntryRes
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.FcrCallback

internal class FcrRoomRepository {

    /**
     * Service handle fetched once when the repository is built; only loadRoomInfo uses it.
     */
    private val roomPreService = FcrCoreRequestManager.getService(FcrRoomPreService::class.java)
    /**
     * Service handle used by the waiting-room enable and the user-move requests.
     */
    private val roomService = FcrCoreRequestManager.getService(FcrRoomService::class.java)

    /**
     * Asks the server to pre-check a user's entry into a room and delivers the entry payload, with
     * the server timestamp attached, to the callback.
     */
    fun loadRoomInfo(
        roomId: String, userId: String, req: FcrPreCheckEntryReq,
        callback: FcrCallback<AgoraEntryRes>
    ) {
        val call = roomPreService.joinRoomEntry(AgoraRteUtils.getAppId(), roomId, userId, req)
        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_Room, object :
            HttpCallback<HttpBaseRes<AgoraEntryRes>>() {
            override fun onSuccess(result: HttpBaseRes<AgoraEntryRes>) {
                val data = result?.data
                // A successful HTTP reply with no payload is still reported as a failure: the code
                // is built from Fcr_Server, Fcr_Room and -1, and the HTTP code of -1 marks that
                // there is no real HTTP status.
                if (data == null) {
                    val code = ErrorCodeManager.getCode(
                        ErrorCodeService.Fcr_Server,
                        ErrorCodeModule.Fcr_Room,
                        -1
                    )
                    callback.onFailure(
                        AgoraRteError(
                            code, "preCheckRoomEntry data is null", -1)
                    )
                    return
                }
                // The timestamp arrives on the response envelope, not on the payload, so it is
                // copied across before the payload alone is handed on.
                data.ts = result.ts
                callback.onSuccess(data)
            }

            // The server's code, message and HTTP status pass through unchanged, in the order
            // AgoraRteError takes them: code, message, httpCode.
            override fun onError(httpCode: Int, code: Int, message: String) {
                callback.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    /**
     * The flag becomes the path state, so true sends .../waiting/1 and false sends .../waiting/0;
     * the reply body is ignored and success is reported with an empty string.
     */
    fun enableWaitingRoom(enable: Boolean, roomId: String, callback: FcrCallback<Any>) {
        val call = roomService.enableWaiting(AgoraRteUtils.getAppId(), roomId, if (enable) 1 else 0)
        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_Room, object :
            HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>) {
                callback.onSuccess("")
            }

            override fun onError(httpCode: Int, code: Int, message: String) {
                // The base handler runs first, and only then is the failure forwarded to the
                // caller.
                super.onError(httpCode, code, message)
                callback.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    /**
     * Shared sender for both moveToWaitingRoom variants; the reply body is dropped and success is
     * reported as an empty string.
     */
    private fun moveToWaiting(roomId: String, req: FcrWaitingReq, callback: FcrCallback<Any>) {
        val call = roomService.moveToWaiting(AgoraRteUtils.getAppId(), roomId, req)
        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_Room, object :
            HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>) {
                callback.onSuccess("")
            }

            override fun onError(httpCode: Int, code: Int, message: String) {
                callback.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    fun moveToWaitingRoomByUserIds(
        roomId: String, userIds: ArrayList<String>, callback: FcrCallback<Any>
    ) {
        // The ids go in as the first FcrWaitingReq argument, and the remaining arguments keep
        // their defaults.
        moveToWaiting(roomId, FcrWaitingReq(userIds), callback)
    }

    fun moveToWaitingRoomByUserRoles(
        roomId: String, userRoles: ArrayList<AgoraRteRole>, callback: FcrCallback<Any>
    ) {
        // Ids are null and the roles are sent as their value fields in list order, so two roles
        // become a list of two values.
        moveToWaiting(roomId, FcrWaitingReq(null, userRoles.map { it.value }), callback)
    }

    fun moveToMainRoomByUserRoles(
        sceneId: String, userRoles: ArrayList<AgoraRteRole>, callback: FcrCallback<Any>
    ) {
        // The sceneId is passed through as the room id of the request path.
        moveToMainRoom(sceneId, FcrWaitingReq(null, userRoles.map { it.value }), callback)
    }


    fun moveToMainRoomByUserIds(
        sceneId: String, userIds: ArrayList<String>, callback: FcrCallback<Any>
    ) {
        moveToMainRoom(sceneId, FcrWaitingReq(userIds), callback)
    }

    /**
     * Sends the waiting-users DELETE, which takes the listed users out of the waiting room and
     * into the main room.
     */
    private fun moveToMainRoom(roomId: String, req: FcrWaitingReq, callback: FcrCallback<Any>) {
        val call = roomService.moveToMainRoom(AgoraRteUtils.getAppId(), roomId, req)
        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_Room, object :
            HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>) {
                callback.onSuccess("")
            }

            override fun onError(httpCode: Int, code: Int, message: String) {
                super.onError(httpCode, code, message)
                callback.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }
}
