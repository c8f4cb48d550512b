/*
 * Each test connects two or three socket providers to one channel, each over its own logged-in RTM
 * client. It then publishes messages and records what the listeners receive: large payloads split
 * into chunks and joined again, messages addressed to one user, and a chunk whose buffer is cut
 * short. Providers are disconnected before the RTM clients are released.
 */
package io.agora.board.forge.rtm

import android.os.Looper
import io.agora.board.forge.RoomCallback
import io.agora.board.forge.RoomError
import io.agora.board.forge.SocketProvider
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmConfig
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RtmSocketProviderTest {
    private val providers = mutableListOf<RtmSocketProvider>()

    @After
    fun tearDown() {
        providers.forEach { it.disconnect() }
        RtmClient.release()
    }

    @Test
    fun messageLargerThanOneChunkIsReassembledInOrder() {
        val alice = connect("alice")
        val bob = connect("bob")
        val received = mutableListOf<ByteArray>()
        bob.addListener(object : SocketProvider.Listener {
            override fun onMessageReceived(message: ByteArray, publisherId: String, messageType: String) {
                received += message
            }
        })
        // 40000 bytes go as three chunks of 16384, 16384 and 7232
        val big = ByteArray(40_000) { (it * 7 % 251).toByte() }

        // The small message is published right after the large one. It must arrive second, after
        // all chunks of the first have been put back together.
        alice.publish(big, "diff")
        alice.publish(byteArrayOf(1, 2, 3), "diff")

        waitFor { received.size == 2 }
        assertArrayEquals(big, received[0])
        assertArrayEquals(byteArrayOf(1, 2, 3), received[1])
    }

    @Test
    fun messageToAUserWithALongIdReachesThatUserOnly() {
        val longId = "participant-with-a-long-id"
        val alice = connect("alice")
        val target = connect(longId)
        val bob = connect("bob")
        val atTarget = mutableListOf<String>()
        val atBob = mutableListOf<String>()
        target.addListener(typesInto(atTarget))
        bob.addListener(typesInto(atBob))

        // With a user id, the message reaches only that provider. Without one, it reaches every
        // other provider, so the target gets both types in order and the third provider gets only
        // the diff.
        alice.publish(byteArrayOf(1), "initVectorReq", longId)
        alice.publish(byteArrayOf(2), "diff")

        waitFor { atBob.isNotEmpty() && atTarget.size == 2 }
        assertEquals(listOf("initVectorReq", "diff"), atTarget)
        assertEquals(listOf("diff"), atBob)
    }

    @Test(expected = IllegalArgumentException::class)
    fun chunkShorterThanItsHeaderSaysIsRejected() {
        // This is one chunk with its header and three payload bytes. Dropping the last byte leaves
        // the buffer shorter than its header says, and fromBuffer must throw.
        val buffer = ChunkedMessage("session", 1, 0, byteArrayOf(1, 2, 3)).toBuffer()
        ChunkedMessage.fromBuffer(buffer.copyOf(buffer.size - 1))
    }

    private fun typesInto(types: MutableList<String>) = object : SocketProvider.Listener {
        override fun onMessageReceived(message: ByteArray, publisherId: String, messageType: String) {
            types += messageType
        }
    }

    private fun connect(userId: String): RtmSocketProvider {
        val rtm = RtmClient.create(RtmConfig.Builder("board-app", userId).build())
        rtm.login("rtm-token", null)
        val provider = RtmSocketProvider(rtm)
        providers += provider
        var connected = false
        // connected becomes true only on success. A failed connect leaves it false until waitFor
        // times out after 20 s.
        provider.connect("board-2", userId, object : RoomCallback<Boolean> {
            override fun onSuccess(result: Boolean?) { connected = true }
            override fun onFailure(error: RoomError) {}
        })
        waitFor { connected }
        return provider
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
