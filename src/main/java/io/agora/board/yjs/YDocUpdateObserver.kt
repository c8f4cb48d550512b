/*
 * Callback of YDoc.addUpdateObserver; origin is the string passed to YContext.applyUpdate, or
 * null.
 */
package io.agora.board.yjs

/**
 * Gets every update of a document once its transaction ends, local and applied ones alike.
 */
interface YDocUpdateObserver {
    fun onDocUpdate(update: ByteArray, origin: String?, doc: YDoc, transaction: YTransaction)
}
