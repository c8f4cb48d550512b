/*
 * Robolectric tests that join an engine from RteTestRoom to a scene and then watch the results
 * from other clients. Each test builds an engine and a snapshot, joins, and checks effects through
 * separate RTM or RTC clients that act as other members of RteTestRoom.ROOM. Callbacks arrive
 * asynchronously, so the tests poll with RteTestRoom.waitFor. The @After hook releases RteTestRoom
 * after every test. MicFailingEngine shadows three RtcEngineEx methods for one test and counts
 * recording tests in shared companion state.
 */
package io.agora.agoracore.rte2

import io.agora.agoracore.rte2.observer.impl.AgoraRtcChannelClientSimpleObserver
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.RtcEngineEx
import io.agora.rtm.PresenceEvent
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmConfig
import io.agora.rtm.RtmConstants
import io.agora.rtm.RtmEventListener
import io.agora.rtm.RtmHub
import io.agora.rtm.SubscribeOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class AgoraRteSceneJoinTest {

    /**
     * JUnit runs this after every test, including failed ones.
     */
    @After
    fun tearDown() = RteTestRoom.release()

    @Test
    fun engineJoinsTheScenesRtcAndRtmChannels() {
        // Another member already in the scene's RTM channel sees presence changes there.
        val presence = CopyOnWriteArrayList<String>()
        // The listener records only REMOTE_JOIN events, by publisher id, so other presence event
        // types leave the list unchanged. A CopyOnWriteArrayList lets the listener append while
        // the test thread reads.
        val member = RtmClient.create(RtmConfig.Builder(RteTestRoom.APP_ID, "member").eventListener(object : RtmEventListener {
            override fun onPresenceEvent(event: PresenceEvent) {
                if (event.eventType == RtmConstants.RtmPresenceEventType.REMOTE_JOIN) presence += event.publisherId
            }
        }).build())
        member.login("t", null)
        // Subscribing before the engine joins lets the member see u1 arrive as a remote join.
        member.subscribe(RteTestRoom.ROOM, SubscribeOptions(), null)

        val engine = RteTestRoom.engine("u1")
        // join returns a pair, destructured here into the scene and a nullable error.
        val (scene, error) = RteTestRoom.join(engine, RteTestRoom.snapshot("u1", "1001"))

        assertNull(error)
        assertTrue(scene.isJoinSuccess)
        // Exact list equality requires exactly one remote join, from u1.
        assertEquals(listOf("u1"), presence)
        // A host joining the RTC channel afterwards is reported to the scene's channel client.
        val remoteStreams = CopyOnWriteArrayList<String>()
        assertNotNull(scene.rtcChannelClient)
        // Non-null by the assertion above.
        val channelClient = scene.rtcChannelClient!!
        // The simple observer is extended only for remote stream joins, each recorded as
        // "channel/stream".
        channelClient.addObserver(object : AgoraRtcChannelClientSimpleObserver() {
            override fun onRemoteStreamJoined(streamId: String, channelId: String) {
                remoteStreams += "$channelId/$streamId"
            }
        })
        // The cast to RtcEngineEx gives access to joinChannelEx with an explicit RtcConnection.
        val host = RtcEngine.create(RtcEngineConfig().apply {
            mContext = RuntimeEnvironment.getApplication()
            mAppId = RteTestRoom.APP_ID
        }) as RtcEngineEx
        val options = ChannelMediaOptions().apply { clientRoleType = Constants.CLIENT_ROLE_BROADCASTER }
        // This joins with uid 2002 as broadcaster, and 0 is the success code. The expected entry
        // is then ROOM + "/2002".
        assertEquals(0, host.joinChannelEx("t", RtcConnection(RteTestRoom.ROOM, 2002), options, object : IRtcEngineEventHandler() {}))

        RteTestRoom.waitFor { remoteStreams.isNotEmpty() }
        assertEquals(listOf("${RteTestRoom.ROOM}/2002"), remoteStreams)
    }

    @Test
    fun openingTheCameraPublishesALocalStreamWithoutMicrophone() {
        val engine = RteTestRoom.engine("u1")
        val (scene, error) = RteTestRoom.join(engine, RteTestRoom.snapshot("u1", "1001"))
        assertNull(error)
        val videoFrom = CopyOnWriteArrayList<Int>()
        val host = RtcEngine.create(RtcEngineConfig().apply {
            mContext = RuntimeEnvironment.getApplication()
            mAppId = RteTestRoom.APP_ID
        }) as RtcEngineEx
        // Default options are used here, and the host only listens for first remote video frames.
        host.joinChannelEx("t", RtcConnection(RteTestRoom.ROOM, 2002), ChannelMediaOptions(), object : IRtcEngineEventHandler() {
            override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
                videoFrom += uid
            }
        })
        // The room service adds the user's camera stream, which carries no microphone audio.
        val user = """{"userUuid":"u1","userName":"Ann","role":"host"}"""
        // The message goes to the room's RTM channel as "server" and lists one stream: streamUuid
        // "1001" for u1.
        RtmHub.publishToChannel(
            RteTestRoom.ROOM, "server",
            """{"fromRoomUuid":"${RteTestRoom.ROOM}","startSequence":1,"version":1,"ts":1,"total":1,
                "list":[{"cmd":41,"version":1,"ts":1,"sequence":1,"data":{"operator":$user,"streams":[{"fromUser":$user,
                "userUuid":"u1","action":1,"streamUuid":"1001","streamName":"","videoSourceType":1,"audioSourceType":0,
                "videoSourceState":0,"audioSourceState":0,"videoState":1,"audioState":0,"updateTime":1,"connectorType":0}]}}]}"""
        )
        // The camera starts only after the scene holds a stream for u1.
        RteTestRoom.waitFor { scene.getStreamsByUserId("u1")?.isNotEmpty() == true }

        engine.getMediaControl().cameraVideoTrack.start()

        RteTestRoom.waitFor { videoFrom.isNotEmpty() }
        // The frame must come from uid 1001, the streamUuid above as an integer, and from no other
        // uid.
        assertEquals(listOf(1001), videoFrom)
    }

    @Test
    @Config(shadows = [MicFailingEngine::class])
    fun closingTheMicStopsTheRecordingTestItsOpeningStarted() {
        // The shadow makes enableLocalAudio(true) fail, so opening the mic meets an engine error.
        val mic = RteTestRoom.engine("u1").getMediaControl().microphoneAudioTrack

        mic.start()
        mic.stop()

        // A count of 0 means every recording test that start opened was closed by stop.
        assertEquals(0, MicFailingEngine.runningTests)
    }

    @Test
    fun joinFailsWhenTheEntryNamesNoRtmChannel() {
        val engine = RteTestRoom.engine("u1")
        // rtmChannels is an empty JSON array.
        val (scene, error) = RteTestRoom.join(engine, RteTestRoom.snapshot("u1", "1001", rtmChannels = "[]"))

        assertEquals("rtm channelId is empty", error?.message)
        assertEquals(false, scene.isJoinSuccess)
        // A failed join leaves the scene without an RTC channel client.
        assertNull(scene.rtcChannelClient)
    }
}

/** An engine whose enableLocalAudio(true) fails; [runningTests] counts recording tests started and not stopped. */
@Implements(RtcEngineEx::class)
class MicFailingEngine {
    /**
     * Only enabled = true fails, so disabling local audio still returns ERR_OK.
     */
    @Implementation fun enableLocalAudio(enabled: Boolean) = if (enabled) Constants.ERR_FAILED else Constants.ERR_OK
    /**
     * The also block counts the start, then ERR_OK is returned.
     */
    @Implementation fun startRecordingDeviceTest(interval: Int) = Constants.ERR_OK.also { runningTests++ }
    @Implementation fun stopRecordingDeviceTest() = Constants.ERR_OK.also { runningTests-- }

    companion object {
        /**
         * Companion state is shared by every shadow instance.
         */
        var runningTests = 0
    }
}
