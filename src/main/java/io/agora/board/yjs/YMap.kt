/*
 * Wraps a Yjs map value and calls its JS methods get, has, set, observe and observeDeep directly,
 * while listing keys goes through YHost.keys. Values are converted with toJSValue on the way in
 * and returned as raw JS values on the way out.
 */
package io.agora.board.yjs

import com.hippo.quickjs.android.JSArray
import com.hippo.quickjs.android.JSBoolean
import com.hippo.quickjs.android.JSString
import com.hippo.quickjs.android.JSUndefined
import com.hippo.quickjs.android.JSValue

/**
 * A Yjs map, shared through its document. The typed getters are in YMapKt.
 */
class YMap(jsValue: JSValue) : YAbstractType(jsValue) {
    private val context = jsValue.jsContext

    /**
     * Null for a missing key; a key set to null gives JSNull.
     */
    fun getJsValue(key: String): JSValue? {
        val value = jsValue.getKeyedFunction("get").invoke(jsValue, context.createJSString(key))
        return if (value is JSUndefined) null else value
    }

    fun has(key: String): Boolean =
        jsValue.getKeyedFunction("has").invoke(jsValue, context.createJSString(key))
            .cast(JSBoolean::class.java).boolean

    /**
     * Takes strings, numbers, booleans, null, lists, arrays, maps of these, and Yjs types.
     */
    operator fun set(key: String, value: Any?) {
        // An unsupported value type throws IllegalArgumentException from toJSValue before the JS
        // set runs.
        jsValue.getKeyedFunction("set").invoke(jsValue, context.createJSString(key), context.toJSValue(value))
    }

    fun keys(): List<String> {
        val keys = context.yHost().getKeyedFunction("keys").invoke(null, jsValue).cast(JSArray::class.java)
        // Each key must be a JS string, or the cast throws.
        return List(keys.length) { keys.getIndexedValue(it).cast(JSString::class.java).string }
    }

    /**
     * Called for changes to this map's own keys.
     */
    fun addObserver(observer: YMapObserver) {
        // A new JS function is made on each call, so adding one observer twice registers it twice.
        val callback = context.createJSFunction { args ->
            observer.onChange(YMapEvent(args[0]))
            null
        }
        jsValue.getKeyedFunction("observe").invoke(jsValue, callback)
    }

    /**
     * Called once per transaction with the events of this map and of the maps inside it.
     */
    fun addDeepObserver(observer: YMapDeepObserver) {
        val callback = context.createJSFunction { args ->
            val events = args[0].cast(JSArray::class.java)
            // Copies the JS array of events into a Kotlin array, keeping their order.
            observer.onChange(Array(events.length) { YMapEvent(events.getIndexedValue(it)) })
            null
        }
        jsValue.getKeyedFunction("observeDeep").invoke(jsValue, callback)
    }
}
