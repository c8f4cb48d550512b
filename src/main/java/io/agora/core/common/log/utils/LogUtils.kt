/*
 * Formats the current time for log lines.
 */
package io.agora.core.common.log.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogUtils {
    /**
     * SimpleDateFormat keeps internal state and is not thread-safe, so each thread gets its own;
     * Locale.US keeps the digits ASCII.
     */
    private val timestampFormat = ThreadLocal.withInitial {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    }

    /**
     * The current time as written at the start of each log file line, e.g.
     * 2024-05-01 13:45:07.123.
     */
    val currentTimestamp: String
        get() = timestampFormat.get()!!.format(Date())
}
