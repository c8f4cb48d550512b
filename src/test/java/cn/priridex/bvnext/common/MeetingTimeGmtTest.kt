package cn.priridex.bvnext.common

import cn.priridex.bvnext.common.util.TimeUtil
import com.prj.sdk.util.DateUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class MeetingTimeGmtTest {

    private lateinit var saved: TimeZone

    @Before
    fun useUtcPlus8() {
        saved = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
    }

    @After
    fun restore() {
        TimeZone.setDefault(saved)
    }

    @Test
    fun localStartIsSentInGmtAndShownBackInLocalTimeAcrossADay() {
        // 07:30 on 12 May at UTC+8 is 23:30 on 11 May GMT
        val sent = DateUtil.convert2GMTTime("2024-05-12 07:30:00")
        assertEquals("2024-05-11 23:30:00", sent)

        // the detail screen shows the server's GMT time in local time, start and end
        val local = DateUtil.convert2LocalTime(sent, null)
        assertEquals("2024-05-12 07:30:00", local)
        assertEquals("07:30", TimeUtil.getHourMinite(local, -1))
        assertEquals("08:30", TimeUtil.getHourMinite(local, 60))
        assertEquals("2024-05-12 07:30", DateUtil.convert2LocalTime(sent, "yyyy-MM-dd HH:mm"))
    }

    @Test
    fun timeInTheChosenZoneIsSentInGmt() {
        // 21:00 in New York (UTC-4 in May) is 01:00 the next day in GMT, whatever the device zone
        assertEquals("2024-05-13 01:00:00", DateUtil.convert2GMTTime("2024-05-12 21:00:00", "America/New_York"))
        assertEquals("22:30", DateUtil.getMeetingEndTimeByZoneId("2024-05-12 21:00:00", "America/New_York", 90))
    }
}
