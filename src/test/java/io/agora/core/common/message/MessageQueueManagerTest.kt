/*
 * A queue subclass keeps messages and handles each one once per round on the main looper. The
 * tests drive the rounds by moving the looper's clock forward one interval at a time.
 */
package io.agora.core.common.message

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MessageQueueManagerTest {

    /** A message that lives for a number of rounds, as a session lives for its duration. */
    class Session(val id: String, var roundsLeft: Int)

    /** Sends each live session once a round and drops it when it expires, as the session queues do. */
    class SessionQueue : MessageQueueManager<Session>() {
        val sent = mutableListOf<String>()

        override fun handleMessage(message: Session) {
            // A message with no rounds left is removed when its turn comes, without being sent, so
            // it goes one round after its last send.
            if (message.roundsLeft == 0) {
                removeMessage(message)
                return
            }
            message.roundsLeft--
            sent.add(message.id)
        }
    }

    private fun round() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MessageQueueManager.INTERVAL_MS))

    @Test
    fun handlesInOrderAndDropsExpiredMessages() {
        val queue = SessionQueue()
        queue.addMessage(Session("a", 1))
        queue.addMessage(Session("b", 2))
        queue.start()

        // Trace: the first pass sends a (1→0) and b (2→1). The next round removes a and sends b
        // (1→0). The round after that removes b. This gives a, b, b and an empty queue, and a
        // further round sends nothing.
        shadowOf(Looper.getMainLooper()).idle()
        round()
        round()
        assertEquals(listOf("a", "b", "b"), queue.sent)
        assertTrue(queue.messageQueue.isEmpty())

        round()
        assertEquals(3, queue.sent.size)
    }

    @Test
    fun releaseStopsTheRoundsAndEmptiesTheQueue() {
        val queue = SessionQueue()
        queue.addMessage(Session("a", 5))
        queue.start()
        shadowOf(Looper.getMainLooper()).idle()

        // After one send of a, release stops the rounds and clears the queue, so a's four
        // remaining rounds never run.
        queue.release()
        round()
        assertEquals(listOf("a"), queue.sent)
        assertTrue(queue.getMessageQueue().isEmpty())
    }
}
