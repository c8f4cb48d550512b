// Stand-in for the QuickJS binding's number value (com.hippo.quickjs.android.JSNumber).
package com.hippo.quickjs.android;

import org.graalvm.polyglot.Value;

public class JSNumber extends JSValue {
    JSNumber(JSContext jsContext, Value value) {
        super(jsContext, value);
    }

    public double getDouble() {
        synchronized (jsContext.lock) {
            return value.asDouble();
        }
    }

    /** The number truncated toward zero, as a Java cast does. */
    public int getInt() {
        return (int) getDouble();
    }

    public long getLong() {
        return (long) getDouble();
    }

    public float getFloat() {
        return (float) getDouble();
    }
}
