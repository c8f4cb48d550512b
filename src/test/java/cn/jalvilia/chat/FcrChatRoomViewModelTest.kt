/*
 * Checks the unread counters of the chat view model. Increments for the active room are not
 * counted, other rooms add to both their own and the total count, and making a room active clears
 * its count.
 */
package cn.jalvilia.chat

import android.os.Looper
import cn.jalvilia.chat.manager.FcrChatRoomViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The unread rules of the chat state shared by a room screen. */
@RunWith(RobolectricTestRunner::class)
class FcrChatRoomViewModelTest {

    /**
     * JUnit makes a new test instance for each test, so each test starts from a fresh view model.
     */
    private val chat = FcrChatRoomViewModel()

    /**
     * Counter values are read only after the main looper has run the tasks it has queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun messagesOfTheRoomOnScreenAreNotUnreadAndOpeningARoomReadsIt() {
        val main = chat.getUnreadCountLiveData("main")
        val waiting = chat.getUnreadCountLiveData("waiting")
        chat.setUnreadMessageCountActiveRoomId("main")

        chat.increaseUnreadCount("main")
        chat.increaseUnreadCount("waiting")
        chat.increaseUnreadCount("waiting")
        idle()
        assertEquals(0, main.value)
        assertEquals(2, waiting.value)
        assertEquals(2, chat.getTotalUnreadCountLiveData().value)

        chat.unreadMessageCountActiveRoomId = "waiting"
        idle()
        assertEquals(0, waiting.value)
        assertEquals(0, chat.totalUnreadCount)
    }
}
