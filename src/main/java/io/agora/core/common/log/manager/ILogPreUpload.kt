/*
 * Declares the one call that writes buffered log output to its files.
 */
package io.agora.core.common.log.manager

/**
 * A log writer that can be asked to write out what it still holds, before the log files are
 * read or uploaded.
 */
interface ILogPreUpload {
    fun flushLog()
}
