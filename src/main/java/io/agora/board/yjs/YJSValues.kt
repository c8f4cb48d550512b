/*
 * Helpers that move values between Kotlin and QuickJS for the Yjs wrappers: property reads, JSON
 * text, byte strings, and the recursive conversion that YMap.set uses.
 */
package io.agora.board.yjs

import com.hippo.quickjs.android.JSContext
import com.hippo.quickjs.android.JSObject
import com.hippo.quickjs.android.JSString
import com.hippo.quickjs.android.JSValue
import com.hippo.quickjs.android.JSArray

/**
 * The property [key] of this object; a missing one gives JSUndefined.
 */
fun JSValue.getKeyedValue(key: String): JSValue = cast(JSObject::class.java).getProperty(key)

/**
 * The property [key] of this object, which must be a string.
 */
fun JSValue.getKeyedString(key: String): String = getKeyedValue(key).cast(JSString::class.java).string

/**
 * JSON.stringify of this value; a value JSON can't hold (undefined, a function) gives "undefined".
 */
fun JSValue.toJSONStringify(): String {
    // Uses the context's own global JSON, with stringify invoked on JSON as this.
    val json = jsContext.getGlobalObject().getProperty("JSON")
    val text = json.getKeyedFunction("stringify").invoke(json, this)
    return (text as? JSString)?.string ?: text.toString()
}

/**
 * Looked up again on each call, unlike the host that YContext keeps.
 */
internal fun JSContext.yHost(): JSObject = getGlobalObject().getProperty("YHost").cast(JSObject::class.java)

/**
 * Bytes travel as a string of char codes 0..255 (yjs/yjs-host.js turns it into a Uint8Array).
 */
internal fun JSContext.toJSBytes(bytes: ByteArray): JSString = createJSString(String(bytes, Charsets.ISO_8859_1))

/**
 * Inverse of toJSBytes: ISO-8859-1 maps each char 0..255 to one byte, so byte 0xFF becomes char
 * U+00FF and back.
 */
internal fun JSValue.toBytes(): ByteArray = cast(JSString::class.java).string.toByteArray(Charsets.ISO_8859_1)

/**
 * A Kotlin value as a JS value: maps become objects and lists or arrays become arrays.
 */
internal fun JSContext.toJSValue(value: Any?): JSValue = when (value) {
    null -> createJSNull()
    is JSValue -> value
    is YAbstractType -> value.jsValue
    is String -> createJSString(value)
    is Boolean -> createJSBoolean(value)
    is Int -> createJSNumber(value)
    is Number -> createJSNumber(value.toDouble())
    is Map<*, *> -> createJSObject().also { obj ->
        value.forEach { (k, v) -> obj.setProperty(k.toString(), toJSValue(v)) }
    }
    is Iterable<*> -> toJSArray(value)
    is Array<*> -> toJSArray(value.asIterable())
    is IntArray -> toJSArray(value.asIterable())
    is FloatArray -> toJSArray(value.asIterable())
    is DoubleArray -> toJSArray(value.asIterable())
    else -> throw IllegalArgumentException("Can't store ${value::class.java.name} in a Yjs type")
}

/**
 * Fills the array through its own push, converting each element with toJSValue, so nested lists
 * become nested arrays.
 */
private fun JSContext.toJSArray(values: Iterable<*>): JSArray {
    val array = createJSArray()
    val push = array.getKeyedFunction("push")
    values.forEach { push.invoke(array, toJSValue(it)) }
    return array
}

/**
 * The attributes that are set, as a Yjs text format object.
 */
internal fun YTextAttributes.toJSObject(context: JSContext): JSObject {
    // Null attributes are left off the object rather than set to JS null.
    val obj = context.createJSObject()
    bold?.let { obj.setProperty("bold", context.createJSBoolean(it)) }
    color?.let { obj.setProperty("color", context.createJSString(it)) }
    background?.let { obj.setProperty("background", context.createJSString(it)) }
    return obj
}
