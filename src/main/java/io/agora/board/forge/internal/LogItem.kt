/*
 * One log entry as uploadLogs sends it; the timestamp defaults to creation time in milliseconds,
 * and platform and device are optional.
 */
package io.agora.board.forge.internal

import io.agora.board.forge.LogLevel

internal data class LogItem(
    val level: LogLevel,
    val message: String,
    val timestamp: Long = System.currentTimeMillis(),
    val platform: String? = null,
    val device: String? = null,
)
