/*
 * Manages room sessions between users over an RTE engine and scene. An outgoing session gets a
 * generated id and is recorded in `list`. It is sent through FcrRoomSessionQueue, and only after
 * that first send succeeds is it queued with a next execution time and the queue started. A peer
 * message with cmd "1002" removes the matching queued entry and reports acceptance or rejection to
 * observers on the main thread. Incoming sessions arrive as scene messages with cmd "1001", are
 * de-duplicated by session uuid and handed to observers. Accepting or rejecting one posts an HTTP
 * response unless the session has expired.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.bean.FcrRoomSessionParams
import io.agora.agoracore.core2.bean.FcrRoomSessionResponse
import io.agora.agoracore.core2.bean.FcrSession
import io.agora.agoracore.core2.bean.FcrSessionData
import io.agora.agoracore.core2.bean.FcrSessionResponse
import io.agora.agoracore.core2.control.api.FcrRoomSessionControl
import io.agora.agoracore.core2.control.helper.FcrRoomSessionQueue
import io.agora.agoracore.core2.control.observer.FcrRoomSessionObserver
import io.agora.agoracore.core2.control.observer.log.FcrLogRoomSessionObserver
import io.agora.agoracore.core2.http.FcrCoreRequestManager
import io.agora.agoracore.core2.http.FcrHttpService
import io.agora.agoracore.core2.http.bean.FcrResponseMessageReq
import io.agora.agoracore.core2.utils.FcrSessionUtils
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage
import io.agora.agoracore.rte2.observer.AgoraRteEngineSimpleObserver
import io.agora.agoracore.rte2.observer.AgoraRteSceneObserver
import io.agora.agoracore.rte2.pub.api.AgoraRteEngine
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.obs.FcrObserver
import io.agora.core.common.obs.IAgoraObserver
import io.agora.core.common.utils.CoroutinesHelper
import io.agora.core.common.utils.GsonUtil
import io.agora.agoracore.core2.http.bean.FcrSessionRes
import java.util.concurrent.ConcurrentHashMap

/**
 * Observer registration, iteration and removal come from the delegated FcrObserver, so
 * forEachObserver here reaches every registered FcrRoomSessionObserver, logObserver included.
 */
class FcrRoomSessionControlImpl(
    val rteEngine: AgoraRteEngine,
    val scene: AgoraRteScene
) : FcrRoomSessionControl, IAgoraObserver<FcrRoomSessionObserver> by FcrObserver() {

    /**
     * Maps each session id started here to its params so stopRoomSession can find the queued
     * entry; in this class entries are removed only by stopRoomSession.
     */
    var list = ConcurrentHashMap<String, FcrRoomSessionParams>()
    /**
     * Holds sessions awaiting a reply and the set of incoming session ids already delivered.
     */
    internal var sessionQueue = FcrRoomSessionQueue(scene)
    internal var logObserver = FcrLogRoomSessionObserver()
    private val rteEngineObserver: AgoraRteEngineSimpleObserver =
        object : AgoraRteEngineSimpleObserver() {
            // "1002": a peer's accept/reject reply to a session started here
            override fun onPeerMessageReceived(message: AgoraRteMessage) {
                if ("1002" == message.cmd) {
                    // The message data is serialized back to JSON and parsed into FcrSessionData;
                    // a parse result of null ignores the message.
                    val msg = GsonUtil.toJson(message.data)
                    val sessionData = GsonUtil.parseToObject(msg, FcrSessionData::class.java)
                    if (sessionData != null) {
                        val response = FcrSessionResponse(sessionData.sessionUuid)
                        response.sessionKey = sessionData.sessionKey
                        response.payload = sessionData.payload
                        response.responder = message.fromUser
                        // Every queued session whose id matches is removed, so the reply stops
                        // further handling of it; action 1 reports acceptance, 2 rejection, and
                        // any other value removes the entry without notifying observers.
                        CoroutinesHelper.runMainThread {
                            for (params in sessionQueue.getMessageQueue()) {
                                if (params.sessionId == sessionData.sessionUuid) {
                                    sessionQueue.removeMessage(params)
                                    val action = message.data?.get("action")
                                    if (action == 1) {
                                        forEachObserver { it.onRoomSessionAccepted(response) }
                                    } else if (action == 2) {
                                        forEachObserver { it.onRoomSessionRejected(response) }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    /**
     * The engine observer receives peer replies ("1002") and the scene observer receives incoming
     * sessions ("1001"); both are registered as soon as the control is built.
     */
    init {
        rteEngine.addObserver(rteEngineObserver)
        scene.addObserver(object : AgoraRteSceneObserver {
            // "1001": an incoming room session, delivered once per session id
            override fun onSceneMessageReceived(message: AgoraRteMessage, sceneId: String) {
                super.onSceneMessageReceived(message, sceneId)
                if ("1001" == message.cmd) {
                    val msg = GsonUtil.toJson(message.data)
                    val response = GsonUtil.parseToObject(msg, FcrRoomSessionResponse::class.java)
                    if (response != null) {
                        // A session uuid already seen is dropped, so repeated "1001" deliveries of
                        // the same session reach observers once; the id list is only added to
                        // here.
                        if (sessionQueue.sessionIdList.contains(response.sessionUuid)) {
                            return
                        }
                        sessionQueue.sessionIdList.add(response.sessionUuid)
                        // When the message has no sender the session's senderId is an empty
                        // string, which accept and reject later use as the reply target.
                        val session = FcrSession(
                            response.sessionUuid,
                            response.sessionKey,
                            message.timestamp,
                            message.fromUser?.userId ?: "",
                            response.interval,
                            response.payload
                        )
                        session.duration = response.duration
                        CoroutinesHelper.runMainThread {
                            forEachObserver {
                                it.onRoomSessionReceived(session)
                            }
                        }
                    }
                }
            }
        })
        // logObserver is registered like any other observer, so it receives the same callbacks as
        // external observers.
        addObserver(logObserver)
    }

    /**
     * 发起回话请求
     * @return 该请求的sessionId
     */
    override fun startRoomSession(
        params: FcrRoomSessionParams,
        callback: FcrCallback<Any>?
    ): String {
        // The id is derived from the local user id, or from an empty string when the scene has no
        // local user.
        val sessionId =
            FcrSessionUtils.generateSessionId(scene.getCurLocalUser()?.userId ?: "")
        // Stored before sending so the id can be stopped even while the first send is still
        // pending.
        list[sessionId] = params
        params.sessionId = sessionId
        params.startTime = System.currentTimeMillis()
        sessionQueue.sendSessionMessage(params, object : FcrCallback<FcrSessionRes> {
            override fun onSuccess(res: FcrSessionRes?) {
                // The next run is measured from the success time, e.g. success at 1_000_000 with
                // internalTime 5000 schedules 1_005_000.
                params.executeNextTime =
                    System.currentTimeMillis() + sessionQueue.internalTime
                sessionQueue.addMessage(params)
                sessionQueue.start()
                callback?.onSuccess(res)
            }

            // A failed first send is not queued, but its entry stays in `list` until
            // stopRoomSession removes it.
            override fun onFailure(error: AgoraRteError) {
                super.onFailure(error)
                callback?.onFailure(error)
            }
        })
        return sessionId
    }

    /**
     * 停止会话
     */
    override fun stopRoomSession(sessionId: String): AgoraRteError? {
        // Unknown ids are ignored, and null is returned in every case.
        val params = list.remove(sessionId)
        if (params != null) {
            sessionQueue.removeMessage(params)
        }
        return null
    }

    /**
     * 接受请求
     */
    override fun acceptRoomSession(
        params: FcrSession,
        cause: Map<String, Any?>?,
        callback: FcrCallback<Any>?
    ) {
        // The session counts as expired when now is past timestamp plus duration; e.g. timestamp
        // 1_000_000 and duration 30 give a deadline of 1_030_000. A null or zero timestamp or
        // duration skips the check.
        val timestamp = params.timestamp
        val duration = params.duration
        // duration is in seconds, timestamp in milliseconds
        if (timestamp != null && timestamp != 0L && duration != null && duration != 0L &&
            System.currentTimeMillis() > timestamp + duration * 1000
        ) {
            // Expired sessions fail locally with code 15 and send no request.
            callback?.onFailure(AgoraRteError(15, "session expired"))
            return
        }

        val userUuids = ArrayList<String>()
        userUuids.add(params.senderId)
        // Action 1 is the same value the "1002" handler treats as acceptance; the reply targets
        // only the sender.
        val req = FcrResponseMessageReq().apply {
            target = 2
            action = 1
            payload = cause
            targetUuids = userUuids
        }
        // A null sessionKey is sent as an empty string; the request runs through
        // FcrCoreRequestManager under the Fcr_RoomSession error module.
        FcrCoreRequestManager.exc(
            FcrCoreRequestManager.getService(
                FcrHttpService::class.java
            ).sendResponseMessage(
                AgoraRteUtils.getAppId(), rteEngine.config.userId, params.sessionKey.orEmpty(),
                params.sessionId, req
            ),
            ErrorCodeModule.Fcr_RoomSession,
            object : HttpCallback<HttpBaseRes<Any>>() {
                override fun onSuccess(result: HttpBaseRes<Any>?) {
                    callback?.onSuccess(result?.data)
                }

                override fun onError(httpCode: Int, code: Int, message: String?) {
                    // HTTP failures are passed on as AgoraRteError carrying the server code,
                    // message and HTTP status.
                    callback?.onFailure(AgoraRteError(code, message, httpCode))
                }
            }
        )
    }

    /**
     * 拒绝session请求
     */
    override fun rejectRoomSession(
        params: FcrSession,
        cause: Map<String, Any?>?,
        callback: FcrCallback<Any>?
    ) {
        // Same expiry rule as acceptRoomSession: expired when now exceeds timestamp plus duration
        // seconds, skipped when either is null or zero.
        val timestamp = params.timestamp
        val duration = params.duration
        // duration is in seconds, timestamp in milliseconds
        if (timestamp != null && timestamp != 0L && duration != null && duration != 0L &&
            System.currentTimeMillis() > timestamp + duration * 1000
        ) {
            callback?.onFailure(AgoraRteError(15, "session expired"))
            return
        }

        val userUuids = ArrayList<String>()
        userUuids.add(params.senderId)
        // Action 2 matches the value the "1002" handler reports as rejection.
        val req = FcrResponseMessageReq().apply {
            target = 2
            action = 2
            payload = cause
            targetUuids = userUuids
        }
        // Apart from the action value, this request is built and sent exactly as in
        // acceptRoomSession.
        FcrCoreRequestManager.exc(
            FcrCoreRequestManager.getService(
                FcrHttpService::class.java
            ).sendResponseMessage(
                AgoraRteUtils.getAppId(), rteEngine.config.userId, params.sessionKey.orEmpty(),
                params.sessionId, req
            ),
            ErrorCodeModule.Fcr_RoomSession,
            object : HttpCallback<HttpBaseRes<Any>>() {
                override fun onSuccess(result: HttpBaseRes<Any>?) {
                    callback?.onSuccess(result?.data)
                }

                override fun onError(httpCode: Int, code: Int, message: String?) {
                    callback?.onFailure(AgoraRteError(code, message, httpCode))
                }
            }
        )
    }

    /**
     * Observers are cleared first so no callbacks reach them after release, then the engine
     * observer is detached and the queue released; the scene observer added in init is not removed
     * here.
     */
    override fun release() {
        deleteObservers()
        rteEngine.removeObserver(rteEngineObserver)
        sessionQueue.release()
    }

}
