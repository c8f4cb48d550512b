/*
 * Builds and tears down room scenes for the UI tests. launch grants a token from RoomServer and
 * sets up a FragmentActivity holding the mic and camera permissions. It then initialises the SDK
 * and FcrUISceneCreator, launches, and builds the FcrUISceneActivity from the intent the launch
 * started. The returned Scene holds that activity's controller, an observer that records launch
 * results and exits, and a message-service probe whose release close waits for. waitFor, idle and
 * tap advance Robolectric's main looper, where the screens and engine callbacks run, so nothing
 * there moves unless a test calls them.
 */
package cn.jalvilia.ui

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.os.Looper
import java.time.Duration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.jalvilia.scene.FcrLifecycleState
import com.google.gson.Gson
import io.agora.agoracore.core2.http.bean.FcrPreCheckEntryReq
import io.agora.agoracore.core2.http.bean.FcrPreCheckStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import cn.jalvilia.scene.FcrUIExitReason
import cn.jalvilia.scene.FcrUIResource
import cn.jalvilia.scene.FcrUISceneConfig
import cn.jalvilia.scene.FcrUISceneCreator
import cn.jalvilia.scene.FcrUISceneCreatorConfig
import cn.jalvilia.scene.FcrUISceneObserver
import cn.jalvilia.ui.room.FcrBaseRoomFragment
import cn.jalvilia.ui.room.FcrMainRoomLoadFragment
import io.agora.agoracore.core2.utils.FcrSDKInitUtils
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.core.common.error.AgoraRteError
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmConfig
import io.agora.rtm.RtmConstants.RtmErrorCode
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import replacement.room.RoomServer

/**
 * Starts a room scene the way the SDK bridge does: FcrUISceneCreator.init with the app id, user id and
 * the engine parameters of the room replacement server, then launch from an app screen; the scene
 * activity the launch asked for is then brought up.
 */
object RoomUiTestSupport {
    /**
     * The one app id used for grants, the scene creator, the probe clients and the peer entry URL,
     * so all of them address the same app.
     */
    const val APP_ID = "app-room-ui"

    /** What the scene reported to its observer. */
    class Events : FcrUISceneObserver {
        val launched = ArrayList<String>()
        val failures = ArrayList<AgoraRteError>()
        val exits = ArrayList<FcrUIExitReason>()
        override fun onLaunchSuccess(roomId: String) { launched.add(roomId) }
        override fun onLaunchFailure(roomId: String, error: AgoraRteError) { failures.add(error) }
        override fun onExited(reason: FcrUIExitReason) { exits.add(reason) }
        override fun onLaunchCancel(roomId: String) {}
        override fun onPageUpdated(activity: android.app.Activity, state: FcrLifecycleState) {}
    }

    class Scene(val controller: ActivityController<FcrUISceneActivity>, val events: Events,
                private val probe: RtmClient = RtmClient.create(RtmConfig.Builder(APP_ID, "probe").build())) {
        val activity: FcrUISceneActivity get() = controller.get()

        /** The phone or pad room screen once the main room is shown. */
        fun roomFragment(): FcrBaseRoomFragment? {
            // Null until the load fragment occupies the container. The room screen is then the
            // load fragment's first child that is a FcrBaseRoomFragment, and is also null until
            // that child exists.
            val load = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
                as? FcrMainRoomLoadFragment ?: return null
            return load.childFragmentManager.fragments.firstOrNull { it is FcrBaseRoomFragment } as? FcrBaseRoomFragment
        }

        /**
         * Closes the scene and waits until its engine has released the message-service clients: that runs on a
         * worker thread and takes every client in the JVM (the probe too), so it must not reach the next test's.
         */
        fun close() {
            // Removed first, so nothing reported during the teardown is recorded.
            FcrUISceneCreator.removeObserverOfUIScene(events)
            // The lifecycle is driven down in the order pause, stop, destroy, and only while the
            // activity is not yet destroyed.
            if (!controller.get().isDestroyed) controller.pause().stop().destroy()
            val end = System.currentTimeMillis() + 5000
            // setParameters on the probe returns RELEASED once the engine's release has reached
            // every client. The loop polls every 10 ms and gives up after 5 s without failing.
            while (probe.setParameters("{}") != RtmErrorCode.RELEASED && System.currentTimeMillis() < end) Thread.sleep(10)
        }
    }

    /**
     * Grants [userId] a place in [roomId] (the server makes the room with [roomPassword] on its first
     * grant) and launches the scene with [password] as the password the user typed.
     */
    fun launch(
        server: RoomServer, roomId: String, userId: String, userName: String,
        role: AgoraRteRole = AgoraRteRole.HOST, roomPassword: String? = null, password: String? = roomPassword,
        resource: FcrUIResource? = null
    ): Scene {
        // The returned token is the one the scene enters with; every test uses the same room name.
        val token = server.grant(APP_ID, roomId, "Weekly sync", roomPassword, userId, userName, role.value)
        val probe = RtmClient.create(RtmConfig.Builder(APP_ID, "probe").build())
        // A plain, fully set-up FragmentActivity is the screen the scene is launched from.
        val app = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Both permissions are granted on the application, so permission checks for the mic and
        // camera succeed.
        shadowOf(app.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // As the app's start does (BizVideoService.initSDK); initSDK2 because each test has a new
        // application while the once-only flag of initSDK outlives it.
        FcrSDKInitUtils.initSDK2(app.application)
        FcrUISceneCreator.init(FcrUISceneCreatorConfig(APP_ID, userId, server.engineParameters()))
        FcrUISceneCreator.launch(app, FcrUISceneConfig(roomId, password, token, userName, role).also { it.resource = resource })
        val events = Events()
        // Added only after launch returns, so anything the scene reports during the launch call
        // itself is not recorded.
        FcrUISceneCreator.addObserverOfUIScene(events)
        // The launch only asks for the scene activity through startActivity. Robolectric records
        // that intent, and the activity is built and set up from it here.
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(FcrUISceneActivity::class.java, intent).setup()
        return Scene(controller, events, probe)
    }

    /**
     * Runs the main looper with its clock 20 ms on, so delayed messages come due as time passes
     * (and an endless animation gets a bounded number of frames).
     */
    fun idle() {
        // idleFor moves the looper's clock forward by 20 ms and runs every message that comes due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** Runs the main looper (where the screens and the engine callbacks run) until [done] holds. */
    fun waitFor(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        // A wall-clock deadline. Between polls the looper moves 20 ms and the thread sleeps 10 ms,
        // so work on other threads can post back.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        // One last idle and check after the loop, so a condition met at the deadline still passes;
        // a failure names what was awaited.
        idle()
        assertTrue("not reached: $what", done())
    }

    /**
     * Only the manager's direct fragments are searched; the first instance of the type wins, and
     * null means there is none.
     */
    fun <T : Fragment> FragmentManager.find(type: Class<T>): T? =
        fragments.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }

    /**
     * Another user entering [roomId], as its client's entry call does (the room token in the
     * Authorization header, a camera and a mic stream with both sources on); the server then pushes
     * the entry to the room.
     */
    fun enterPeer(server: RoomServer, roomId: String, userId: String, userName: String,
                  role: AgoraRteRole = AgoraRteRole.PARTICIPANT) {
        val token = server.grant(APP_ID, roomId, "Weekly sync", null, userId, userName, role.value)
        val entry = FcrPreCheckEntryReq(userName, role.value, listOf(FcrPreCheckStream(1, 1, null, 1, 1, null)), null)
        val request = Request.Builder()
            .url(server.baseUrl + "conference/apps/$APP_ID/v1/rooms/$roomId/users/$userId/entry")
            .header("Authorization", "agora token=\"$token\"")
            .post(Gson().toJson(entry).toRequestBody("application/json".toMediaType()))
            .build()
        // The call runs synchronously on the test thread. use() closes the response, and any
        // unsuccessful status fails the test with its code.
        OkHttpClient().newCall(request).execute().use {
            assertTrue("peer entry: ${it.code}", it.isSuccessful)
        }
    }

    /** The views of [type] under [root], in layout order. */
    fun <T : View> viewsOf(root: View, type: Class<T>): List<T> {
        val found = ArrayList<T>()
        fun walk(v: View) {
            // Depth-first and pre-order: a matching group is added before its children, and
            // matches nested inside a match are found too.
            if (type.isInstance(v)) found.add(type.cast(v)!!)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** Taps [view] as a user does; taps closer than the screens' double-tap guard (500 ms) are dropped. */
    fun tap(view: View?) {
        // 550 ms clears the 500 ms guard with some margin, even when taps come one right after
        // another.
        Thread.sleep(550)
        // performClick returns false when no click listener runs, so a null view or one without a
        // listener fails here.
        assertTrue("tap on a view that is missing or can't be clicked", view?.performClick() == true)
        idle()
    }
}
