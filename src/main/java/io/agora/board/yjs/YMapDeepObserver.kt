/*
 * Callback contract that receives a batch of map events in one call.
 */
package io.agora.board.yjs

interface YMapDeepObserver {
    fun onChange(events: Array<YMapEvent>)
}
