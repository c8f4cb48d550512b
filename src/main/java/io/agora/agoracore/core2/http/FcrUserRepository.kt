/*
 * Removes users from a room in one batch, chosen either by user ids or by roles. Each public
 * method builds an FcrKickOutBatchReq whose duration comes from the kick-out type and whose path
 * state is the type's state field. The shared sender runs the request under the Fcr_RoomUser error
 * module. The callback may be null, and then the result is dropped.
 */
package io.agora.agoracore.core2.http

import io.agora.agoracore.core2.http.bean.FcrKickOutBatchReq
import io.agora.agoracore.rte2.cmd.bean.AgoraUserKickOutType
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.FcrCallback

internal class FcrUserRepository {
    private val service = FcrCoreRequestManager.getService(FcrHttpService::class.java)

    fun kickOutByUserIds(
        roomId: String, userIds: ArrayList<String>, type: AgoraUserKickOutType, callback: FcrCallback<Any>?
    ) {
        val req = FcrKickOutBatchReq(type.asDuring(), userIds, null)
        kickOutBatch(roomId, type.state, req, callback)
    }

    /**
     * FOREVER maps to -1 and every other type maps to 0; for example, a FOREVER kick sends -1 as
     * the request's first field.
     */
    private fun AgoraUserKickOutType.asDuring(): Int {
        return if (this == AgoraUserKickOutType.FOREVER) -1 else 0
    }

    /**
     * The reply body is ignored and success is reported as an empty string; with a null callback
     * nothing is reported either way.
     */
    private fun kickOutBatch(
        roomId: String, state: Int, req: FcrKickOutBatchReq, callback: FcrCallback<Any>?
    ) {
        val call = service.kickOutBatch(AgoraRteUtils.getAppId(), roomId, state, req)
        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_RoomUser, object :
            HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>) {
                callback?.onSuccess("")
            }

            override fun onError(httpCode: Int, code: Int, message: String) {
                callback?.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    fun kickOutByUserRoles(
        roomId: String, userRoles: ArrayList<AgoraRteRole>, type: AgoraUserKickOutType,
        callback: FcrCallback<Any>?
    ) {
        // The user-id slot is null and the roles go as their value fields, mirroring
        // kickOutByUserIds, which fills the ids and leaves roles null.
        val req = FcrKickOutBatchReq(type.asDuring(), null, userRoles.map { it.value })
        kickOutBatch(roomId, type.state, req, callback)
    }
}
