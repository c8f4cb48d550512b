/*
 * Runs peer-to-peer sessions in both directions. An outgoing request is sent through the session
 * queue and, once the send succeeds, kept there with a next execution time. Incoming peer messages
 * with cmd 1001 (request) or 1002 (answer) are parsed and turned into observer callbacks.
 * Accepting or rejecting a received session sends an HTTP response message back to its sender.
 * Incoming messages are handled only after registerPeerMessageObserver is called, and release
 * undoes that registration along with the log observer and the queue.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrPeerSessionParams
import io.agora.agoracore.core2.bean.FcrSession
import io.agora.agoracore.core2.bean.FcrSessionData
import io.agora.agoracore.core2.bean.FcrSessionResponse
import io.agora.agoracore.core2.control.api.FcrPeerSessionControl
import io.agora.agoracore.core2.control.helper.FcrPeerSessionQueue
import io.agora.agoracore.core2.control.observer.log.FcrLogPeerSessionObserver
import io.agora.agoracore.core2.http.FcrCoreRequestManager
import io.agora.agoracore.core2.http.FcrHttpService
import io.agora.agoracore.core2.http.bean.FcrResponseMessageReq
import io.agora.agoracore.core2.http.bean.FcrSessionRes
import io.agora.agoracore.core2.utils.FcrSessionUtils
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage
import io.agora.agoracore.rte2.observer.AgoraRteEngineSimpleObserver
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.utils.CoroutinesHelper
import io.agora.core.common.utils.GsonUtil
import java.util.concurrent.ConcurrentHashMap

/*
 会话控制类
 */
class FcrPeerSessionControlImpl(var coreEngine: FcrCoreEngine) : FcrPeerSessionControl() {

    val TAG = "FcrPeerSessionControlImpl"

    // 发送会话列表
    var list = ConcurrentHashMap<String, FcrPeerSessionParams>()

    // 发送会话定时队列
    internal var sessionQueue = FcrPeerSessionQueue(coreEngine)

    /**
     * Peer messages whose cmd is not in this list are dropped at the top of onPeerMessageReceived.
     */
    private val whiteList = arrayListOf(
        "1001",
        "1002",
    )

    /**
     * The log observer is added in init, so it is notified before any later observer, and it stays
     * attached until release.
     */
    internal val logObserver = FcrLogPeerSessionObserver()

    init {
        addObserver(logObserver)
    }

    /**
     * Not attached to the RTE engine at construction; registerPeerMessageObserver must be called
     * before any peer session traffic reaches the observers.
     */
    private val rteEngineObserver = object : AgoraRteEngineSimpleObserver() {
        override fun onPeerMessageReceived(message: AgoraRteMessage) {
            if (!whiteList.contains(message.cmd)) return
            // 请求会话 1001 会话回答1002
            val json = GsonUtil.toJson(message.data)
            val parseToObject = GsonUtil.parseToObject(json, FcrSessionData::class.java)
                ?: return
            // The response is built for every message but only used for 1002 answers.
            val response = FcrSessionResponse(parseToObject.sessionUuid)
            response.sessionKey = parseToObject.sessionKey
            response.payload = parseToObject.payload
            response.responder = message.fromUser
            LogX.i(TAG, "parse peer message  = $parseToObject")
            // Observer callbacks, and the reads and writes of sessionIdList and messageQueue
            // below, happen on the main thread.
            CoroutinesHelper.runMainThread {
                if (message.cmd == "1001") {
                    // 如果之前已经收到过该会话，这里不回调
                    if (!sessionQueue.sessionIdList.contains(parseToObject.sessionUuid)) {
                        sessionQueue.sessionIdList.add(parseToObject.sessionUuid)
                        // When the sender is unknown, the senderId becomes an empty string. Accept
                        // and reject will then target that empty id.
                        val session = FcrSession(parseToObject.sessionUuid, parseToObject.sessionKey, message.timestamp, message.fromUser?.userId ?: "", parseToObject.interval,parseToObject.payload)
                        forEachObserver {
                            it.onPeerSessionReceived(session)
                        }
                    }
                } else {
                    // For an answer, each queued outgoing message with the matching session id is
                    // removed from the queue. Then action 1 reports accepted and action 2 reports
                    // rejected. Any other action removes the message without notifying anyone.
                    sessionQueue.messageQueue.forEach {
                        if (it.sessionId == parseToObject.sessionUuid) {
                            sessionQueue.removeMessage(it)
                            val action = message.data?.get("action")
                            if (action == 1) {
                                forEachObserver {
                                    it.onPeerSessionAccepted(response)
                                }
                            } else if (action == 2) {
                                forEachObserver {
                                    it.onPeerSessionRejected(response)
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    fun registerPeerMessageObserver(){
        coreEngine.rteEngine.addObserver(rteEngineObserver)
    }

    fun unRegisterPeerMessageObserver(){
        coreEngine.rteEngine.removeObserver(rteEngineObserver)
    }

    /**
     * The params are stored in the map before the send. That way a stopPeerSession call made while
     * the send is still in flight can cancel the session. The generated id is returned at once,
     * before the send completes.
     */
    override fun startPeerSession(params: FcrPeerSessionParams, callback: FcrCallback<Any>?): String {
        if (params.body == null) {
            params.body = mutableMapOf()
        }
        val sessionId = FcrSessionUtils.generateSessionId(params.receiverId)
        list[sessionId] = params
        params.sessionId = sessionId
        params.startTime = System.currentTimeMillis()
        params.duration = params.duration
        // 发送成功后再放入队列
        sessionQueue.sendPeerMessage(params, object : FcrCallback<FcrSessionRes> {
            override fun onSuccess(res: FcrSessionRes?) {
                // The session is queued only if it was not stopped in the meantime. For example,
                // with internalTime 5000 and a success at time T, the next execution is T+5000.
                // The caller's callback still runs either way.
                if (list.containsKey(sessionId)) {
                    params.executeNextTime =
                        System.currentTimeMillis() + sessionQueue.internalTime
                    sessionQueue.addMessage(params)
                    sessionQueue.start()
                }
                callback?.onSuccess(res)
            }

            override fun onFailure(error: AgoraRteError) {
                // On failure the session is not queued. The map entry is left in place until
                // stopPeerSession is called.
                super.onFailure(error)
                callback?.onFailure(error)
            }
        })
        return sessionId
    }

    /**
     * Removing the id from sessionIdList also lets a later 1001 request with the same id be
     * delivered again. This method always returns null.
     */
    override fun stopPeerSession(sessionId: String): AgoraRteError? {
        list.remove(sessionId)?.let {
            sessionQueue.removeMessage(it)
        }
        // 停止后 sessionId 也从列表移除
        if (sessionId in sessionQueue.sessionIdList) {
            sessionQueue.sessionIdList.remove(sessionId)
        }
        return null
    }

    override fun acceptPeerSession(params: FcrSession, cause: Map<String, Any>?, callback: FcrCallback<Any>?) {
        // 判断会话是否过期, 传了时间戳和时长的情况下才过滤
        params.timestamp?.let {
            // Timestamp is in milliseconds and duration in seconds. For example, timestamp
            // 1_000_000 with duration 30 fails for any call after 1_030_000 ms. The check is
            // skipped when either value is null or zero.
            if (it != 0L && params.duration != null && params.duration != 0L && System.currentTimeMillis() > it + params.duration!! * 1000) {
                callback?.onFailure(AgoraRteError(15, "session expired"))
                return
            }
        }
        // The response goes only to the original sender. Action 1 means accept, matching the
        // action value the sending side reads in its 1002 handler.
        val targetUidList = mutableListOf(params.senderId)
        val req = FcrResponseMessageReq()
        req.target = 2
        req.action = 1
        req.payload = cause
        req.targetUuids = targetUidList
        val call = FcrCoreRequestManager.getService(FcrHttpService::class.java)
            .sendResponseMessage(coreEngine.config.appId, coreEngine.config.userId, params.sessionKey.orEmpty(), params.sessionId, req)
        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_PeerSession, object : HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>?) {
                callback?.onSuccess(result?.data)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                // The failure carries the server's code and message together with the HTTP status.
                callback?.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    /**
     * Works the same as acceptPeerSession except that it sends action 2, which the sender's 1002
     * handler reports as rejected.
     */
    override fun rejectPeerSession(params: FcrSession, cause: Map<String, Any>?, callback: FcrCallback<Any>?) {
        // 判断会话是否过期, 传了时间戳和时长的情况下才过滤
        params.timestamp?.let {
            if (it != 0L && params.duration != null && params.duration != 0L && System.currentTimeMillis() > it + params.duration!! * 1000) {
                callback?.onFailure(AgoraRteError(15, "session expired"))
                return
            }
        }
        val targetUidList = mutableListOf(params.senderId)
        val req = FcrResponseMessageReq()
        req.target = 2
        req.action = 2
        req.payload = cause
        req.targetUuids = targetUidList
        val call = FcrCoreRequestManager.getService(FcrHttpService::class.java)
            .sendResponseMessage(coreEngine.config.appId, coreEngine.config.userId, params.sessionKey.orEmpty(), params.sessionId, req)
        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_PeerSession, object : HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>?) {
                callback?.onSuccess(result?.data)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                callback?.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    /**
     * Detaches the log observer, releases the send queue and unregisters from peer messages, so no
     * further session callbacks are delivered.
     */
    override fun release() {
        super.release()
        this.removeObserver(logObserver)
        sessionQueue.release()
        coreEngine.rteEngine.removeObserver(rteEngineObserver)
    }

}
