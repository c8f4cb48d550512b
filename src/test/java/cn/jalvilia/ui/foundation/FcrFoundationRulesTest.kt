package cn.jalvilia.ui.foundation

import android.os.Looper
import androidx.fragment.app.Fragment
import cn.jalvilia.ui.foundation.resize.FcrDeviceScreen
import cn.jalvilia.ui.foundation.test.FcrUIFoundationActivity
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.foundation.utils.FcrSingleLiveEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class FcrFoundationRulesTest {

    @Test
    fun bindRoomIdStoresTheIdAndRefusesAnEmptyOne() {
        val fragment = FcrFragmentHelper.bindRoomId(Fragment(), "room-7")
        assertEquals("room-7", fragment.requireArguments().getString(FcrFragmentHelper.PAGE_ROOM_ID))
        val refused = runCatching { FcrFragmentHelper.bindRoomId(Fragment(), "") }.exceptionOrNull()
        assertEquals(IllegalArgumentException::class.java, refused?.javaClass)
    }

    @Test
    @Config(qualifiers = "land")
    fun landscapePhoneIsReportedAsSuch() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(FcrDeviceScreen.FcrLandscapePhone, FcrDeviceUtils.getDeviceScreenMode(context))
    }

    @Test
    fun singleLiveEventIsDeliveredOnceEvenToALaterObserver() {
        val activity = Robolectric.buildActivity(FcrUIFoundationActivity::class.java).setup().get()
        val event = FcrSingleLiveEvent<String>()
        val first = mutableListOf<String>()
        val later = mutableListOf<String>()
        event.observe(activity) { first += it }
        event.value = "leave"
        shadowOf(Looper.getMainLooper()).idle()
        event.observe(activity) { later += it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("leave"), first)
        assertEquals(emptyList<String>(), later)
    }
}
