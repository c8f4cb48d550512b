/*
 * Returns the MD5 digest of a string's UTF-8 bytes as lowercase hex, or "" if MD5 is unavailable.
 */
package io.agora.core.common.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Util {
    fun toMD5String(input: String): String{
        return md5(input)
    }

    fun md5(sourceStr: String): String {
        var result = ""
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(sourceStr.toByteArray())
            val b = md.digest()
            val buf = StringBuffer("")
            for (i in b.indices) {
                var j = b[i].toInt()
                // Bytes are signed, so -1 becomes 255. Values below 16 get a leading zero, so 10
                // becomes "0a", each byte gives two digits, and the result has 32 characters.
                if (j < 0) {
                    j += 256
                }
                if (j < 16) {
                    buf.append("0")
                }
                buf.append(Integer.toHexString(j))
            }
            result = buf.toString()
        } catch (e: NoSuchAlgorithmException) {
            println(e)
        }

        return result
    }
}
