/*
 * Appends to each log message the place it was logged from. concatCallerInfo walks the current
 * thread's stack to the first frame outside the logging code and writes that frame's file and line
 * after the message.
 */
package io.agora.core.common.log.manager

import com.elvishew.xlog.LogLevel

/**
 * Adds the caller's place to log lines. The caller is the first stack frame outside the log
 * classes (io.agora.core.common.log and below, xlog, the JDK and Kotlin).
 */
abstract class AbstractLogManager<T> : ILogManager<T> {

    override fun concatCallerInfo(msg: String, logLevel: Int): String {
        // If every frame belongs to the skipped packages, the message is returned unchanged.
        val caller = findCaller() ?: return msg
        val place = "(${caller.fileName}:${caller.lineNumber})"
        // Warnings and errors also name the thread, since they are read on their own.
        return if (logLevel >= LogLevel.WARN) {
            "$msg $place[${Thread.currentThread().name}]"
        } else {
            "$msg $place"
        }
    }

    private fun findCaller(): StackTraceElement? {
        return Thread.currentThread().stackTrace.firstOrNull { frame ->
            val name = frame.className
            // The stack starts with the JDK and VM frames that fetch it, then this class's own
            // frames; these prefixes skip them so the first frame left is the caller.
            !name.startsWith("java.") && !name.startsWith("dalvik.") && !name.startsWith("kotlin.") &&
                !name.startsWith("com.elvishew.xlog") &&
                !name.startsWith(LOG_PACKAGE)
        }
    }

    private companion object {
        /**
         * The trailing dot keeps a package that only shares the leading letters, such as
         * io.agora.core.common.logging, from being skipped.
         */
        const val LOG_PACKAGE = "io.agora.core.common.log."
    }
}
