/*
 * Sets up a core engine for Robolectric tests and turns its asynchronous login, room join and
 * teardown into blocking calls. Call engine first, then login and join on that same engine;
 * release ends the test. Each blocking call registers a callback that writes a local result, then
 * runs waitFor until that result is set. waitFor idles the main looper so that callbacks queued
 * there can run, and it fails the test if the timeout passes first.
 */
package io.agora.agoracore.core2

import android.os.Looper
import io.agora.agoracore.core2.bean.FcrCoreEngineConfig
import io.agora.agoracore.core2.bean.FcrRoomJoinOptions
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.http.FcrResource
import io.agora.agoracore.core2.utils.FcrSDKInitUtils
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.bean.FcrRegion
import io.agora.core.common.obs.FcrCallback
import io.agora.rtc2.RtcEngine
import io.agora.rtm.RtmClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import replacement.room.RoomServer

/**
 * Builds the core engine as the room UI does, pointed at the room replacement server through the
 * engine parameters (core.coreIpList, rte.rteIpList), and drives its login and room entry.
 */
object CoreTestRoom {
    const val APP_ID = "core-app"

    /**
     * initSDK runs again on every call, before the engine is built with the server's engine
     * parameters.
     */
    fun engine(server: RoomServer, userId: String, roomToken: String): FcrCoreEngine {
        val context = RuntimeEnvironment.getApplication()
        FcrSDKInitUtils.initSDK(context)
        val config = FcrCoreEngineConfig(APP_ID, roomToken, FcrRegion.CN, userId, parameters = server.engineParameters())
        return FcrCoreEngineImpl(context, config)
    }

    fun login(engine: FcrCoreEngine) {
        // Stays null until a callback fires: true marks success and an AgoraRteError marks
        // failure, which the assertion message then prints.
        var result: Any? = null
        engine.login(object : FcrCallback<Any> {
            override fun onSuccess(res: Any?) {
                result = true
            }

            override fun onFailure(error: AgoraRteError) {
                result = error
            }
        })
        waitFor { result != null }
        assertTrue("login failed: $result", result == true)
    }

    /** Enters the room through the engine (createRoomControlAndJoin), as the room UI does. */
    fun join(engine: FcrCoreEngine, roomId: String, userName: String, role: AgoraRteRole, roomToken: String,
             password: String?): FcrResource<FcrBaseRoomControl<*>> {
        val options = FcrRoomJoinOptions(userName = userName, userRole = role, roomToken = roomToken, password = password)
        var result: FcrResource<FcrBaseRoomControl<*>>? = null
        // createRoomControlAndJoin suspends, so runBlocking runs on a separate thread; the test
        // thread stays free to idle the main looper, where the join's callbacks run, instead of
        // blocking behind the join.
        Thread { result = runBlocking { engine.createRoomControlAndJoin(roomId, options) } }.start()
        waitFor { result != null }
        return result!!
    }

    fun release(vararg engines: FcrCoreEngine) {
        engines.forEach { it.release() }
        // The condition is already true, so the loop body never runs and this only idles the main
        // looper once; work queued there by the engines' release runs before the static RTM and
        // RTC clients are torn down.
        waitFor(1000) { true }
        RtmClient.release()
        RtcEngine.destroy()
    }

    /** Runs the main looper until done holds; HTTP, engine and message callbacks arrive there. */
    fun waitFor(timeoutMs: Long = 8000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        // Polls every 10 ms; the timeout only bounds the wait, and the check after one last idle
        // fails the test if done still does not hold.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("condition not reached in ${timeoutMs}ms", done())
    }
}
