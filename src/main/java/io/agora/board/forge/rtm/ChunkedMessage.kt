/*
 * Packs one piece of a payload, tagged with a session string, an index and a length value, into a
 * flat byte array, and decodes it back. toBuffer writes a 10-byte big-endian header, then the
 * payload bytes, then the session in UTF-8. fromBuffer reads the header and checks its two length
 * fields against the array size before slicing out the payload and the session.
 */
package io.agora.board.forge.rtm

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets

class ChunkedMessage(
    val session: String,
    val length: Int,
    val index: Int,
    val buf: ByteArray
) {
    fun toBuffer(): ByteArray {
        val sessionBytes = session.toByteArray(StandardCharsets.UTF_8)
        // Header layout: bytes 0-3 hold the payload size, 4-7 the session byte count, 8 the index
        // and 9 the length. For example, a 3-byte payload with session "ab" gives a 15-byte
        // result, with the payload at offsets 10-12 and the session at 13-14.
        val headerBuffer = ByteBuffer.allocate(10)
        headerBuffer.order(ByteOrder.BIG_ENDIAN)
        headerBuffer.putInt(0, buf.size)
        headerBuffer.putInt(4, sessionBytes.size)
        // Only the low 8 bits are kept, and fromBuffer reads them back as a signed byte, so index
        // and length round-trip only within -128..127.
        headerBuffer.put(8, index.toByte())
        headerBuffer.put(9, length.toByte())
        val result = ByteArray(headerBuffer.capacity() + buf.size + sessionBytes.size)
        System.arraycopy(headerBuffer.array(), 0, result, 0, headerBuffer.capacity())
        System.arraycopy(buf, 0, result, headerBuffer.capacity(), buf.size)
        System.arraycopy(
            sessionBytes,
            0,
            result,
            headerBuffer.capacity() + buf.size,
            sessionBytes.size
        )
        return result
    }

    companion object {
        fun fromBuffer(buf: ByteArray): ChunkedMessage {
            require(buf.size >= 10) { "Chunked message too short: ${buf.size}" }
            val byteBuffer = ByteBuffer.wrap(buf)
            byteBuffer.order(ByteOrder.BIG_ENDIAN)
            // The relative getInt() reads at position 0, while the later absolute reads ignore the
            // buffer position.
            val bufLen = byteBuffer.getInt()
            val sessionLen = byteBuffer.getInt(4)
            val index = byteBuffer.get(8)
            val length = byteBuffer.get(9)
            // The sum is computed as a Long so large length fields cannot overflow Int and pass
            // the check. Any bytes after the session are ignored.
            require(bufLen >= 0 && sessionLen >= 0 && 10L + bufLen + sessionLen <= buf.size) {
                "Invalid chunked message lengths: bufLen=$bufLen, sessionLen=$sessionLen, size=${buf.size}"
            }
            val chunk = buf.sliceArray(10 until 10 + bufLen)
            val session =
                buf.sliceArray(10 + bufLen until 10 + bufLen + sessionLen).toString(StandardCharsets.UTF_8)
            return ChunkedMessage(session, length.toInt(), index.toInt(), chunk)
        }
    }

    override fun toString(): String {
        return "ChunkedMessage(session='$session', length=$length, index=$index, buf=${buf.size})"
    }


}
