/*
 * Forwards map, array, transaction and JSON calls to the wrapped JS document. Update observers are
 * registered through YHost.onUpdate, whose returned JS handler is kept per observer so that
 * removal can pass that same handler to the document's off.
 */
package io.agora.board.yjs

import com.hippo.quickjs.android.JSString
import com.hippo.quickjs.android.JSValue

/**
 * A Yjs document of [yContext]. Its maps and arrays are looked up by name and made on first use.
 */
class YDoc internal constructor(val yContext: YContext, internal val jsDoc: JSValue) {
    private val jsContext = jsDoc.jsContext
    /**
     * One handler per observer; adding the same observer again overwrites the stored handler.
     */
    private val updateHandlers = mutableMapOf<YDocUpdateObserver, JSValue>()

    fun getMap(name: String): YMap =
        YMap(jsDoc.getKeyedFunction("getMap").invoke(jsDoc, jsContext.createJSString(name)))

    fun getArray(name: String): YArray =
        YArray(jsDoc.getKeyedFunction("getArray").invoke(jsDoc, jsContext.createJSString(name)))

    /**
     * Runs [block] as one transaction: observers and update observers fire once, after it.
     */
    fun transact(block: () -> Unit) {
        val body = jsContext.createJSFunction {
            block()
            null
        }
        jsDoc.getKeyedFunction("transact").invoke(jsDoc, body)
    }

    fun toJSON(): String = jsDoc.toJSONStringify()

    /**
     * The observer gets each update's binary encoding and its origin (null for a local change or a
     * non-string origin).
     */
    fun addUpdateObserver(observer: YDocUpdateObserver) {
        val callback = jsContext.createJSFunction { args ->
            val origin = (args[1] as? JSString)?.string
            // Update bytes arrive as a byte string in args[0]; the YTransaction is new for each
            // update and carries nothing.
            observer.onDocUpdate(args[0].toBytes(), origin, this, YTransaction())
            null
        }
        val handler = yContext.call("onUpdate", jsDoc, callback)
        synchronized(updateHandlers) { updateHandlers[observer] = handler }
    }

    fun removeUpdateObserver(observer: YDocUpdateObserver) {
        // An observer never added, or already removed, returns here without touching JS.
        val handler = synchronized(updateHandlers) { updateHandlers.remove(observer) } ?: return
        jsDoc.getKeyedFunction("off").invoke(jsDoc, jsContext.createJSString("update"), handler)
    }
}
