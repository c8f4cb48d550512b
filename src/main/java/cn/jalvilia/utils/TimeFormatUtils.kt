/*
 * Turns millisecond durations into localized strings through string resources. Meeting lengths
 * show as minutes, or as hours and minutes. Elapsed time shows as minutes and seconds, or as
 * hours, minutes and seconds. getElapsedDuration measures from a start timestamp to TimeUtil's
 * current time and passes the difference to formatElapsedDuration.
 */
package cn.jalvilia.utils

import android.content.Context
import cn.jalvilia.ui.R
import io.agora.core.common.utils.TimeUtil

class TimeFormatUtils {

    companion object {

        /**
         * 获取从开始时间到当前时间的经过时间 字符串
         */
        fun getElapsedDuration(context: Context, startTime: Long?): String {
            // A null start counts as 0, so the whole current time value is formatted. A start in
            // the future is clamped to a zero duration.
            return formatElapsedDuration(
                context,
                (TimeUtil.getCurrentTime() - (startTime ?: 0L)).coerceAtLeast(0L)
            )
        }

        /**
         * 格式化 时长
         * 【会议详情&日程表表单】会议持续时间
         */
        fun formatScheduleDuration(context: Context, durationMs: Long): String {
            // Integer division drops partial minutes, so 119,999 ms gives 1 minute.
            val durationMin = durationMs / (60 * 1000L)
            // Up to and including 120 minutes is shown in minutes only. 150 minutes gives 2 h 30
            // min. 180 minutes uses the format without minutes and gives 3 h.
            if (durationMin <= 120L) {
                return context.getString(
                    R.string.fmt_meetinginfo_duration_1,
                    durationMin
                )
            } else {
                val hour = durationMin / 60L
                val min = durationMin % 60L
                return if (min == 0L) {
                    context.getString(
                        R.string.fmt_meetinginfo_duration_2_no_min,
                        hour
                    )
                } else {
                    context.getString(
                        R.string.fmt_meetinginfo_duration_2,
                        hour,
                        min
                    )
                }
            }
        }

        /**
         * 格式化 经过时间
         * 【头部导航信息经过时间】
         */
        fun formatElapsedDuration(context: Context, durationMs: Long): String {
            // Worked example: 3,725,000 ms is 3725 s, which gives 1 hour, 125 s left over, so 2
            // minutes, and 5 seconds.
            val durationSec = durationMs / 1000L
            val hour = durationSec / (60 * 60)
            val min = durationSec % (60 * 60) / 60
            val sec = (durationSec) % 60
            // Under one hour the hour field is left out. Minutes then stay at 59 or below, because
            // they are taken as a remainder.
            return if (hour > 0) {
                context.getString(
                    R.string.fcr_details_elapsed_duration_2,
                    hour,
                    min,
                    sec
                )
            } else {
                context.getString(
                    R.string.fcr_details_elapsed_duration_1,
                    min,
                    sec
                )
            }
        }
    }
}
