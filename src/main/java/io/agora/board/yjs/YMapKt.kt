/*
 * Typed read helpers on YMap that look up a key through getJsValue and keep the value only when it
 * has the expected JS type. Array reads run each element through a converter the caller supplies,
 * and nested values are wrapped as YMap.
 */
@file:JvmName("YMapKt")

package io.agora.board.yjs

import com.hippo.quickjs.android.JSArray
import com.hippo.quickjs.android.JSBoolean
import com.hippo.quickjs.android.JSNull
import com.hippo.quickjs.android.JSNumber
import com.hippo.quickjs.android.JSString
import com.hippo.quickjs.android.JSUndefined
import com.hippo.quickjs.android.JSValue

/**
 * A missing key and a value that is not a string both give null, so callers cannot tell absence
 * from a wrong type.
 */
fun YMap.getString(key: String): String? = when (val value = getJsValue(key)) {
    is JSString -> value.string
    else -> null
}

fun YMap.getInt(key: String): Int? = when (val value = getJsValue(key)) {
    is JSNumber -> value.int
    else -> null
}

fun YMap.getLong(key: String): Long? = when (val value = getJsValue(key)) {
    is JSNumber -> value.long
    else -> null
}

fun YMap.getBoolean(key: String): Boolean? = when (val value = getJsValue(key)) {
    is JSBoolean -> value.boolean
    else -> null
}

fun YMap.getFloat(key: String): Float? = when (val value = getJsValue(key)) {
    is JSNumber -> value.float
    else -> null
}

fun <T> YMap.getArray(key: String, apply: (jsValue: JSValue) -> T): List<T> {
    // An absent key yields an empty list rather than null.
    val array = getJsValue(key)?.cast(JSArray::class.java) ?: return emptyList()
    val length = array.length
    val list = ArrayList<T>(length)
    for (i in 0 until length) {
        list.add(apply(array.getIndexedValue(i)))
    }
    return list
}

/**
 * Any value other than null or undefined is wrapped, without checking that it is a map.
 */
fun YMap.getYMap(key: String): YMap? = when (val value = getJsValue(key)) {
    is JSNull, is JSUndefined, null -> null
    else -> YMap(value)
}
