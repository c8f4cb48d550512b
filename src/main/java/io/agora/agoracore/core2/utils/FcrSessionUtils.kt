/*
 * Formats millisecond timestamps as default-time-zone strings such as 2021.01.01 11:11:11. Session
 * IDs are built by hashing the user ID joined with the current time.
 */
package io.agora.agoracore.core2.utils

import io.agora.core.common.utils.Md5Util
import io.agora.core.common.utils.TimeUtil
import java.text.SimpleDateFormat
import java.util.Date

object FcrSessionUtils {

    /**
     * 时间戳转时间 2021.01.01 11:11:11
     */
    fun convertLongToTime(time: Long): String {
        val date = Date(time)
        val format = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
        return format.format(date)
    }

    /**
     * sessionId生成的代码
     */
    fun generateSessionId(userId: String): String {
        return Md5Util.md5(userId + TimeUtil.getCurrentTime())
    }
}
