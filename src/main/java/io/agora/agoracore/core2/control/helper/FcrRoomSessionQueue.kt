/*
 * Keeps room session messages alive by resending each one to its target rooms until its duration
 * runs out. handleMessage drops a message whose duration is 0 or whose startTime plus duration has
 * passed. Otherwise it calls sendSessionMessage once executeNextTime is reached, then moves
 * executeNextTime forward by internalTime. sendSessionMessage posts through FcrHttpService with
 * the app id from AgoraRteUtils and the scene's local user id, and a successful reply can replace
 * internalTime for every queued message.
 */
package io.agora.agoracore.core2.control.helper

import io.agora.agoracore.core2.bean.FcrRoomSessionParams
import io.agora.agoracore.core2.http.FcrCoreRequestManager
import io.agora.agoracore.core2.http.FcrHttpService
import io.agora.agoracore.core2.http.bean.FcrSendMessageReq
import io.agora.agoracore.core2.http.bean.FcrSessionRes
import io.agora.agoracore.core2.utils.FcrSessionUtils
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.log.LogX
import io.agora.core.common.message.MessageQueueManager
import io.agora.core.common.obs.FcrCallback
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

internal class FcrRoomSessionQueue(
    var scene: AgoraRteScene
) : MessageQueueManager<FcrRoomSessionParams>() {
    /**
     * Session ids of this queue; handleMessage removes a message's id here when that message
     * expires.
     */
    val sessionIdList = CopyOnWriteArrayList<String>()
    /**
     * Resend gap in milliseconds, shared by all messages: it starts at 2000, 3000 or 4000, because
     * nextInt excludes its upper bound 5.
     */
    var internalTime = Random.nextInt(2, 5) * 1000

    override fun handleMessage(message: FcrRoomSessionParams) {
        if (message.duration == 0) {
            LogX.w(TAG, "duration is 0, remove message")
            removeMessage(message)
            return
        }

        // duration counts seconds, so startTime 1_000_000 with duration 30 expires at 1_030_000.
        val expiredTime = message.startTime + (message.duration * 1000)

        //过期删除
        if (System.currentTimeMillis() > expiredTime) {
            LogX.w(TAG, "handleMessage session expired, remove message")
            sessionIdList.remove(message.sessionId)
            removeMessage(message)
            return
        }

        LogX.i(
            TAG,
            "nextTime=${FcrSessionUtils.convertLongToTime(message.executeNextTime)} internalTime=$internalTime expiredTime=${
                FcrSessionUtils.convertLongToTime(
                    expiredTime
                )
            }"
        )
        // 执行消息发送
        if (System.currentTimeMillis() >= message.executeNextTime) {
            sendSessionMessage(message)
            message.executeNextTime = System.currentTimeMillis() + internalTime
        }
    }

    /**
     * handleMessage calls this without a callback; other callers can pass one to get the response
     * data or the error.
     */
    fun sendSessionMessage(
        params: FcrRoomSessionParams,
        callback: FcrCallback<FcrSessionRes>? = null
    ) {
        val ids = arrayListOf<String>()
        // A null targetRoomUuids and an empty one both end up targeting only the current scene id
        // below.
        params.targetRoomUuids?.let {
            ids.addAll(it)
        }
        // 如果填入的房间号列表为空，默认为向当前scene中发送信息
        if (ids.isEmpty()) {
            ids.add(scene.sceneConfig.sceneId)
        }
        val req = FcrSendMessageReq().apply {
            // room message target
            target = 1
            payload = params.body
            duration = params.duration
            targetUuids = ids
        }
        // If the scene has no local user, the request is still sent, with an empty user id.
        val userId = scene.getCurLocalUser()?.userId ?: ""
        val call = FcrCoreRequestManager.getService(FcrHttpService::class.java).sendMessage(
            AgoraRteUtils.getAppId(),
            userId,
            params.sessionKey,
            params.sessionId!!,
            req
        )
        FcrCoreRequestManager.exc(
            call,
            ErrorCodeModule.Fcr_RoomSession,
            object : HttpCallback<HttpBaseRes<FcrSessionRes>>() {
                override fun onSuccess(result: HttpBaseRes<FcrSessionRes>?) {
                    result?.data?.let {
                        // Only a non-null interval from the server replaces the gap, and it
                        // affects only reschedules made after this reply.
                        it.interval?.let { interval ->
                            internalTime = interval
                        }
                    }
                    callback?.onSuccess(result?.data)
                }

                override fun onError(httpCode: Int, code: Int, message: String?) {
                    callback?.onFailure(AgoraRteError(code, message, httpCode))
                }
            })
    }
}
