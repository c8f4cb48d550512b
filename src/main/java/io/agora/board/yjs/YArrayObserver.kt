/*
 * Callback contract for array changes, where each change arrives as a YArrayEvent.
 */
package io.agora.board.yjs

interface YArrayObserver {
    fun onChange(event: YArrayEvent)
}
