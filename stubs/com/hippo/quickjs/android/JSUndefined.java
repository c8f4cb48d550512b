// Stand-in for the QuickJS binding's undefined value (com.hippo.quickjs.android.JSUndefined).
package com.hippo.quickjs.android;

import org.graalvm.polyglot.Value;

public class JSUndefined extends JSValue {
    JSUndefined(JSContext jsContext, Value value) {
        super(jsContext, value);
    }
}
