/*
 * Manages room connector sessions for one scene, either phone (PSTN) or IP (SIP or H323). It
 * starts and stops sessions with HTTP requests and reports their progress to observers. The start
 * methods return only a session uuid. State changes arrive later as scene call messages, which are
 * parsed and sent to the registered observers with a state and a reason. Construction subscribes
 * to the scene and adds a logging observer, and release undoes both. The info getters read
 * connector details from scene properties through FcrRoomStateManager.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.bean.FcrIPConnectorSession
import io.agora.agoracore.core2.bean.FcrIPConnectorSessionParams
import io.agora.agoracore.core2.bean.FcrIPConnectorSessionType
import io.agora.agoracore.core2.bean.FcrPhoneConnectorSession
import io.agora.agoracore.core2.bean.FcrPhoneConnectorSessionParams
import io.agora.agoracore.core2.bean.FcrRoomConnectorIpInfo
import io.agora.agoracore.core2.bean.FcrRoomConnectorPhoneInfo
import io.agora.agoracore.core2.bean.FcrRoomConnectorSessionReason
import io.agora.agoracore.core2.bean.FcrRoomConnectorSessionState
import io.agora.agoracore.core2.control.api.FcrRoomConnectorControl
import io.agora.agoracore.core2.control.observer.log.FcrLogRoomConnectorObserver
import io.agora.agoracore.core2.helper.FcrRoomStateManager
import io.agora.agoracore.core2.http.FcrCoreRequestManager
import io.agora.agoracore.core2.http.FcrRoomConnectorService
import io.agora.agoracore.core2.http.bean.FcrConnectorRes
import io.agora.agoracore.core2.http.bean.FcrH323SIPPayload
import io.agora.agoracore.core2.http.bean.FcrH323SIPReq
import io.agora.agoracore.core2.http.bean.FcrH323SIPRes
import io.agora.agoracore.core2.http.bean.FcrPSTNPPayload
import io.agora.agoracore.core2.http.bean.FcrPSTNRes
import io.agora.agoracore.rte2.cmd.AgoraCMDUtil
import io.agora.agoracore.rte2.code.ErrorCodeManager
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.code.ErrorCodeService
import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage
import io.agora.agoracore.rte2.observer.AgoraRteSceneObserver
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.agoracore.rte2.pub.bean.AgoraRteRoomConnectorType
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.utils.CoroutinesHelper
import io.agora.core.common.utils.GsonUtil

internal class FcrRoomConnectorControlImpl(val scene: AgoraRteScene) : FcrRoomConnectorControl() {
    /**
     * Added in init and removed in release, so every session update this control sends to its
     * observers is also sent to this logging observer.
     */
    private val logRoomConnectorObserver: FcrLogRoomConnectorObserver = FcrLogRoomConnectorObserver()

    /**
     * Receives every scene message, but acts only on call commands; all other messages go only to
     * the default handler.
     */
    private val sceneObserver = object : AgoraRteSceneObserver {
        override fun onSceneMessageReceived(message: AgoraRteMessage, sceneId: String) {
            super.onSceneMessageReceived(message, sceneId)
            if (AgoraCMDUtil.isCallCMD(message.cmd)) {
                handleCallMessage(message)
            }
        }

        // Parses a call message and notifies observers on the main thread
        fun handleCallMessage(message: AgoraRteMessage) {
            // Parsing and observer dispatch run inside runMainThread, so observers are called from
            // that block rather than from the thread that delivered the message.
            CoroutinesHelper.runMainThread {
                // Reads callType from data.payload; a missing or non-map payload, or a missing
                // key, falls back to an empty string, which is compared with the connector type
                // contents like any other value.
                val calType =
                    (message.data?.get("payload") as? Map<*, *>)
                        ?.get("callType")
                        ?.toString() ?: ""
                if (calType == AgoraRteRoomConnectorType.PSTN.content) {
                    // The whole message.data map is turned back into JSON and parsed as
                    // FcrPSTNRes; if parsing gives null, the apply block is skipped and no
                    // observer is told.
                    GsonUtil.parseToObject(
                        GsonUtil.toJson(message.data),
                        FcrPSTNRes::class.java
                    )
                        ?.apply {
                            // A phone session is identified by the server's sessionUuid together
                            // with the dialled callNumber from the payload.
                            val session =
                                FcrPhoneConnectorSession(
                                    sessionUuid,
                                    payload.callNumber
                                )
                            forEachObserver {
                                // The state can be null when the cmd is not one of the three known
                                // codes, and it is still passed to observers.
                                it.onPhoneConnectorSessionStateUpdated(
                                    session,
                                    getConnectorSessionState(message.cmd),
                                    FcrRoomConnectorSessionReason.getReasonForServer(payload.reason)
                                )
                            }
                        }
                } else if (calType == AgoraRteRoomConnectorType.SIP.content
                    || calType == AgoraRteRoomConnectorType.H323.content
                ) {
                    GsonUtil.parseToObject(
                        GsonUtil.toJson(message.data),
                        FcrH323SIPRes::class.java
                    )
                        ?.apply {
                            // The reason is worked out once before the loop, so every observer
                            // gets the same value.
                            val reason =
                                FcrRoomConnectorSessionReason.getReasonForServer(payload.reason)
                            val session = FcrIPConnectorSession(
                                sessionUuid,
                                payload.ipAddress,
                                if (AgoraRteRoomConnectorType.SIP.content == calType) FcrIPConnectorSessionType.SIP else FcrIPConnectorSessionType.H323
                            )
                            forEachObserver {
                                it.onIPConnectorSessionStateUpdated(
                                    session,
                                    getConnectorSessionState(message.cmd),
                                    reason
                                )
                            }
                        }
                }
            }
        }

        // Maps the message cmd to a session state: "2001" gives CALLING, "2002" gives END, "2003"
        // gives RINGING, and any other value or null gives null. For example, a cmd of "2002"
        // reports END.
        fun getConnectorSessionState(cmd: String?): FcrRoomConnectorSessionState? {
            return when (cmd) {
                "2001" -> {
                    FcrRoomConnectorSessionState.CALLING
                }

                "2002" -> {
                    FcrRoomConnectorSessionState.END
                }

                "2003" -> {
                    FcrRoomConnectorSessionState.RINGING
                }

                else -> {
                    null
                }
            }
        }
    }

    init {
        // Registering in init means call messages are handled from construction until release,
        // with no separate start step.
        scene.addObserver(sceneObserver)
        this.addObserver(logRoomConnectorObserver)
    }

    /**
     * Requests a PSTN call for this app and scene. On success the callback gets the sessionUuid
     * from the nested response data, or null if any level of that data is missing.
     */
    override fun startSessionByPhone(
        params: FcrPhoneConnectorSessionParams,
        callback: FcrCallback<String>?
    ) {
        val service = FcrCoreRequestManager.getService(FcrRoomConnectorService::class.java)
        val call = service.callPSTN(AgoraRteUtils.getAppId(), scene.getSceneId(), params)
        // Uses the exc overload that takes the room connector module, and onError passes the raw
        // code straight through.
        FcrCoreRequestManager.exc(
            call,
            ErrorCodeModule.Fcr_RoomConnector,
            object :
                HttpCallback<HttpBaseRes<FcrConnectorRes<FcrPSTNPPayload>>>() {
                override fun onSuccess(result: HttpBaseRes<FcrConnectorRes<FcrPSTNPPayload>>?) {
                    callback?.onSuccess(result?.data?.data?.sessionUuid)
                }

                override fun onError(
                    httpCode: Int,
                    code: Int,
                    message: String?,
                ) {
                    callback?.onFailure(AgoraRteError(code, message, httpCode))
                }
            }
        )
    }

    override fun startSessionByIP(
        params: FcrIPConnectorSessionParams,
        callback: FcrCallback<String>?
    ) {
        // Only the address goes in the request body; the connector type is sent as a separate
        // argument from params.type.content.
        val req = FcrH323SIPReq(params.address)
        val service = FcrCoreRequestManager.getService(FcrRoomConnectorService::class.java)
        val call =
            service.callH323SIP(AgoraRteUtils.getAppId(), scene.getSceneId(), params.type.content, req)
        // Uses the exc overload with no module, so onError builds the error code itself.
        FcrCoreRequestManager.exc(
            call,
            object : HttpCallback<HttpBaseRes<FcrConnectorRes<FcrH323SIPPayload>>>() {
                override fun onSuccess(result: HttpBaseRes<FcrConnectorRes<FcrH323SIPPayload>>?) {
                    callback?.onSuccess(result?.data?.data?.sessionUuid)
                }

                override fun onError(
                    httpCode: Int,
                    code: Int,
                    message: String?,
                ) {
                    // Combines the raw code with the server service and room connector module
                    // through ErrorCodeManager before reporting it; the phone and stop paths do
                    // not do this.
                    val errorCode = ErrorCodeManager.getCode(
                        ErrorCodeService.Fcr_Server,
                        ErrorCodeModule.Fcr_RoomConnector,
                        code
                    )
                    callback?.onFailure(AgoraRteError(errorCode, message, httpCode))
                }
            }
        )
    }

    override fun stopSession(sessionId: String, callback: FcrCallback<Any>?) {
        val service = FcrCoreRequestManager.getService(FcrRoomConnectorService::class.java)
        // Sends the local user id, or an empty string when there is no local user, with the
        // session id to stop.
        val call = service.stopCall(
            AgoraRteUtils.getAppId(),
            scene.getSceneId(),
            scene.getLocalUser()?.getLocalUserId() ?: "",
            sessionId
        )
        FcrCoreRequestManager.exc(
            call,
            ErrorCodeModule.Fcr_RoomConnector,
            object :
                HttpCallback<HttpBaseRes<Any>>() {
                override fun onSuccess(result: HttpBaseRes<Any>?) {
                    // Passes on the response's data, which may be null.
                    callback?.onSuccess(result?.data)
                }

                override fun onError(
                    httpCode: Int,
                    code: Int,
                    message: String?,
                ) {
                    callback?.onFailure(AgoraRteError(code, message, httpCode))
                }
            }
        )
    }

    override fun getRoomConnectorPhoneInfo(): FcrRoomConnectorPhoneInfo? {
        // Returns null when the scene has no properties. Otherwise it combines the scene
        // properties with the local user's properties, looked up by an empty id when there is no
        // local user.
        return scene.getSceneProperties()?.let {
            FcrRoomStateManager.getConnectorPhoneInfo(
                it,
                scene.getUserProperties(
                    scene.getLocalUser()?.getLocalUserId() ?: ""
                )
            )
        }
    }

    override fun getRoomConnectorIpInfo(): FcrRoomConnectorIpInfo? {
        // Unlike the phone info, this uses only the scene properties.
        return scene.getSceneProperties()?.let {
            FcrRoomStateManager.getConnectorIpInfo(
                it
            )
        }
    }

    override fun release() {
        // Calls super first, then detaches from the scene and removes the logging observer, so no
        // more call messages are turned into updates after this.
        super.release()
        scene.removeObserver(sceneObserver)
        this.removeObserver(logRoomConnectorObserver)
    }
}
