/*
 * Delays and collapses actions: calls at 0 and 200 ms with delayMillis 300 run only the second
 * action, at 500 ms; cancel drops a pending one.
 */
package cn.jalvilia.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs only the last action of a burst: each debounce call cancels the pending one and waits
 * delayMillis in the given scope before running its action.
 */
class FcrDebouncer(private val scope: CoroutineScope) {

    private var job: Job? = null

    fun debounce(delayMillis: Long, action: () -> Unit) {
        job?.cancel()
        job = scope.launch {
            delay(delayMillis)
            action()
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
    }
}
