// Stand-in for the QuickJS binding's array value (com.hippo.quickjs.android.JSArray).
package com.hippo.quickjs.android;

import org.graalvm.polyglot.Value;

public class JSArray extends JSObject {
    JSArray(JSContext jsContext, Value value) {
        super(jsContext, value);
    }

    public int getLength() {
        synchronized (jsContext.lock) {
            return (int) value.getArraySize();
        }
    }

    public JSValue getIndexedValue(int index) {
        synchronized (jsContext.lock) {
            return jsContext.wrap(value.getArrayElement(index));
        }
    }
}
