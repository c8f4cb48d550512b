// Stand-in for the QuickJS binding's value (com.hippo.quickjs.android.JSValue): a JS value of one
// JSContext, held as a GraalJS value.
package com.hippo.quickjs.android;

import org.graalvm.polyglot.Value;

public abstract class JSValue {
    final JSContext jsContext;
    final Value value;

    JSValue(JSContext jsContext, Value value) {
        this.jsContext = jsContext;
        this.value = value;
    }

    public JSContext getJsContext() {
        return jsContext;
    }

    /** This value as the given wrapper type; a value of another type throws ClassCastException. */
    public <T extends JSValue> T cast(Class<T> type) {
        if (type.isInstance(this)) {
            return type.cast(this);
        }
        throw new ClassCastException("Expected " + type.getSimpleName() + " but was " + getClass().getSimpleName());
    }

    /** The property [name] of this object, which must be a function. */
    public JSFunction getKeyedFunction(String name) {
        return cast(JSObject.class).getProperty(name).cast(JSFunction.class);
    }

    /** The property [name] of this object, which must be a number. */
    public int getKeyedInt(String name) {
        return cast(JSObject.class).getProperty(name).cast(JSNumber.class).getInt();
    }

    @Override
    public String toString() {
        synchronized (jsContext.lock) {
            return value.toString();
        }
    }
}
