// Stand-in for the QuickJS binding's context (com.hippo.quickjs.android.JSContext), which can't be had:
// hands every call on to GraalJS (org.graalvm.polyglot with js-community, served by Maven Central).
// Only the members the project calls. One lock per context: Graal lets a context be used by several
// threads one after another but not at the same time.
package com.hippo.quickjs.android;

import org.graalvm.polyglot.Context;
import org.graalvm.polyglot.Engine;
import org.graalvm.polyglot.PolyglotException;
import org.graalvm.polyglot.Source;
import org.graalvm.polyglot.Value;
import org.graalvm.polyglot.proxy.ProxyExecutable;

import java.io.Closeable;

public class JSContext implements Closeable {
    /** Shared by all contexts, so a script evaluated again is parsed once. */
    private static Engine engine;

    final Object lock = new Object();
    private final Context context;
    private final Value undefined;
    private final Value global;
    private final Value isArray;
    private final Value sameValue;
    private final Value newObject;
    private final Value newArray;
    private final Value call;
    private final Value asFunction;

    /**
     * Here a context is made directly, with no runtime, whereas in the QuickJS binding a context
     * comes from JSRuntime.createJSContext.
     */
    public JSContext() {
        context = Context.newBuilder("js").engine(sharedEngine()).build();
        synchronized (lock) {
            undefined = context.eval("js", "undefined");
            global = context.eval("js", "globalThis");
            isArray = context.eval("js", "Array.isArray");
            sameValue = context.eval("js", "Object.is");
            newObject = context.eval("js", "(function () { return {}; })");
            newArray = context.eval("js", "(function () { return []; })");
            call = context.eval("js", "(function (f, self) { return f.apply(self, Array.prototype.slice.call(arguments, 2)); })");
            asFunction = context.eval("js", "(function (f) { return function () { return f.apply(null, arguments); }; })");
        }
    }

    private static synchronized Engine sharedEngine() {
        if (engine == null) {
            engine = Engine.newBuilder("js").option("engine.WarnInterpreterOnly", "false").build();
        }
        return engine;
    }

    /** Runs a script; its value is the value of the last statement. */
    public JSValue evaluate(String script, String fileName) {
        synchronized (lock) {
            return wrap(context.eval(Source.newBuilder("js", script, fileName).cached(true).buildLiteral()));
        }
    }

    public JSObject getGlobalObject() {
        return (JSObject) wrap(global);
    }

    public JSObject createJSObject() {
        synchronized (lock) {
            return (JSObject) wrap(newObject.execute());
        }
    }

    public JSArray createJSArray() {
        synchronized (lock) {
            return (JSArray) wrap(newArray.execute());
        }
    }

    /** A JS function that calls back into Java with its arguments. */
    public JSFunction createJSFunction(JSCallback callback) {
        ProxyExecutable proxy = arguments -> {
            JSValue[] args = new JSValue[arguments.length];
            for (int i = 0; i < arguments.length; i++) {
                args[i] = wrap(arguments[i]);
            }
            JSValue result = callback.invoke(args);
            return result == null ? undefined : result.value;
        };
        synchronized (lock) {
            return (JSFunction) wrap(asFunction.execute(proxy));
        }
    }

    public JSString createJSString(String value) {
        synchronized (lock) {
            return new JSString(this, context.asValue(value));
        }
    }

    public JSNumber createJSNumber(int value) {
        synchronized (lock) {
            return new JSNumber(this, context.asValue(value));
        }
    }

    public JSNumber createJSNumber(double value) {
        synchronized (lock) {
            return new JSNumber(this, context.asValue(value));
        }
    }

    public JSBoolean createJSBoolean(boolean value) {
        synchronized (lock) {
            return new JSBoolean(this, context.asValue(value));
        }
    }

    public JSNull createJSNull() {
        synchronized (lock) {
            return new JSNull(this, context.asValue(null));
        }
    }

    public JSUndefined createJSUndefined() {
        return new JSUndefined(this, undefined);
    }

    /** True when both are the same JS value (Object.is). */
    public boolean checkSameValue(JSValue a, JSValue b) {
        synchronized (lock) {
            return sameValue.execute(a.value, b.value).asBoolean();
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            context.close();
        }
    }

    Value call(Value function, Value self, JSValue... args) {
        Object[] all = new Object[args.length + 2];
        all[0] = function;
        all[1] = self;
        for (int i = 0; i < args.length; i++) {
            all[i + 2] = args[i].value;
        }
        try {
            return call.execute(all);
        } catch (PolyglotException e) {
            // An exception thrown by Java code the script called comes out as itself.
            if (e.isHostException()) {
                Throwable cause = e.asHostException();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
            }
            throw e;
        }
    }

    /** Picks the wrapper type of a JS value; JS null and undefined both read as null in Graal. */
    JSValue wrap(Value value) {
        synchronized (lock) {
            if (value == null) {
                return new JSUndefined(this, undefined);
            }
            if (value.isNull()) {
                return "undefined".equals(value.toString()) ? new JSUndefined(this, value) : new JSNull(this, value);
            }
            if (value.isString()) {
                return new JSString(this, value);
            }
            if (value.isBoolean()) {
                return new JSBoolean(this, value);
            }
            if (value.isNumber()) {
                return new JSNumber(this, value);
            }
            if (value.canExecute()) {
                return new JSFunction(this, value);
            }
            if (value.hasArrayElements() && isArray.execute(value).asBoolean()) {
                return new JSArray(this, value);
            }
            return new JSObject(this, value);
        }
    }
}
