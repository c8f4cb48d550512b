/*
 * Sends log messages from any thread through one unbounded channel to a single worker thread. That
 * thread writes each message to Android's log, to the log manager and to an in-memory cache.
 * Messages below the configured level are dropped before they are queued. One process-wide
 * instance, created by initialize, backs the static d/i/w/e calls, which do nothing before
 * initialize or after shutdown.
 */
package io.agora.board.forge

import android.content.Context
import android.util.Log
import io.agora.board.forge.internal.LogCache
import io.agora.board.forge.internal.LogManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.channels.Channel

internal class Logger private constructor(
    private val context: Context,
    private val options: LoggerOptions,
) {

    private val logManager = LogManager(context.applicationContext, options.filePath)
    private val logLevel = options.level
    private val logCache = LogCache()
    private val logChannel = Channel<Pair<LogLevel, String>>(Channel.UNLIMITED)
    /**
     * A single thread drains the channel, so messages are written in the order they were queued.
     */
    private val dispatcher = newSingleThreadContext("LoggerThread")
    private val coroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    init {
        // This loop runs until the channel is closed or the scope is cancelled by shutdown.
        coroutineScope.launch {
            for ((level, message) in logChannel) {
                writeLog(level, message)
            }
        }
    }

    private fun enqueueLog(level: LogLevel, message: String) {
        // Levels are compared by enum declaration order, so a message is kept only if its level is
        // declared at or after the configured one.
        if (level.ordinal < logLevel.ordinal) return
        // An unlimited channel never suspends trySend, so this call does not block the caller; it
        // fails once shutdown has closed the channel.
        val result = logChannel.trySend(level to message)
        if (result.isFailure) {
            // If the channel is closed or full, the message is dropped
            Log.w(TAG, "Log channel is full. Message dropped: $message")
        }
    }

    /**
     * Cancelling the scope stops the consumer first, so queued messages not yet written are
     * discarded rather than flushed.
     */
    private fun shutdown() {
        coroutineScope.cancel()
        logChannel.close()
        dispatcher.close()
        Log.i(TAG, "Logger shutdown")
    }

    companion object {
        @Volatile
        private var instance: Logger? = null

        private const val TAG = "Forge"

        fun initialize(context: Context, options: LoggerOptions): Logger {
            // Locking makes the old instance's shutdown and the new instance's creation one step
            // for concurrent callers.
            return synchronized(this) {
                if (instance != null) {
                    Log.w("Logger", "Logger is already initialized. Reinitializing...")
                    instance?.shutdown()
                }
                instance = Logger(context, options)
                instance!!
            }
        }

        /**
         * When no instance exists this only stores null; afterwards every static log call returns
         * without queuing.
         */
        fun shutdown() {
            instance?.shutdown()
            instance = null
        }

        fun d(msg: String) = instance?.enqueueLog(LogLevel.DEBUG, msg)

        fun i(msg: String) = instance?.enqueueLog(LogLevel.INFO, msg)

        fun w(msg: String) = instance?.enqueueLog(LogLevel.WARN, msg)

        fun e(msg: String) = instance?.enqueueLog(LogLevel.ERROR, msg)

        fun e(msg: String, e: Throwable) {
            // The stack trace goes on a new line after the message and is queued at ERROR level.
            val message = msg + "\n${Log.getStackTraceString(e)}"
            instance?.enqueueLog(LogLevel.ERROR, message)
        }

        /**
         * Null when no logger is initialized.
         */
        internal val logCache get() = instance?.logCache
    }


    /**
     * Runs only on the logger thread, so the log manager and cache see one writer.
     */
    private suspend fun writeLog(level: LogLevel, message: String) {
        when (level) {
            LogLevel.DEBUG -> Log.d(TAG, message)
            LogLevel.INFO -> Log.i(TAG, message)
            LogLevel.WARN -> Log.w(TAG, message)
            LogLevel.ERROR -> Log.e(TAG, message)
            else -> Unit
        }
        logManager.log(level, message)
        logCache.addLog(level, message)
    }
}
