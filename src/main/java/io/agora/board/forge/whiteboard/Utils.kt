/*
 * Converts values for the JavaScript bridge and for JSON. toBridgeMaps maps each argument through
 * toBridgeJSON, which keeps JSONObjects, primitives, strings and null as they are, turns
 * WhiteObjects into JSONObjects and serializes anything else to a Gson string. One shared Gson
 * handles serialization and parsing, while a second one also writes null fields. It also decodes a
 * base64 PNG, bare or inside a data URI, into a Bitmap.
 */
package io.agora.board.forge.whiteboard

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import org.json.JSONException
import org.json.JSONObject

internal object Utils {
    private const val DATA_URI_PREFIX = "base64,"
    private val gson = Gson()
    /**
     * Unlike gson, this instance keeps null-valued fields, so a field set to null appears as
     * "x":null instead of being dropped.
     */
    private val gsonWithNull = GsonBuilder().serializeNulls().create();

    /**
     * Boxed classes are listed because a value held as Any? is boxed at runtime, so an Int
     * argument is seen as java.lang.Integer.
     */
    private val PRIMITIVE_LIST = listOf(
        Int::class.java,
        Long::class.java,
        Short::class.java,
        Float::class.java,
        Double::class.java,
        Byte::class.java,
        Boolean::class.java,
        Char::class.java,
        Int::class.javaObjectType,
        Long::class.javaObjectType,
        Short::class.javaObjectType,
        Float::class.javaObjectType,
        Double::class.javaObjectType,
        Byte::class.javaObjectType,
        Boolean::class.javaObjectType,
        Char::class.javaObjectType
    )

    /**
     * Primitive arrays such as IntArray and boxed arrays such as Array<Int> are both listed, and
     * any other array class falls through to Gson.
     */
    private val PRIMITIVE_ARRAY_LIST = listOf(
        IntArray::class.java,
        LongArray::class.java,
        ShortArray::class.java,
        FloatArray::class.java,
        DoubleArray::class.java,
        ByteArray::class.java,
        BooleanArray::class.java,
        CharArray::class.java,
        Array<Int>::class.java,
        Array<Long>::class.java,
        Array<Short>::class.java,
        Array<Float>::class.java,
        Array<Double>::class.java,
        Array<Byte>::class.java,
        Array<Boolean>::class.java,
        Array<Char>::class.java
    )

    /**
     * The order of the checks matters: a WhiteObject array is caught before the primitive check.
     * For example, arrayOf(1, 2) is an Integer[] and passes through unchanged, while arrayOf("a")
     * is a String[], which is not listed, so it becomes the string ["a"].
     */
    private fun toBridgeJSON(obj: Any?): Any? {
        val json = when (obj) {
            is JSONObject -> {
                obj
            }
            is WhiteObject -> {
                obj.toJSON()
            }
            is Array<*> -> {
                if (obj.isArrayOf<WhiteObject>()) {
                    // A WhiteObject array becomes a List of JSONObjects, not an array.
                    obj.map { (it as WhiteObject).toJSON() }
                } else if (isPrimitiveOrStringOrNull(obj)) {
                    obj
                } else {
                    gson.toJson(obj)
                }
            }
            else -> {
                if (isPrimitiveOrStringOrNull(obj)) {
                    obj
                } else {
                    gson.toJson(obj)
                }
            }
        }

        return json
    }
    fun <T> fromJson(json: String?, classOfT: Class<T>?): T = gson.fromJson(json, classOfT)

    /**
     * Null counts as passable. Matching is by exact runtime class, so an Array<String> is not
     * treated as primitive.
     */
    internal fun isPrimitiveOrStringOrNull(target: Any?): Boolean {
        if(target == null){return true}
        val clazz = target::class.java;
        return target is String || PRIMITIVE_LIST.contains(clazz) || PRIMITIVE_ARRAY_LIST.contains(
            clazz
        )
    }

    fun toJson(src: Any?): String = gson.toJson(src)
    fun toJsonWithNull(src: Any?): String = gsonWithNull.toJson(src)

    @JvmStatic
    fun toBridgeMaps(array: Array<out Any?>?): Array<Any?> {
        return when {
            array != null -> {
                array.map {
                    toBridgeJSON(it)
                }.toTypedArray()
            }
            else -> arrayOf()
        }
    }

    /**
     * Round-trips through Gson text. A value that serializes to a bare number, string or null,
     * such as 5 becoming "5", makes JSONObject throw, so an empty object is returned.
     */
    fun asJSONObject(obj: Any?): JSONObject {
        return try {
            JSONObject(toJson(obj))
        } catch (e: JSONException) {
            JSONObject()
        }
    }

    /**
     * Returns null on failure: invalid base64 throws and is caught, and BitmapFactory returns null
     * for bytes that are not an image.
     */
    fun decodeBase64PngToBitmap(base64Png: String): Bitmap? {
        var bitmap: Bitmap? = null

        try {
            // Strip a data URI header if present
            val base64 = if (base64Png.contains(DATA_URI_PREFIX)) {
                // Everything after the first "base64," is kept, so a
                // "data:image/png;base64,<payload>" URI leaves only the payload.
                base64Png.substringAfter(DATA_URI_PREFIX).trim()
            } else {
                base64Png
            }

            val bytes = Base64.decode(base64, Base64.DEFAULT)
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bitmap
    }
}
