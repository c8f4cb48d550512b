/*
 * Keeps listeners and delivers notifications to them on a coroutine scope, which defaults to the
 * main dispatcher. notifyListeners returns at once, and the block runs later for each listener. An
 * exception from one listener is logged and does not stop the others.
 */
package io.agora.board.forge.internal

import io.agora.board.forge.Logger
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ListenerSet<T>(
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
) {
    /**
     * The set ignores duplicates, and iteration sees a snapshot, so listeners may be added or
     * removed while a notification runs.
     */
    private val listeners = CopyOnWriteArraySet<T>()

    fun addListener(listener: T) {
        listeners.add(listener)
    }

    fun removeListener(listener: T) {
        listeners.remove(listener)
    }

    fun notifyListeners(block: (T) -> Unit) {
        coroutineScope.launch {
            listeners.forEach {
                try {
                    block(it)
                } catch (e: Exception) {
                    Logger.e("notifyListeners: $it, error ${e.message}")
                }
            }
        }
    }
}
