/*
 * Robolectric tests that run several Room instances on the same board, "board-1", each over its
 * own RtmClient, and check that the shared room doc converges. join creates a room, registers the
 * "note" factory, joins and waits for success. It also adds the room to rooms, so tearDown can
 * leave it and release RTM. waitFor drains the main looper between polls, so callbacks posted
 * there run. Before each test, the HTTPS proxy properties point at a closed loopback port, and
 * tearDown clears them.
 */
package io.agora.board.forge

import android.os.Looper
import io.agora.board.forge.internal.BackupHttpHelper
import io.agora.board.forge.rtm.RtmSocketProvider
import io.agora.board.yjs.getBoolean
import io.agora.board.yjs.getString
import io.agora.board.yjs.getYMap
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmConfig
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BoardRoomSyncTest {
    /**
     * Tests that leave a room themselves remove it, so tearDown does not leave it a second time.
     */
    private val rooms = mutableListOf<Room>()

    /** A room application with no content of its own: only its entry in the room doc. */
    class NoteApp(room: Room, override val appId: String) : AbstractApplication<ApplicationOption>(room) {
        override val name = "note"
        // Initialize and release do nothing, so a launch produces only the doc entry and the app
        // object.
        override suspend fun initialize(option: ApplicationOption) {}
        override suspend fun release() {}
    }

    /**
     * The option JSON is ignored, and each call returns a fresh ApplicationOption.
     */
    private val noteFactory = object : ApplicationFactory<ApplicationOption> {
        override fun create(option: ApplicationOption, room: Room, appId: String) = NoteApp(room, appId)
        override fun createOption(json: String) = ApplicationOption()
    }

    /**
     * The board's backup service has fixed addresses: its calls go to a closed local port instead, so
     * they fail at once, reach no named host, and the rooms go on without a stored snapshot.
     */
    @Before
    fun keepBackupCallsLocal() {
        // Port 0 picks a free port, and use closes the socket at once, leaving that port closed.
        // Connections to it are refused right away.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        // These are the standard Java HTTPS proxy properties, so HTTPS requests made through them
        // go to the closed port.
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", closedPort.toString())
    }

    @After
    fun tearDown() {
        // Rooms are left before the RtmClient release, and the proxy properties are cleared so
        // later tests see no proxy.
        rooms.forEach { it.leaveRoom() }
        RtmClient.release()
        System.clearProperty("https.proxyHost")
        System.clearProperty("https.proxyPort")
    }

    @Test
    fun entriesSetInOneRoomAreSeenInTheOther() {
        val alice = join("alice")
        val bob = join("bob")
        val launchedAtBob = mutableListOf<String>()
        // The listener is added after both rooms joined, so it sees only the launch below.
        bob.appManager.addListener(object : ApplicationManager.Listener {
            override fun onAppLaunch(appId: String) { launchedAtBob += appId }
            override fun onAppTerminate(appId: String) {}
        })

        // Alice's callback ignores both results, and the launch is observed only through bob.
        alice.appManager.launchApp("note", ApplicationOption(), "note-1", object : RoomCallback<Application<*>> {
            override fun onSuccess(result: Application<*>?) {}
            override fun onFailure(error: RoomError) {}
        })

        waitFor { "note-1" in launchedAtBob }
        assertTrue(bob.appManager.getRoomApp("note-1") is NoteApp)
        // Each room writes its own nickName from RoomOptions.nickName, so this checks both
        // directions.
        waitFor { nickNameIn(bob, "alice") == "alice" && nickNameIn(alice, "bob") == "bob" }
    }

    @Test
    fun laterJoinerSyncsByStateVector() {
        val alice = join("alice")
        var launched = false
        alice.appManager.launchApp("note", ApplicationOption(), "note-1", object : RoomCallback<Application<*>> {
            override fun onSuccess(result: Application<*>?) { launched = true }
            override fun onFailure(error: RoomError) {}
        })
        // The launch must succeed before carol joins, so the entry already exists when she syncs.
        waitFor { launched }

        val carol = join("carol")

        // the join completes only after the state vector exchange, so the entries are there already
        assertTrue(carol.roomDoc.getMap("@room/applications").has("note-1"))
        assertEquals("alice", nickNameIn(carol, "alice"))
        // The app object may be created after join returns, so this check polls.
        waitFor { carol.appManager.getRoomApp("note-1") != null }
    }

    @Test
    fun launchingAnUnregisteredTypeReportsFailure() {
        val alice = join("alice")
        var failure: RoomError? = null
        alice.appManager.launchApp("sketch", ApplicationOption(), "sketch-1", object : RoomCallback<Application<*>> {
            override fun onSuccess(result: Application<*>?) {}
            override fun onFailure(error: RoomError) { failure = error }
        })
        waitFor { failure != null }
        // "sketch" has no registered factory, and the error's cause carries the
        // IllegalArgumentException.
        assertTrue(failure!!.cause is IllegalArgumentException)
    }

    @Test
    fun aUserWhoLeavesIsMarkedOfflineInTheOthersDoc() {
        val alice = join("alice")
        val bob = join("bob")
        // Waiting for true first makes the later false a change caused by leaving.
        waitFor { onlineIn(alice, "bob") == true }

        bob.leaveRoom()
        rooms -= bob

        waitFor { onlineIn(alice, "bob") == false }
    }

    @Test
    fun leavingARoomEndsItsDocumentThread() {
        val alice = join("alice")
        var docThread: Thread? = null
        // The captured thread is the one the doc scope runs on.
        alice.launchInDocScope { docThread = Thread.currentThread() }
        waitFor { docThread != null }

        alice.leaveRoom()
        rooms -= alice

        // docThread is non-null here because of the wait above.
        waitFor { !docThread!!.isAlive }
    }

    /** The backup handler keeps its local copy of the logs only when the upload throws. */
    @Test(expected = IOException::class)
    fun aFailedLogUploadIsThrown() {
        // The test expects IOException: with the proxy at the closed port, the upload cannot
        // connect.
        BackupHttpHelper("board-1", "board-token", null, "alice").uploadLogs(emptyList())
    }

    @Test(expected = IllegalArgumentException::class)
    fun anApplicationTypeIsRegisteredOnce() {
        // This room never logs in or joins; only the second registration of "note" is expected to
        // throw.
        val rtm = RtmClient.create(RtmConfig.Builder("board-app", "alice").build())
        val room = Room(RoomOptions(RuntimeEnvironment.getApplication(), "board-1", "board-token", "alice")
            .socketProvider(RtmSocketProvider(rtm)))
        room.appManager.registerAppFactory("note", noteFactory)
        room.appManager.registerAppFactory("note", noteFactory)
    }

    /**
     * This returns null while the user has no entry, so callers compare with true or false and
     * null never counts as either.
     */
    private fun onlineIn(room: Room, userId: String): Boolean? =
        room.roomDoc.getMap("@room/users").getYMap(userId)?.getBoolean("online")

    private fun nickNameIn(room: Room, userId: String): String? =
        room.roomDoc.getMap("@room/users").getYMap(userId)?.getString("nickName")

    private fun join(userId: String): Room {
        // Each user gets their own RtmClient under the same app id, and all rooms use "board-1".
        val rtm = RtmClient.create(RtmConfig.Builder("board-app", userId).build())
        rtm.login("rtm-token", null)
        val options = RoomOptions(RuntimeEnvironment.getApplication(), "board-1", "board-token", userId)
            .socketProvider(RtmSocketProvider(rtm))
            .nickName(userId)
        val room = Room(options)
        rooms += room
        // The factory is registered before joining, so "note" is known when entries from other
        // rooms arrive.
        room.appManager.registerAppFactory("note", noteFactory)
        var joined = false
        room.joinRoom(object : RoomCallback<Boolean> {
            // Only a true result counts as joined. A failure leaves joined false, and waitFor then
            // times out.
            override fun onSuccess(result: Boolean?) { joined = result == true }
            override fun onFailure(error: RoomError) {}
        })
        waitFor { joined }
        return room
    }

    private fun waitFor(condition: () -> Boolean) {
        // After 20 seconds, check throws IllegalStateException("timed out").
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // idle runs the tasks queued on the main looper, and the 20 ms sleep gives background
            // threads time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
