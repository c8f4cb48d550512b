package io.agora.board.yjs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class YMapKtTest {

    @Test
    fun gettersGiveNullForAnotherTypeAndConvertNothing() {
        val yContext = YContext(RuntimeEnvironment.getApplication())
        try {
            val map = yContext.createDoc().getMap("user/alice")
            map["strokeWidth"] = "3"
            map["dashArray"] = listOf(4f, 2.5f)

            assertNull(map.getInt("strokeWidth"))
            assertEquals("3", map.getString("strokeWidth"))
            assertEquals(listOf(4f, 2.5f), map.getArray("dashArray") { (it as com.hippo.quickjs.android.JSNumber).float })
            assertTrue(map.getArray("missing") { it }.isEmpty())
            assertNull(map.getYMap("missing"))
        } finally {
            yContext.release()
        }
    }
}
