/*
 * Small helpers for random strings and UUIDs, JSON conversion through one shared Gson instance,
 * and Base64 through the Android encoder.
 */
package io.agora.board.forge

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID

internal object Utils {
    private val gson = Gson()
    private const val ALPHABET =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    /**
     * Each character is drawn on its own from the 62 letters and digits, so randomString(8) gives
     * 8 such characters and length 0 gives an empty string.
     */
    fun randomString(length: Int): String {
        return CharArray(length) { ALPHABET.random() }
            .concatToString()
    }

    fun randomUUID(): String = UUID.randomUUID().toString()

    fun toJson(src: Any): String = gson.toJson(src)

    fun <T> fromJson(json: String, typeToken: TypeToken<T>): T = gson.fromJson(json, typeToken)

    fun <T> fromJson(json: String, classOfT: Class<T>): T = gson.fromJson(json, classOfT)

    fun toBase64(src: ByteArray): String {
        return Base64.encodeToString(src, Base64.DEFAULT)
    }

    fun fromBase64(base64: String): ByteArray {
        return Base64.decode(base64, Base64.DEFAULT)
    }
}
