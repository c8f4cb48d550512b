/*
 * Holds one history record: payload bytes, origin text and a millisecond timestamp that defaults
 * to creation time.
 */
package io.agora.board.forge.internal

internal class DocHistoryItem(
    val buffer: ByteArray,
    val origin: String,
    val timestamp: Long = System.currentTimeMillis(),
)
