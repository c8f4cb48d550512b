/*
 * A single lazily made instance sits in front of whatever default uncaught handler existed at
 * init. On an uncaught exception it renders the stack trace once, logs and flushes it, writes it
 * with the package and thread name to a time-stamped file, and then passes the same thread and
 * exception on. With logPath null, only the log line is written.
 */
package io.agora.agoracore.core2.utils

import android.content.Context
import io.agora.core.common.log.LogX
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Process-wide handler of uncaught exceptions: writes the stack trace to the log and to a crash
 * file under logPath, then hands the exception on to the handler that was installed before.
 */
class UnCatchExceptionHandler private constructor() : Thread.UncaughtExceptionHandler {

    companion object {
        private const val TAG = "UnCatchExceptionHandler"
        private const val CRASH_DIR_NAME = "crash"

        private val instance by lazy { UnCatchExceptionHandler() }

        @JvmStatic
        fun getExceptionHandler(): UnCatchExceptionHandler = instance
    }

    /**
     * Folder the crash files go into (a "crash" folder under it); set before init.
     */
    var logPath: String? = null

    private var packageName: String? = null
    /**
     * The handler found at the first init; null if there was none, and then the chain ends here.
     */
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Installs this handler. A second call keeps the handler found by the first, so the
     * exception is never handed back to this one.
     */
    fun init(context: Context, packageName: String) {
        this.packageName = packageName
        val current = Thread.getDefaultUncaughtExceptionHandler()
        if (current !== this) {
            defaultHandler = current
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
        LogX.i(TAG, "installed for $packageName, crash files in ${crashDir()}")
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val stack = StringWriter().also { throwable.printStackTrace(PrintWriter(it)) }.toString()
        try {
            LogX.e(TAG, "uncaught exception in thread ${thread.name} of $packageName\n$stack")
            // Flushed before the file write and the handoff, because the previous handler may end
            // the process.
            LogX.flushLog()
            saveCrashFile(thread, stack)
        } catch (e: Throwable) {
            // Writing the report must not hide the original exception.
        }
        defaultHandler?.uncaughtException(thread, throwable)
    }

    private fun crashDir(): File? = logPath?.let { File(it, CRASH_DIR_NAME) }

    private fun saveCrashFile(thread: Thread, stack: String) {
        val dir = crashDir() ?: return
        // A folder that is missing and cannot be made skips the file silently; the log line has
        // already gone out.
        if (!dir.exists() && !dir.mkdirs()) {
            return
        }
        // Stamped to the millisecond in a fixed locale, so file names sort by time and rarely
        // collide.
        val time = SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(Date())
        File(dir, "crash-$time.log").writeText("package: $packageName\nthread: ${thread.name}\n$stack")
    }
}
