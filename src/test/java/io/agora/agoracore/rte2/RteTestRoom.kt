/*
 * Shared setup for the rte2 tests, with every step made blocking through waitFor. engine builds an
 * AgoraRteEngineImpl, snapshot builds the join entry, and join logs in and joins the scene from
 * that entry. engine must run before join because it sets the log, preferences, app id and domain
 * globals before building the engine. release tears down the static RTM and RTC clients between
 * tests, and callback adapts a lambda to AgoraCallback, failing the test on any error.
 */
package io.agora.agoracore.rte2

import android.os.Looper
import io.agora.agoracore.rte2.http.bean.AgoraEntryRes
import io.agora.agoracore.rte2.pub.AgoraRteEngineImpl
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.agoracore.rte2.pub.bean.AgoraRteEngineConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteSceneConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteSceneJoinSnapshotOptions
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.helper.SPreferenceManager
import io.agora.core.common.http.bean.FcrRegion
import io.agora.core.common.http.core.FcrDomainManager
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.AgoraCallback
import io.agora.core.common.utils.GsonUtil
import io.agora.rtc2.RtcEngine
import io.agora.rtm.RtmClient
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Builds the RTE engine the way the core engine does (app id, domains, engine config with the rte
 * parameters) and joins a scene from an entry snapshot as the room server sends it.
 */
object RteTestRoom {
    const val APP_ID = "app1"
    const val ROOM = "room1"

    /**
     * rtmToken is built as "rtm-" plus the user id, for example rtm-u1.
     */
    fun engine(userId: String, rteIpList: ArrayList<String> = arrayListOf()): AgoraRteEngineImpl {
        val context = RuntimeEnvironment.getApplication()
        LogX.init(context.cacheDir.absolutePath)
        SPreferenceManager.init(context)
        AgoraRteUtils.setAppId(APP_ID)
        FcrDomainManager.initDomain(FcrRegion.CN)
        val config = AgoraRteEngineConfig(
            appId = APP_ID,
            userId = userId,
            rteRegion = FcrRegion.CN,
            rtcRegion = FcrRegion.CN,
            rtmRegion = FcrRegion.CN,
            rtmToken = "rtm-$userId",
            parameters = hashMapOf(
                "rte" to hashMapOf<String, Any>("rteIpList" to rteIpList),
                "rtc" to arrayListOf<String>(),
                "rtm" to arrayListOf<String>()
            )
        )
        // An empty rteIpList leaves the domain setup untouched; a non-empty one, such as the local
        // server address in AgoraMessageSyncGapTest, is set as the domain IP list before the
        // engine is built.
        if (config.getRteIpList().isNotEmpty()) {
            FcrDomainManager.setIpList(config.getRteIpList())
        }
        return AgoraRteEngineImpl(context, config)
    }

    /**
     * rtmChannels is placed into the JSON exactly as written, so it must be a JSON array literal;
     * by default it holds ROOM.
     */
    fun snapshot(userId: String, streamUuid: String, rtmChannels: String = "[\"$ROOM\"]"): AgoraEntryRes {
        val json = """
            {"room":{"roomInfo":{"roomUuid":"$ROOM","roomName":"Daily"},
                     "roomState":{"state":1,"total":1,"startTime":0,"createTime":0},
                     "roomProperties":{"topic":"t0"},"sequence":0},
             "localUser":{"userUuid":"$userId","userName":"Ann","role":"host","connectorType":0,
                          "userToken":"token-$userId","userProperties":{},"streamUuid":"$streamUuid",
                          "rtcToken":"rtc-$userId","streams":[],"sequence":0},
             "remoteUsers":[],
             "sysConfig":{"onlineStateEnsureDelay":5,"rtmChannels":$rtmChannels},
             "ts":1}
        """.trimIndent()
        // Room and user both start at sequence 0, so the first pushed room command is number 1;
        // userToken, for example token-u1, is the token that later appears on room service
        // requests.
        return GsonUtil.gson.fromJson(json, AgoraEntryRes::class.java)
    }

    /** Logs in and joins the scene; returns the error, or null when the join succeeded. */
    fun join(engine: AgoraRteEngineImpl, snapshot: AgoraEntryRes): Pair<AgoraRteScene, AgoraRteError?> {
        // Login must finish before createScene and join; a login failure throws through callback.
        var loggedIn = false
        engine.login(callback { loggedIn = true })
        waitFor { loggedIn }
        val scene = engine.createScene(AgoraRteSceneConfig(ROOM))
        var done = false
        var error: AgoraRteError? = null
        scene.join(
            AgoraRteSceneJoinSnapshotOptions(snapshot = snapshot, timestamp = 1),
            object : AgoraCallback<Unit> {
                override fun onSuccess(res: Unit?) {
                    done = true
                }

                override fun onFailure(e: AgoraRteError) {
                    error = e
                    done = true
                }
            })
        // The scene comes back even when the join fails, so tests can check isJoinSuccess and
        // rtcChannelClient after an error.
        waitFor { done }
        return scene to error
    }

    fun release() {
        // Both calls are static, so they clear the RTM and RTC clients of every engine a test
        // made.
        RtmClient.release()
        RtcEngine.destroy()
    }

    fun <T> callback(onSuccess: (T?) -> Unit) = object : AgoraCallback<T> {
        override fun onSuccess(res: T?) = onSuccess(res)
        // Failure throws AssertionError from inside the callback, so the test fails at once
        // instead of waiting out the timeout in waitFor.
        override fun onFailure(error: AgoraRteError) = throw AssertionError(error.toString())
    }

    /** Runs the main looper until [done] holds; engine, message and HTTP callbacks arrive there. */
    fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("condition not reached in ${timeoutMs}ms", done())
    }
}
