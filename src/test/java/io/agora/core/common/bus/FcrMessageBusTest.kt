/*
 * A message bus is fetched per key, and observers register per message key. post delivers a
 * message to the observers of its key on that bus, on the main thread. The tests check that
 * delivery stays within one bus and one key, stops after removal, and waits for the main looper
 * when posted from another thread.
 */
package io.agora.core.common.bus

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FcrMessageBusTest {

    @Test
    fun postReachesObserversOfItsKeyUntilRemoved() {
        val received = mutableListOf<Boolean?>()
        val observer = FcrMessageObserver { received.add(it.dataBool) }
        val bus = FcrMessageBus.get("room-1")
        bus.addObserver("key_audio_tips_show_or_hidden", observer)

        bus.post(FcrMessage("key_audio_tips_show_or_hidden").apply { dataBool = true })
        bus.post(FcrMessage("msg_id_scroll_speaker_page"))
        FcrMessageBus.get("room-2").post(FcrMessage("key_audio_tips_show_or_hidden"))
        assertEquals(listOf<Boolean?>(true), received)

        bus.removeObserver("key_audio_tips_show_or_hidden", observer)
        bus.post(FcrMessage("key_audio_tips_show_or_hidden").apply { dataBool = false })
        assertEquals(listOf<Boolean?>(true), received)
    }

    @Test
    fun postFromAnotherThreadIsDeliveredOnTheMainThread() {
        val threads = mutableListOf<Thread>()
        FcrMessageBus.default.addObserver("msg_id_room_finish") { threads.add(Thread.currentThread()) }

        val poster = Thread { FcrMessageBus.getDefault().post(FcrMessage("msg_id_room_finish", "left")) }
        poster.start()
        poster.join()
        // A post from another thread is queued on the main looper, so nothing is received until
        // the looper runs.
        assertTrue(threads.isEmpty())

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Looper.getMainLooper().thread), threads)
    }
}
