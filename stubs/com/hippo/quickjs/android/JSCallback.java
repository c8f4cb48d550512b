// Stand-in for the QuickJS binding's Java callback type (com.hippo.quickjs.android): the body of a JS
// function made by JSContext.createJSFunction.
package com.hippo.quickjs.android;

public interface JSCallback {
    /** Returns the function's result; null gives undefined. */
    JSValue invoke(JSValue[] args);
}
