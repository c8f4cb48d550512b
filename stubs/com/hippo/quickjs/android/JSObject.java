// Stand-in for the QuickJS binding's object value (com.hippo.quickjs.android.JSObject).
package com.hippo.quickjs.android;

import org.graalvm.polyglot.Value;

public class JSObject extends JSValue {
    JSObject(JSContext jsContext, Value value) {
        super(jsContext, value);
    }

    /** Reads a property as JS does, through the prototype chain and getters. */
    public JSValue getProperty(String name) {
        synchronized (jsContext.lock) {
            return jsContext.wrap(value.getMember(name));
        }
    }

    public void setProperty(String name, JSValue property) {
        synchronized (jsContext.lock) {
            value.putMember(name, property.value);
        }
    }
}
