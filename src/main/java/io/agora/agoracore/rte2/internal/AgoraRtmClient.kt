/*
 * Wraps a single RTM client: init builds its configuration and creates it, and login, logout, peer
 * publishing and parameter calls forward to that client, turning SDK results into AgoraCallback
 * success or AgoraRteError failures. SDK events arrive through AgoraRtmClientListener, which is
 * handed the observer list on each addObserver. One of those observers is rtmClientObserver, which
 * relays peer messages, channel messages and connection states to the engine observers in
 * engineListener. init must run before any other call that touches rtmClient, and release removes
 * the bridge observer.
 */
package io.agora.agoracore.rte2.internal

import io.agora.agoracore.rte2.cmd.AgoraMessageSyncController
import io.agora.agoracore.rte2.code.ErrorCodeManager
import io.agora.agoracore.rte2.code.ErrorCodeService
import io.agora.agoracore.rte2.internal.api.AbsAgoraRtmClient
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.agoracore.rte2.observer.AgoraRteEngineObserver
import io.agora.agoracore.rte2.observer.AgoraRtmClientObserver
import io.agora.agoracore.rte2.observer.impl.AgoraRtmClientListener
import io.agora.agoracore.rte2.pub.bean.AgoraRegionManager
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.bean.FcrRegion
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.AbsAgoraObserver
import io.agora.core.common.obs.AgoraCallback
import io.agora.core.common.utils.GsonUtil
import io.agora.rtm.ErrorInfo
import io.agora.rtm.PublishOptions
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmConfig
import io.agora.rtm.RtmConstants
import io.agora.rtm.RtmConstants.RtmChannelType
import io.agora.rtm.RtmConstants.RtmErrorCode
import io.agora.rtm.RtmLogConfig
import io.agora.rtm.RtmPrivateConfig
import java.io.File
import java.util.ArrayList
import java.util.EnumSet

class AgoraRtmClient(
    var  engineListener : AbsAgoraObserver<AgoraRteEngineObserver>): AbsAgoraRtmClient() {

    private val TAG: String = "AgoraRtmClient"

    /**
     * Assigned only at the end of init; being lateinit, any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rtmClient: RtmClient

    /**
     * Set true on login success and false on login failure, logout success, duplicate logout or a
     * NOT_LOGIN logout failure, always through the synchronized setter.
     */
    private var rtmLoginSuccess = false

    private lateinit var logConfig : RtmLogConfig

    /**
     * Rtm client listener
     */
    private var rtmClientListener = AgoraRtmClientListener()

    /**
     * Bridge observer registered in init and removed in release; it relays RTM events to every
     * engine observer in engineListener.
     */
    val rtmClientObserver = object : AgoraRtmClientObserver {
        override fun onPeerMessageReceived(userId: String, message: String) {
            // Observers are called only from the parser's callback, with the parsed info rather
            // than the raw message string.
            AgoraMessageSyncController.parseChannelPeerMessage(userId, message) { info ->
                engineListener.forEachObserver {
                    it.onPeerMessageReceived(info)
                }
            }
        }

        override fun onChannelMessageReceived(channelId: String, message: String) {
            engineListener.forEachObserver {
                // The engine observer takes the message first and the channel id second, the
                // reverse of this callback's order.
                it.onChannelMessageReceived(message, channelId)
            }
        }

        override fun onConnectionStateUpdated(state: AgoraRteConnectionState, reason: String) {
            engineListener.forEachObserver {
                // Only the state is forwarded; the reason string is dropped.
                it.onConnectionStateUpdated(state)
            }
        }
    }


    override fun init(
        appId: String,
        userId: String,
        region: FcrRegion,
        logFileDir: String,
        ipList:ArrayList<String>
    ) {
        LogX.iAPICallMessage(TAG,
            "init appId:$appId region:$region logFileDir:$logFileDir ipList$ipList")
        // For example, logFileDir "/data/logs" gives "/data/logs/agorartm.log" where the separator
        // is '/'.
        val logPath = "${logFileDir}${File.separatorChar}${"agorartm.log"}"

        logConfig = RtmLogConfig().apply {
            setFilePath(logPath)
        }
        // Registered before the client is created, so the listener's observer list already holds
        // the bridge when events start.
        addObserver(rtmClientObserver)

        // The FcrRegion is mapped to the single RTM area code passed in the EnumSet below.
        var rtmRegion = AgoraRegionManager.getRtmRegion(region)

        val rtmConfig = RtmConfig.Builder(appId, userId)
            .eventListener(rtmClientListener)
            .areaCode(EnumSet.of(rtmRegion))
            .logConfig(logConfig)
            .presenceTimeout(30)

        // A non-empty ipList points the message service at these access point hosts; an empty list
        // keeps the default public setup.
        if (ipList.isNotEmpty()) {
            val config = RtmPrivateConfig()
            config.setServiceType(EnumSet.of(RtmConstants.RtmServiceType.MESSAGE))
            config.setAccessPointHosts(ipList)
            rtmConfig.privateConfig(config)
            LogX.w("env","rtm 是走私有环境:$ipList")
        }else{
            LogX.w("env","rtm 是公有环境")
        }
        this.rtmClient = RtmClient.create(rtmConfig.build());
    }

    override fun addObserver(observer: AgoraRtmClientObserver) {
        super.addObserver(observer)
        // The listener's list is refreshed from the base class after each addition, so events
        // reach every observer added so far.
        rtmClientListener.observerList = getObserver()
    }


    override fun login(token: String, callback: AgoraCallback<Unit>?) {
        LogX.iAPICallMessage(TAG,"rtm login")

        rtmClient.login(token, object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {
                //记录rtm 是否连接成功
                LogX.i(TAG,"rtm login success")
                setRtmLoginSuccess(true)
                callback?.onSuccess(Unit)
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                LogX.e(TAG,ErrorCodeManager.getMessage(ErrorCodeService.RTM_SDK,"rtm login fail:${errorInfo?.errorReason}"))
                setRtmLoginSuccess(false)
                // A duplicate login is reported to the caller as success, even though the flag was
                // just set to false.
                if (errorInfo?.errorCode == RtmErrorCode.DUPLICATE_OPERATION) {
                    callback?.onSuccess(Unit)
                } else {
                    // A null errorInfo yields an empty message, and its code comes from
                    // RtmErrorCode.getValue on null.
                    callback?.onFailure(
                        AgoraRteError(
                            code=RtmErrorCode.getValue(errorInfo?.errorCode),
                            message=errorInfo?.errorReason?:""))
                }
            }
        })
    }


    override fun logout(callback: AgoraCallback<Unit>?) {
        LogX.iAPICallMessage(TAG,"rtm logout")

        rtmClient.logout(object : ResultCallback<Void> {
            override fun onSuccess(response: Void?) {
                setRtmLoginSuccess(false)
                LogX.i(TAG,"rtm logout success")
                callback?.onSuccess(Unit)
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                // A duplicate logout is treated as already logged out: the flag is cleared and the
                // caller sees success.
                if (errorInfo?.errorCode == RtmErrorCode.DUPLICATE_OPERATION) {
                    LogX.w(TAG,"rtm logout already")
                    setRtmLoginSuccess(false)
                    callback?.onSuccess(Unit)
                } else {
                    LogX.w(TAG,"rtm logout fail:${errorInfo?.errorReason} || code = ${errorInfo?.errorCode}")
                    // NOT_LOGIN also clears the flag, but the caller still receives the failure.
                    if (errorInfo?.errorCode == RtmErrorCode.NOT_LOGIN) {
                        setRtmLoginSuccess(false)
                    }
                    callback?.onFailure(
                        AgoraRteError(
                            code=RtmErrorCode.getValue(errorInfo?.errorCode),
                            message=errorInfo?.errorReason?:""))
                }
            }

        })
    }

    override fun getSessionId(): String {
        return ""
    }

    override fun createChannelClient(channelId: String): AgoraRtmChannelClient {
        LogX.iAPICallMessage(TAG,"createChannelClient channelId:$channelId")
        // Each call builds a new channel wrapper that shares this same rtmClient.
        return AgoraRtmChannelClient(channelIdX = channelId, rtmClient)
    }

    override fun sendPeerMessage(
        message: String,
        guaranteedDelivery: Boolean,
        receiverId: String,
        callback: AgoraCallback<Unit>?
    ) {
        LogX.iAPICallMessage(TAG,"sendPeerMessage message:$message guaranteedDelivery:$guaranteedDelivery receiverId:$receiverId")

        val publishOptions = PublishOptions()
        // The USER channel type makes publish address receiverId as a user rather than a channel.
        publishOptions.setChannelType(RtmChannelType.USER)

        rtmClient.publish(
            receiverId,
            GsonUtil.toJson(message),
            publishOptions,
            object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {
                LogX.i(TAG,"sendPeerMessage onSuccess")
                callback?.onSuccess(Unit)
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                LogX.e(TAG,"sendPeerMessage onFailure= ${errorInfo.toString()}")
                callback?.onFailure(
                    AgoraRteError(
                        code=RtmErrorCode.getValue(errorInfo?.errorCode),
                        message=errorInfo?.errorReason?:""))

            }
        })
    }

    /**
     * Parameters are applied in order, and only the last result's ordinal is returned. For results
     * with ordinals 0, 2, 0 the return is 0, and an empty list also returns 0.
     */
    override fun setParameters(parameters: List<String>): Int {
        LogX.iAPICallMessage(TAG,"setParameters parameters:$parameters")

        var result = 0
        parameters.forEach {
            val ans = rtmClient.setParameters(it)
            result = ans.ordinal
        }
        return result
    }

    override fun release() {
        // The base release runs first, then the bridge observer is removed, then RtmClient's
        // static release is called.
        super.release()
        super.removeObserver(rtmClientObserver)
        RtmClient.release()
    }

    /**
     * Synchronized because the SDK result callbacks may write the flag from threads other than the
     * caller's.
     */
    @Synchronized
    fun setRtmLoginSuccess(rtmLoginSuccess: Boolean) {
        this.rtmLoginSuccess = rtmLoginSuccess
    }

    /**
     * Throws if init has not yet assigned rtmClient.
     */
    fun getRtmClient(): RtmClient {
        return this.rtmClient
    }

}
