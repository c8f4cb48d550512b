// Stand-in for the QuickJS binding's boolean value (com.hippo.quickjs.android.JSBoolean).
package com.hippo.quickjs.android;

import org.graalvm.polyglot.Value;

public class JSBoolean extends JSValue {
    JSBoolean(JSContext jsContext, Value value) {
        super(jsContext, value);
    }

    public boolean getBoolean() {
        synchronized (jsContext.lock) {
            return value.asBoolean();
        }
    }
}
