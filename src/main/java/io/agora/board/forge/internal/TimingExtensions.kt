/*
 * Measures how long an operation or a callback-based request takes and writes the result through
 * Logger as a debug line tagged [Timing]. Each wrapper checks the debug flag first. When the flag
 * is off, the work simply runs or the callback is returned unchanged, with no clock reads. For
 * callbacks, the clock starts when the wrapper is built and stops in whichever of onSuccess or
 * onFailure fires, just before the original callback is called.
 */
package io.agora.board.forge.internal

import android.os.SystemClock
import io.agora.board.forge.Logger
import io.agora.board.forge.Room
import io.agora.board.forge.RoomCallback
import io.agora.board.forge.RoomError

internal object TimingExtensions {

    /**
     * This is read once on first use, so a later change to Room.debugMode is not seen here.
     */
    private val DEBUG by lazy {
        Room.debugMode
    }

    fun <T> RoomCallback<T>.wrapWithTiming(tag: String = ""): RoomCallback<T> {
        if (!DEBUG) {
            return this
        }
        // Timing starts at wrap time, not when the request is sent. uptimeMillis does not advance
        // during deep sleep.
        val startTime = SystemClock.uptimeMillis()
        val callback = this
        val newCallback = object : RoomCallback<T> {
            override fun onFailure(error: RoomError) {
                val endTime = SystemClock.uptimeMillis()
                val duration = endTime - startTime
                // The duration is logged before delegating, so the timing line appears even if the
                // wrapped callback throws.
                logDuration(tag, duration)
                callback.onFailure(error)
            }

            override fun onSuccess(result: T?) {
                val endTime = SystemClock.uptimeMillis()
                val duration = endTime - startTime
                logDuration(tag, duration)
                callback.onSuccess(result)
            }
        }
        return newCallback
    }

    fun wrapWithTiming(tag: String = "", block: () -> Unit) {
        if (!DEBUG) {
            block()
            return
        }
        val startTime = SystemClock.uptimeMillis()
        // If block throws, the exception propagates and no duration is logged.
        block()
        val endTime = SystemClock.uptimeMillis()
        val duration = endTime - startTime
        logDuration(tag, duration)
    }

    private fun executeWithTiming(tag: String, block: () -> Unit) {
        if (!DEBUG) {
            block()
            return
        }
        val startTime = SystemClock.uptimeMillis()
        block()
        val endTime = SystemClock.uptimeMillis()
        val duration = endTime - startTime
        logDuration(tag, duration)
    }

    private fun logDuration(tag: String, duration: Long) {
        Logger.d("[Timing] $tag $duration ms")
    }

    suspend fun wrapWithTimingSuspending(tag: String = "", block: suspend () -> Unit) {
        if (!DEBUG) {
            // The block is awaited directly, so it finishes before this returns, in both modes.
            block()
            return
        }
        val startTime = SystemClock.uptimeMillis()
        // The measured span includes any time the coroutine spends suspended.
        block()
        val endTime = SystemClock.uptimeMillis()
        val duration = endTime - startTime
        logDuration(tag, duration)
    }
}
