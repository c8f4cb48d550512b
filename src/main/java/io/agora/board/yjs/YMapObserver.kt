/*
 * Callback contract that receives a single map event per change.
 */
package io.agora.board.yjs

interface YMapObserver {
    fun onChange(event: YMapEvent)
}
