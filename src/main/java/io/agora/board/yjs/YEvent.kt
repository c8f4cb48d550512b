/*
 * Reads a Yjs event lazily: target on each access, and changes once, through YHost.keyChanges,
 * which returns key and change pairs.
 */
package io.agora.board.yjs

import com.hippo.quickjs.android.JSArray
import com.hippo.quickjs.android.JSNull
import com.hippo.quickjs.android.JSString
import com.hippo.quickjs.android.JSUndefined
import com.hippo.quickjs.android.JSValue

/**
 * A Yjs change event. Its changes can only be read while the observer that got it runs.
 */
open class YEvent(val jsValue: JSValue) {
    /**
     * The type that changed.
     */
    open val target: YAbstractType?
        get() = jsValue.getKeyedValue("target").let {
            // A missing or null target gives null; any other value is wrapped as a plain
            // YAbstractType, whatever its Yjs kind.
            if (it is JSNull || it is JSUndefined) null else YAbstractType(it)
        }

    /**
     * Built on first read and cached; the keys are plain strings, but each KeyChange still reads
     * its JS object.
     */
    val changes: Changes by lazy {
        val entries = jsValue.jsContext.yHost().getKeyedFunction("keyChanges").invoke(null, jsValue)
            .cast(JSArray::class.java)
        val keys = LinkedHashMap<String, KeyChange>()
        // Each entry is a [key, change] array; LinkedHashMap keeps the order they come in.
        for (i in 0 until entries.length) {
            val entry = entries.getIndexedValue(i).cast(JSArray::class.java)
            keys[entry.getIndexedValue(0).cast(JSString::class.java).string] = KeyChange(entry.getIndexedValue(1))
        }
        Changes(keys)
    }

    /**
     * The changed keys of a map, in the order Yjs reports them.
     */
    class Changes internal constructor(val keys: Map<String, KeyChange>)

    /**
     * One changed key: action is "add", "update" or "delete"; jsValue also holds the oldValue.
     */
    class KeyChange internal constructor(val jsValue: JSValue) {
        val action: String
            get() = jsValue.getKeyedString("action")
    }
}
