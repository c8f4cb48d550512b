/*
 * Builds the engine's long-lived parts at construction: one RTC client and one RTM client, each
 * given the app id, its region and its own log subfolder, plus a monitor and an access-point
 * detector. Every scene made by createScene shares these same clients, monitor and detector, and
 * is kept in a map keyed by scene id. Login and logout go through the RTM client, while peer
 * messages go out over an HTTP service. release stops the detector, then leaves every stored scene
 * and releases both clients on a background thread.
 */
package io.agora.agoracore.rte2.pub

import android.content.Context
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.http.AgoraCustomPayload
import io.agora.agoracore.rte2.http.AgoraCustomPeerMessage2
import io.agora.agoracore.rte2.http.AgoraRteMessageService
import io.agora.agoracore.rte2.http.AgoraRteRequestManager
import io.agora.agoracore.rte2.internal.AgoraRtcClient
import io.agora.agoracore.rte2.internal.AgoraRteApDetector
import io.agora.agoracore.rte2.internal.AgoraRtmClient
import io.agora.agoracore.rte2.pub.api.AgoraRteEngine
import io.agora.agoracore.rte2.pub.api.AgoraRteMonitor
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.agoracore.rte2.pub.bean.AgoraRteEngineConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteSceneConfig
import io.agora.agoracore.rte2.pub.track.AgoraRteMediaControlImpl
import io.agora.agoracore.rte2.pub.track.api.AgoraRteMediaControl
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.AgoraCallback
import io.agora.core.common.utils.CoroutinesHelper
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.bean.HttpBaseRes
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class AgoraRteEngineImpl(context: Context, config: AgoraRteEngineConfig) :
    AgoraRteEngine(context, config) {

    private var TAG = "AgoraRteEngine"

    /**
     * Property initializers run in declaration order, so the RTC client is created and configured
     * before the RTM client; its logs go to the "rtc" subfolder.
     */
    private val rtcClient = AgoraRtcClient(context).also {
        it.init(
            config.appId,
            config.rtcRegion,
            0,
            5,
            getLogDire("rtc")
        )
        it.setVideoParams(config)
        it.setParameters(config.getRtc())
    }
    /**
     * The engine passes itself to the RTM client while still being constructed.
     */
    private val rtmClient = AgoraRtmClient(this).also {
        it.init(
            config.appId,
            config.userId,
            config.rtmRegion,
            getLogDire("rtm"),
            config.getRtmIpList()
        )
        it.setParameters(config.getRtm())
    }

    /**
     * Concurrent map keyed by scene id; only scenes stored here are left during release.
     */
    private val sceneMap = ConcurrentHashMap<String, AgoraRteScene>()

    private var sceneId = ""

    private var mediaControl: AgoraRteMediaControl? = null

    private val monitor: AgoraRteMonitor = AgoraRteMonitorImpl(
        context,
        config.logFileFolderPath ?: "",
        config.appId
    )

    private val rteApDetector = AgoraRteApDetector().apply {
        init(config.getInternalRtcConfig(), config.getExternalRtcConfig())
    }

    /**
     * Builds "<logFileFolderPath>/<direName>" and creates the directory if it is missing. A null
     * folder path is interpolated as the text "null".
     */
    private fun getLogDire(direName: String): String {
        val logFolderPath =
            "${config.logFileFolderPath}${File.separator}${direName}"
        File(logFolderPath).also {
            if (!it.exists()) it.mkdirs()
        }
        return logFolderPath
    }

    /** ----------------------------------------信令------------------------------------------ */

    override fun login(callback: AgoraCallback<Unit>?) {
        // The token is read from the config at the moment of the call.
        rtmClient.login(config.rtmToken, callback)
    }

    override fun logout(callback: AgoraCallback<Unit>?) {
        rtmClient.logout(callback)
    }

    override fun getVersion(): String {
        return "3.4.1"
    }

    /**
     * Creates a new scene on every call. Its id is registered in the map, replacing any earlier
     * scene with the same id, which is then no longer left on release.
     */
    override fun createScene(sceneConfig: AgoraRteSceneConfig): AgoraRteScene {
        return AgoraRteSceneImpl(
            this,
            rtcClient,
            rtmClient,
            monitor,
            sceneConfig,
            rteApDetector
        ).also {
            sceneMap[sceneConfig.sceneId] = it
            // Records the id of the most recently created scene.
            sceneId = sceneConfig.sceneId
        }
    }

    override fun getScene(sceneId: String): AgoraRteScene? = sceneMap[sceneId]

    /**
     * Created on the first call and returned again on later calls.
     */
    override fun getMediaControl(): AgoraRteMediaControl {
        if (mediaControl == null) {
            mediaControl = AgoraRteMediaControlImpl(context, rtcClient, config)
        }
        return mediaControl!!
    }

    /** ----------------------------------------日志------------------------------------------ */

    override fun getMonitor(): AgoraRteMonitor = monitor

    /** ----------------------------------------消息------------------------------------------ */

    override fun sendPeerMessage(
        data: Map<String, Any?>,
        cmd: String,
        receiverId: String,
        callback: AgoraCallback<Any>?
    ) {
        // Wraps data and cmd into a payload and sends it to receiverId under this app id through
        // the HTTP message service.
        val call = AgoraRteRequestManager.getService(AgoraRteMessageService::class.java)
            .sendPeerMessage(
                config.appId,
                receiverId,
                AgoraCustomPeerMessage2(
                    AgoraCustomPayload(data, cmd)
                )
            )
        AgoraRteRequestManager.exc(
            call,
            ErrorCodeModule.Rte_Engine,
            object : HttpCallback<HttpBaseRes<Any>>() {
                override fun onSuccess(result: HttpBaseRes<Any>?) {
                    // The response's data is passed through and may be null.
                    callback?.onSuccess(result?.data)
                }

                override fun onError(httpCode: Int, code: Int, message: String?) {
                    // HTTP status, business code and message are combined into one AgoraRteError.
                    callback?.onFailure(AgoraRteError(code, message, httpCode))
                }
            })
    }

    /**
     * Returns the result of the last "rtc" or "rtm" entry in the map's iteration order, or -1 if
     * neither is present. For example, {"rtc": [...], "console": x} returns the RTC client's
     * result. A value that is not a List becomes an empty list, and the other recognised keys do
     * nothing.
     */
    override fun setParameters(parameters: Map<String, Any?>): Int {
        var result = -1
        parameters.forEach {
            when (it.key) {
                "rtc" -> {
                    result = rtcClient.setParameters(it.value as? List<String>
                        ?: ArrayList())
                }
                "rtm" -> {
                    result = rtmClient.setParameters(it.value as? List<String>
                        ?: ArrayList())
                }
                "rte" -> {}
                "rtcRegion" -> {}
                "rtmRegion" -> {}
                "console" -> {}
                else -> {
                    LogX.w(TAG, "setParameters -> unknown key:${it.key}")
                }
            }
        }
        return result
    }

    override fun release() {
        super.release()
        rteApDetector.stop()
        // Teardown runs off the calling thread, so release returns before it finishes. Scenes are
        // left before the clients they use are released.
        CoroutinesHelper.runThread {
            sceneMap.forEach { it.value.leave() }
            rtcClient.release()
            rtmClient.release()
        }
    }

}
