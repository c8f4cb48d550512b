/*
 * Sets up a QuickJS context for Yjs: installs the random-byte function, runs the host script and
 * then the Yjs bundle from assets, and keeps the global YHost they define. Every document
 * operation goes through call, which invokes a YHost function by name, and byte arrays cross the
 * boundary as strings via toJSBytes and toBytes. YDoc, YMap and the other wrappers hold values of
 * this one context.
 */
package io.agora.board.yjs

import android.content.Context
import com.hippo.quickjs.android.JSContext
import com.hippo.quickjs.android.JSNumber
import com.hippo.quickjs.android.JSObject
import com.hippo.quickjs.android.JSValue
import java.security.SecureRandom

/**
 * One JS context running the Yjs library (assets yjs/), and the documents made in it. Updates and
 * state vectors are Yjs's binary encodings.
 */
class YContext(context: Context) {
    internal val jsContext = JSContext()
    private val host: JSObject

    init {
        val random = SecureRandom()
        // Document client ids are drawn from here, so two contexts never share one.
        jsContext.getGlobalObject().setProperty("__hostRandomBytes", jsContext.createJSFunction { args ->
            val bytes = ByteArray(args[0].cast(JSNumber::class.java).int)
            random.nextBytes(bytes)
            jsContext.toJSBytes(bytes)
        })
        // List order runs the host script first; YHost must exist once both have run, or the cast
        // below throws.
        for (script in SCRIPTS) {
            val text = context.assets.open(script).bufferedReader().use { it.readText() }
            jsContext.evaluate(text, script)
        }
        host = jsContext.getGlobalObject().getProperty("YHost").cast(JSObject::class.java)
    }

    fun createDoc(): YDoc = YDoc(this, call("newDoc"))

    /**
     * A map not yet in any document; it joins one when set as a value of a map there.
     */
    fun createMap(): YMap = YMap(call("newMap"))

    /**
     * With a state vector, only what that state lacks; without one, the whole document.
     */
    fun encodeStateAsUpdate(doc: YDoc, stateVector: ByteArray? = null): ByteArray {
        val vector = stateVector?.let { jsContext.toJSBytes(it) } ?: jsContext.createJSNull()
        return call("encodeStateAsUpdate", doc.jsDoc, vector).toBytes()
    }

    fun encodeStateVector(doc: YDoc): ByteArray = call("encodeStateVector", doc.jsDoc).toBytes()

    /**
     * The origin reaches the document's update observers with the update.
     */
    fun applyUpdate(doc: YDoc, update: ByteArray, origin: String? = null) {
        val jsOrigin = origin?.let { jsContext.createJSString(it) } ?: jsContext.createJSNull()
        call("applyUpdate", doc.jsDoc, jsContext.toJSBytes(update), jsOrigin)
    }

    fun mergeUpdates(updates: Array<ByteArray>): ByteArray {
        // The JS array is filled through its own push, each update converted to a byte string
        // first.
        val list = jsContext.createJSArray()
        val push = list.getKeyedFunction("push")
        updates.forEach { push.invoke(list, jsContext.toJSBytes(it)) }
        return call("mergeUpdates", list).toBytes()
    }

    /**
     * Closes the JS context; its documents can't be used after this.
     */
    fun release() {
        jsContext.close()
    }

    /**
     * Looks the function up on every call and invokes it with YHost as this.
     */
    internal fun call(name: String, vararg args: JSValue): JSValue =
        host.getKeyedFunction(name).invoke(host, *args)

    companion object {
        private val SCRIPTS = listOf("yjs/yjs-host.js", "yjs/yjs.bundle.js")
    }
}
