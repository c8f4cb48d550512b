/*
 * Kotlin wrapper over a JavaScript text object in QuickJS. Each method looks up the JS function by
 * name and invokes it with the wrapped object as its receiver. Kotlin arguments are converted into
 * JS values first.
 */
package io.agora.board.yjs

import com.hippo.quickjs.android.JSString
import com.hippo.quickjs.android.JSValue

class YText internal constructor(val jsText: JSValue) : YAbstractType(jsText) {

    /**
     * Cached so that every argument is created in the same JS context as the text object itself.
     */
    private val context = jsText.jsContext

    val length: Int
        get() = jsText.getKeyedInt("length")

    /**
     * insert text
     */
    fun insert(index: Int, content: String, attributes: YTextAttributes? = null) {
        // A null attributes argument is passed as undefined, so the JS insert gets no formatting
        // object.
        jsText.getKeyedFunction("insert").invoke(
            jsText,
            context.createJSNumber(index),
            context.createJSString(content),
            attributes?.toJSObject(context) ?: context.createJSUndefined()
        )
    }

    /**
     * format text
     */
    fun format(index: Int, length: Int, attributes: YTextAttributes) {
        jsText.getKeyedFunction("format").invoke(
            jsText,
            context.createJSNumber(index),
            context.createJSNumber(length),
            attributes.toJSObject(context)
        )
    }

    fun delete(index: Int, length: Int) {
        jsText.getKeyedFunction("delete").invoke(
            jsText,
            context.createJSNumber(index),
            context.createJSNumber(length)
        )
    }

    /**
     * The cast assumes the JS toJSON result is a string.
     */
    fun toJSON(): String {
        return jsText
            .getKeyedFunction("toJSON")
            .invoke(jsText)
            .cast(JSString::class.java)
            .string
    }

    fun clone(): YText {
        // Wraps the new JS object returned by clone, leaving this instance and its JS value
        // separate.
        return YText(jsText.getKeyedFunction("clone").invoke(jsText))
    }
}
