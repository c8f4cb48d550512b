// Stand-in for the QuickJS binding's function value (com.hippo.quickjs.android.JSFunction).
package com.hippo.quickjs.android;

import org.graalvm.polyglot.Value;

public class JSFunction extends JSObject {
    JSFunction(JSContext jsContext, Value value) {
        super(jsContext, value);
    }

    /** Calls the function with [thisObj] as this (null: undefined); a JS error is thrown. */
    public JSValue invoke(JSValue thisObj, JSValue... args) {
        synchronized (jsContext.lock) {
            Value self = thisObj == null ? jsContext.createJSUndefined().value : thisObj.value;
            return jsContext.wrap(jsContext.call(value, self, args));
        }
    }
}
