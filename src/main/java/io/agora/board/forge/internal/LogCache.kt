/*
 * Buffers log entries in a concurrent queue and tags each one with platform "android" and a device
 * description read once from Build. getAndClearLogs drains the queue into a list, such as for
 * uploadLogs.
 */
package io.agora.board.forge.internal

import android.os.Build
import io.agora.board.forge.LogLevel
import java.util.concurrent.ConcurrentLinkedQueue

internal class LogCache {
    private val deviceInfo =
        "Model:${Build.MODEL}, Device:${Build.DEVICE}, SDK:${Build.VERSION.SDK_INT}"
    private val logs = ConcurrentLinkedQueue<LogItem>()

    fun getCount(): Int = logs.size

    fun addLog(
        level: LogLevel,
        message: String,
    ) {
        logs.add(
            LogItem(
                level = level,
                message = message,
                platform = "android",
                device = deviceInfo,
            ),
        )
    }

    @Synchronized
    fun getAndClearLogs(): MutableList<LogItem> {
        // Copies the pending entries before clearing, so the caller owns the returned list.
        val result = logs.toMutableList()
        logs.clear()
        return result
    }
}
