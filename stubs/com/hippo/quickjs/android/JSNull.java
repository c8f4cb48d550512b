// Stand-in for the QuickJS binding's null value (com.hippo.quickjs.android.JSNull).
package com.hippo.quickjs.android;

import org.graalvm.polyglot.Value;

public class JSNull extends JSValue {
    JSNull(JSContext jsContext, Value value) {
        super(jsContext, value);
    }
}
