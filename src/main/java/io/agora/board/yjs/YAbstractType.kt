package io.agora.board.yjs

import com.hippo.quickjs.android.JSValue

open class YAbstractType(val jsValue: JSValue) {
    open fun getParent(): YAbstractType? {
        // Returns null when "parent" is not a JSValue.
        val parent = jsValue.getKeyedValue("parent")
        return if (parent is JSValue) {
            // The parent is always wrapped as a plain YAbstractType, so any subclass type is lost.
            YAbstractType(parent)
        } else {
            null
        }
    }

    // Two wrappers are equal when they refer to the same JS value.
    override fun equals(other: Any?): Boolean {
        if (other is YAbstractType) {
            return jsValue.jsContext.checkSameValue(jsValue, other.jsValue)
        }
        return false
    }

    // Constant, since equality is decided on the JS side.
    override fun hashCode(): Int {
        return 1
    }

}
