/*
 * Runs a suspend action once after an initial delay and then, when a period is given, again after
 * every period, all inside one coroutine launched on the supplied scope. The factory builds the
 * task and starts it in one step. Shutdown only clears an atomic flag that is checked after each
 * delay. Cancel also cancels the launched job. Exceptions from the action are caught and dropped,
 * so one failure does not end the loop.
 */
package cn.jalvilia.utils

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * FCR timer task.
 */
class FcrTimerTask private constructor(
    private val delay: Duration = Duration.ZERO,
    private val period: Duration? = null,
    private val coroutineScope: CoroutineScope = GlobalScope,
    val action: suspend () -> Unit
) {

    /**
     * Set by start; cancel does nothing before start has run.
     */
    private var job: Job? = null

    /**
     * Read only after a delay ends, so a running action finishes and the pending delay still runs
     * out before the task stops.
     */
    private val keepRunning = AtomicBoolean(true)

    /**
     * Start task.
     */
    fun start() {
        job = coroutineScope.launch {
            delay(delay)
            if (keepRunning.get().not()) return@launch
            runCatching {
                action()
            }
            // With a null period the coroutine ends after the first run; otherwise it loops until
            // the flag is cleared or the job is cancelled.
            while (period != null) {
                delay(period)
                if (keepRunning.get().not()) break
                runCatching {
                    action()
                }
            }
        }
    }

    /**
     * Shutdown task.
     */
    fun shutdown() {
        keepRunning.set(false)
    }

    /**
     * Cancel task.
     */
    fun cancel() {
        shutdown()
        // Cancelling interrupts a pending delay at once, unlike shutdown, which waits for it to
        // end.
        job?.cancel(CancellationException("cancel timer task"))
    }

    companion object {

        /**
         * Factory method.
         */
        fun startTimerTask(
            delay: Duration = Duration.ZERO,
            period: Duration? = null,
            coroutineScope: CoroutineScope = GlobalScope,
            action: suspend () -> Unit
        ) = FcrTimerTask(delay, period, coroutineScope, action).also { it.start() }
    }
}
