/*
 * Checks FcrFragmentHelper.bindRoomId: a non-empty id is stored in the fragment's arguments under
 * PAGE_ROOM_ID, and an empty id is refused.
 */
package cn.jalvilia.ui.foundation

import androidx.fragment.app.Fragment
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FcrFoundationRulesTest {

    @Test
    fun bindRoomIdStoresTheIdAndRefusesAnEmptyOne() {
        val fragment = FcrFragmentHelper.bindRoomId(Fragment(), "room-7")
        assertEquals("room-7", fragment.requireArguments().getString(FcrFragmentHelper.PAGE_ROOM_ID))
        // runCatching captures the throw, and comparing javaClass requires exactly
        // IllegalArgumentException, not a subclass.
        val refused = runCatching { FcrFragmentHelper.bindRoomId(Fragment(), "") }.exceptionOrNull()
        assertEquals(IllegalArgumentException::class.java, refused?.javaClass)
    }
}
