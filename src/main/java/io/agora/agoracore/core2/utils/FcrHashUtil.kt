/*
 * Computes MD5 digests and renders bytes as uppercase hexadecimal, two characters per byte with
 * the high nibble first.
 */
package io.agora.agoracore.core2.utils

import java.security.MessageDigest

object FcrHashUtil {
    private val HEX_CHARS = "0123456789ABCDEF".toCharArray()

    fun md5(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(input.toByteArray())
        return printHexBinary(digest)
    }

    fun printHexBinary(data: ByteArray): String {
        val hexChars = StringBuilder(data.size * 2)
        for (byte in data) {
            // The mask drops sign-extended bits after the shift, so the byte 0xAB (-85) gives 'A'
            // and then 'B'.
            hexChars.append(HEX_CHARS[byte.toInt() shr 4 and 0x0F])
            hexChars.append(HEX_CHARS[byte.toInt() and 0x0F])
        }
        return hexChars.toString()
    }
}
