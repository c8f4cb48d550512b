/*
 * Checks that a channel message reaches an RTM client still subscribed to the channel and not one
 * that has left it. Two engine-style AgoraRtmClient instances log in and both join channel c1,
 * then the second one leaves. Only after that does a plain RtmClient publish to c1. Each client's
 * observer writes "channelId:message" into its own list, which the assertions compare.
 */
package io.agora.agoracore.rte2

import io.agora.agoracore.rte2.internal.AgoraRtmClient
import io.agora.agoracore.rte2.observer.AgoraRteEngineObserver
import io.agora.agoracore.rte2.observer.AgoraRtmClientObserver
import io.agora.core.common.http.bean.FcrRegion
import io.agora.core.common.obs.AbsAgoraObserver
import io.agora.rtm.PublishOptions
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class AgoraRtmClientMessageTest {

    @After
    fun tearDown() = RteTestRoom.release()

    /** An RTM client as the engine makes one, logged in, collecting the channel messages it gets. */
    private fun client(userId: String, received: MutableList<String>): AgoraRtmClient {
        // Built with an empty engine observer; messages are read through the observer added below.
        val client = AgoraRtmClient(object : AbsAgoraObserver<AgoraRteEngineObserver>() {})
        client.init(RteTestRoom.APP_ID, userId, FcrRegion.CN, RuntimeEnvironment.getApplication().cacheDir.path, arrayListOf())
        client.addObserver(object : AgoraRtmClientObserver {
            override fun onChannelMessageReceived(channelId: String, message: String) {
                received += "$channelId:$message"
            }
        })
        var loggedIn = false
        // RteTestRoom.callback throws on failure, so a failed login fails the test at once instead
        // of timing out.
        client.login("t", RteTestRoom.callback { loggedIn = true })
        RteTestRoom.waitFor { loggedIn }
        return client
    }

    @Test
    fun channelMessageReachesSubscribedClientOnly() {
        val atSubscribed = CopyOnWriteArrayList<String>()
        val atLeft = CopyOnWriteArrayList<String>()
        val subscribed = client("u1", atSubscribed)
        val left = client("u2", atLeft)
        var joined = 0
        subscribed.createChannelClient("c1").join(RteTestRoom.callback { joined++ })
        val leftChannel = left.createChannelClient("c1")
        leftChannel.join(RteTestRoom.callback { joined++ })
        // Both join callbacks, counted in joined, must have fired before the second client leaves.
        RteTestRoom.waitFor { joined == 2 }
        var unsubscribed = false
        leftChannel.leave(RteTestRoom.callback { unsubscribed = true })
        // hello is published only after the leave has completed, so u2 is no longer subscribed
        // when it is sent.
        RteTestRoom.waitFor { unsubscribed }

        val sender = RtmClient.create(RtmConfig.Builder(RteTestRoom.APP_ID, "sender").build())
        sender.login("t", null)
        sender.publish("c1", "hello", PublishOptions(), null)

        // Waits only on the subscribed side; atLeft is checked empty once hello has reached u1.
        RteTestRoom.waitFor { atSubscribed.isNotEmpty() }
        assertEquals(listOf("c1:hello"), atSubscribed)
        assertEquals(emptyList<String>(), atLeft)
    }
}
