/*
 * Encodes document history items into a length-prefixed binary format and decodes it back. A
 * stream starts with the meta section: two big-endian 32-bit lengths of the UTF-8 room and user
 * ids, then the ids. Each record has a 12-byte header with three lengths, then the timestamp as
 * decimal text, the origin and the payload, zero-padded to a multiple of 4. addItem appends
 * records to a pending buffer, which getBuffer hands out and resets.
 */
package io.agora.board.forge.internal

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets

internal class DocHistory(
    roomId: String,
    userId: String,
) {
    class DecodedResult(
        val roomId: String,
        val userId: String,
        val historyItems: List<DocHistoryItem>,
    )

    /**
     * The meta section is not padded, so decode aligns records from its end, not from byte 0; room
     * "r1" and user "u" give 8+2+1 = 11 bytes.
     */
    val metaBuffer =
        ByteBuffer
            .allocate(8)
            .order(ByteOrder.BIG_ENDIAN)
            .putInt(roomId.toByteArray(StandardCharsets.UTF_8).size)
            .putInt(userId.toByteArray(StandardCharsets.UTF_8).size)
            .array() + roomId.toByteArray(StandardCharsets.UTF_8) +
            userId.toByteArray(StandardCharsets.UTF_8)
    private var buffer: ByteArray = byteArrayOf()

    private fun decodeHistoryItems(
        inputBuffer: ByteArray,
        startIndex: Int,
    ): List<DocHistoryItem> {
        val items = mutableListOf<DocHistoryItem>()
        var currentIndex = startIndex

        // Each pass consumes one whole padded record, so the input must end on a record boundary.
        while (currentIndex < inputBuffer.size) {
            val header =
                ByteBuffer
                    .wrap(inputBuffer, currentIndex, 12)
                    .order(ByteOrder.BIG_ENDIAN)
            currentIndex += 12

            val tsLength = header.int
            val originLength = header.int
            val bufferLength = header.int

            val tsBytes = inputBuffer.copyOfRange(currentIndex, currentIndex + tsLength)
            currentIndex += tsLength
            // The timestamp is stored as decimal text and parsed back with toLong.
            val timestamp = String(tsBytes, StandardCharsets.UTF_8).toLong()

            val originBytes = inputBuffer.copyOfRange(currentIndex, currentIndex + originLength)
            val origin = String(originBytes, StandardCharsets.UTF_8)
            currentIndex += originLength

            val historyItemBuffer = inputBuffer.copyOfRange(currentIndex, currentIndex + bufferLength)
            currentIndex += bufferLength
            // Skips padding relative to startIndex. With startIndex 11 and a record of 12+13+3+5 =
            // 33 bytes, the offset 33 rounds to 36, so the next record starts at 47.
            currentIndex = alignTo4Bytes(currentIndex - startIndex) + startIndex

            items.add(DocHistoryItem(historyItemBuffer, origin, timestamp))
        }

        return items
    }

    fun addItem(historyItem: DocHistoryItem) {
        val timestampStr = historyItem.timestamp.toString()
        val timestampBytes = timestampStr.toByteArray(StandardCharsets.UTF_8)
        val origin = historyItem.origin
        val originBytes = origin.toByteArray(StandardCharsets.UTF_8)
        val buf = historyItem.buffer

        // create: uint32 TimestampLength,uint32 OriginLength,uint32 BufferLength
        val header =
            ByteBuffer
                .allocate(12)
                .order(ByteOrder.BIG_ENDIAN)
                .putInt(timestampBytes.size)
                .putInt(originBytes.size)
                .putInt(buf.size)
                .array()

        val body = header + timestampBytes + originBytes + buf
        // Padding each record to a multiple of 4 is what the alignment step in decodeHistoryItems
        // expects.
        buffer += paddingTo4Bytes(body)
    }

    fun decode(inputBuffer: ByteArray): DecodedResult {
        val header =
            ByteBuffer
                .wrap(inputBuffer, 0, 8)
                .order(ByteOrder.BIG_ENDIAN)

        val roomIdLength = header.int
        val userIdLength = header.int

        var currentIndex = 8
        val roomIdBytes = inputBuffer.copyOfRange(currentIndex, currentIndex + roomIdLength)
        val roomId = String(roomIdBytes, StandardCharsets.UTF_8)
        currentIndex += roomIdLength

        val userIdBytes = inputBuffer.copyOfRange(currentIndex, currentIndex + userIdLength)
        val userId = String(userIdBytes, StandardCharsets.UTF_8)
        currentIndex += userIdLength

        val historyItems = decodeHistoryItems(inputBuffer, currentIndex)

        return DecodedResult(roomId, userId, historyItems)
    }

    /**
     * Each pending record is handed out only once, because the buffer is reset.
     */
    fun getBuffer(): ByteArray {
        val originBuffer = this.buffer
        this.buffer = byteArrayOf()
        return originBuffer
    }

    companion object {
        /**
         * Rounds up to a multiple of 4: 33 becomes 36, and 36 stays 36.
         */
        private fun alignTo4Bytes(index: Int): Int = ((index + 3) / 4) * 4

        fun paddingTo4Bytes(buffer: ByteArray): ByteArray {
            // A 33-byte body gets (4 - 1) % 4 = 3 zero bytes; a 36-byte body gets (4 - 0) % 4 = 0.
            val padding = (4 - buffer.size % 4) % 4
            return if (padding != 0) {
                buffer + ByteArray(padding)
            } else {
                buffer
            }
        }
    }
}
