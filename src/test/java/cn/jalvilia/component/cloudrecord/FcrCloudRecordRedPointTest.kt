package cn.jalvilia.component.cloudrecord

import android.animation.AnimatorSet
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The recording dot blinks until it is cancelled, and a cancelled dot stays still (also when its screen goes away). */
@RunWith(RobolectricTestRunner::class)
class FcrCloudRecordRedPointTest {

    private fun animatorOf(dot: FcrCloudRecordRedPoint): AnimatorSet {
        val field = FcrCloudRecordRedPoint::class.java.getDeclaredField("animatorSet\$delegate")
        field.isAccessible = true
        return (field.get(dot) as Lazy<*>).value as AnimatorSet
    }

    @Test
    fun theDotKeepsBlinkingUntilCancelled() {
        // Frames only as the clock moves on: an endless blink would otherwise keep idleFor() from returning.
        ShadowChoreographer.setPaused(true)
        val dot = FcrCloudRecordRedPoint(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        val set = animatorOf(dot)
        assertTrue(set.isStarted)
        // two whole cycles later it still blinks
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500))
        assertTrue(set.isStarted)

        dot.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500))
        assertFalse(set.isStarted)
        dot.show()
        assertFalse(set.isStarted)
    }
}
