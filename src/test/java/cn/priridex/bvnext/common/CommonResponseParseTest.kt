package cn.priridex.bvnext.common

import cn.priridex.bvnext.common.util.GsonResponseParser
import cn.priridex.bvnext.common.util.GsonUtil
import cn.priridex.bvnext.entity.Meeting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonResponseParseTest {

    @Test
    fun status100ParsesToItsTypedData() {
        val json = """{"status":100,"message":"success",
            "data":[{"meetingNumber":"123456789","confName":"Weekly","startTime":"2024-05-11 23:30:00","duration":60}],
            "meetingsToJoin":[{"meetingNumber":"987654321","duration":30}]}"""
        assertFalse(GsonUtil.isInvalidJson(json))
        assertFalse(GsonUtil.isEmptyData(json))

        val response = object : GsonResponseParser<List<Meeting>>() {}.parse(json)
        assertEquals(100, response.status)
        assertEquals("123456789", response.data[0].meetingNumber)
        assertEquals(60, response.data[0].duration)
        // the meetings to join are read as meetings too, as the list screen adds them to data
        assertEquals("987654321", (response.meetingsToJoin as List<Meeting>)[0].meetingNumber)
    }

    @Test
    fun otherStatusKeepsTheServersMessageAndNoData() {
        val json = """{"status":107,"message":"login failed","messageCH":"","messageEN":"login failed","data":""}"""
        assertTrue(GsonUtil.isEmptyData(json))

        val response = object : GsonResponseParser<Meeting>() {}.parse(json)
        assertEquals(107, response.status)
        assertEquals("login failed", response.message)
        assertEquals("login failed", response.messageEN)
        assertNull(response.data)
    }

    @Test
    fun aBodyThatIsNoJsonObjectIsInvalid() {
        assertTrue(GsonUtil.isInvalidJson("<html>502 Bad Gateway</html>"))
        assertTrue(GsonUtil.isInvalidJson(""))
        assertTrue(GsonUtil.isInvalidJson("true"))
    }
}
