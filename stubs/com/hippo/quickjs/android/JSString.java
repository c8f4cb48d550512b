// Stand-in for the QuickJS binding's string value (com.hippo.quickjs.android.JSString).
package com.hippo.quickjs.android;

import org.graalvm.polyglot.Value;

public class JSString extends JSValue {
    JSString(JSContext jsContext, Value value) {
        super(jsContext, value);
    }

    public String getString() {
        synchronized (jsContext.lock) {
            return value.asString();
        }
    }
}
