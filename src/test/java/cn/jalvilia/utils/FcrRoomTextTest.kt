/*
 * Checks texts that room screens compute from plain values: a scheduled and an elapsed meeting
 * duration from milliseconds, and avatar initials from a name. The Robolectric application context
 * supplies the resources the duration formatters read.
 */
package cn.jalvilia.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Texts the room screens compute: meeting durations and the initials of an avatar. */
@RunWith(RobolectricTestRunner::class)
class FcrRoomTextTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun scheduleDurationShowsMinutesUpToTwoHoursThenHours() {
        assertEquals("120 min", TimeFormatUtils.formatScheduleDuration(context, 120 * 60_000L))
        assertEquals("2 h 30 min", TimeFormatUtils.formatScheduleDuration(context, 150 * 60_000L))
        // 180 minutes plus 59 seconds still shows "3 h", so seconds below a whole minute are
        // dropped.
        assertEquals("3 h", TimeFormatUtils.formatScheduleDuration(context, 180 * 60_000L + 59_000L))
    }

    @Test
    fun elapsedDurationAddsHoursOnlyFromTheFirstHour() {
        assertEquals("59:59", TimeFormatUtils.formatElapsedDuration(context, 3_599_000L))
        // 3,725,000 ms is 3,725 s, that is 1 h 2 min 5 s, each field written with two digits.
        assertEquals("01:02:05", TimeFormatUtils.formatElapsedDuration(context, 3_725_000L))
    }

    @Test
    fun avatarInitialsComeFromTheFirstAndLastWords() {
        assertEquals("JS", "john smith".generateAvatar())
        assertEquals("AL", "alice".generateAvatar())
        // A name without spaces yields only its first character.
        assertEquals("王", "王小明".generateAvatar())
        assertEquals("", "".generateAvatar())
        // A blank name gives an empty string, the same as an empty one.
        assertEquals("", "   ".generateAvatar())
    }
}
