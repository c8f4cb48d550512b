// Stand-in for the web bridge library's WebView (wendu.dsbridge.DWebView), which can't be had: a WebView
// whose page and Java objects call each other. Java -> page: callHandler(method, args, reply) runs
// window.__bridge.receive({id, method, args}) in the page once it has called __nativeBridge.ready(),
// and the page answers through __nativeBridge.returnValue(id, '{"data": value}'). Page -> Java:
// __nativeBridge.call("namespace.method", '{"data": value}') calls the @JavascriptInterface method of
// the object added under that namespace with the value (JSONObject, JSONArray, Integer, Double,
// String, Boolean or null). The page, from the app's assets, runs in GraalJS as in a WebView without a
// DOM: its inline and src scripts, and evaluateJavascript's, run on the main thread with window (the
// global object), crypto.getRandomValues and __nativeBridge, whose @JavascriptInterface methods it calls.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.graalvm.polyglot.HostAccess;
import org.graalvm.polyglot.PolyglotException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "__nativeBridge";
    private static final String ASSETS = "/android_asset/";
    private static final Pattern SCRIPT = Pattern.compile("<script(?: src=\"([^\"]*)\")?>(.*?)</script>", Pattern.DOTALL);

    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Map<Integer, OnReturnValue<?>> replies = new HashMap<>();
    private final List<String> pendingCalls = new ArrayList<>();
    /** Not View.post: that waits until the view is attached to a window. */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean pageReady;
    private int nextCallId = 1;
    private final NativeBridge bridge = new NativeBridge();
    /** The page's scripts run here, on the main thread. */
    private org.graalvm.polyglot.Context page;

    public DWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.addJavascriptInterface(bridge, BRIDGE_NAME);
    }

    /** The page reaches the object's @JavascriptInterface methods as "namespace.method". */
    public void addJavascriptObject(Object object, String namespace) {
        synchronized (javascriptObjects) {
            javascriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    @Override
    public void loadUrl(String url) {
        synchronized (pendingCalls) {
            pageReady = false;
        }
        super.loadUrl(url);
        destroyPage();
        page = org.graalvm.polyglot.Context.newBuilder("js").option("engine.WarnInterpreterOnly", "false")
                .allowHostAccess(HostAccess.newBuilder().allowAccessAnnotatedBy(JavascriptInterface.class).build()).build();
        page.getBindings("js").putMember(BRIDGE_NAME, bridge);
        // Unlike a browser's crypto.getRandomValues, which draws on a cryptographically strong
        // source, this one fills the array from Math.random.
        page.eval("js", "var window = globalThis, crypto = { getRandomValues: function (a) {"
                + " for (var i = 0; i < a.length; i++) { a[i] = Math.random() * 4294967296; } return a; } };");
        // Unlike a WebView, which loads any URL asynchronously and renders its markup, this stub
        // reads the page from the app's assets under /android_asset/ and runs its scripts before
        // loadUrl returns. It runs only plain script tags and script tags whose only attribute is
        // src.
        Matcher script = SCRIPT.matcher(asset(url));
        while (script.find()) {
            evaluateJavascript(script.group(1) == null ? script.group(2) : asset(URI.create(url).resolve(script.group(1)).toString()), null);
        }
    }

    private String asset(String url) {
        try (InputStream in = getContext().getAssets().open(URI.create(url).getPath().substring(ASSETS.length()))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalArgumentException("No page at " + url, e);
        }
    }

    /** Runs [script] in the page; [callback] gets its value as JSON text on the main thread. */
    @Override
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        if (page == null) {
            return;
        }
        String json = null;
        try {
            // Unlike Android's WebView, which must be called on the UI thread and runs the script
            // asynchronously, this stub evaluates the script at once on the calling thread and has
            // finished before it returns.
            json = page.eval("js", "(function (v) { return JSON.stringify(v); })").execute(page.eval("js", script)).asString();
        } catch (PolyglotException e) {
            Log.e("DWebView", "Script error: " + e.getMessage());
        }
        String value = json == null ? "null" : json;
        if (callback != null) {
            mainHandler.post(() -> callback.onReceiveValue(value));
        }
    }

    @Override
    public void destroy() {
        destroyPage();
        super.destroy();
    }

    private void destroyPage() {
        if (page != null) {
            page.close();
            page = null;
        }
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        callHandler(method, null, handler);
    }

    /** Calls the page's handler [method]; [handler] gets its return value on the main thread. */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        JSONObject call = new JSONObject();
        try {
            int id;
            synchronized (replies) {
                id = nextCallId++;
                if (handler != null) {
                    replies.put(id, handler);
                }
            }
            JSONArray jsonArgs = new JSONArray();
            if (args != null) {
                for (Object arg : args) {
                    jsonArgs.put(arg == null ? JSONObject.NULL : JSONObject.wrap(arg));
                }
            }
            call.put("id", id).put("method", method).put("args", jsonArgs);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Arguments of " + method + " can't be sent to the page", e);
        }
        String script = "window.__bridge && window.__bridge.receive(" + call + ")";
        synchronized (pendingCalls) {
            if (!pageReady) {
                pendingCalls.add(script);
                return;
            }
        }
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    private static Object dataOf(String json) {
        try {
            Object data = new JSONObject(json).opt("data");
            return data == JSONObject.NULL ? null : data;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    /** The interface the page calls; its scripts run on the main thread here. */
    public class NativeBridge {
        @JavascriptInterface
        public void ready() {
            List<String> calls;
            synchronized (pendingCalls) {
                pageReady = true;
                calls = new ArrayList<>(pendingCalls);
                pendingCalls.clear();
            }
            mainHandler.post(() -> {
                for (String script : calls) {
                    evaluateJavascript(script, null);
                }
            });
        }

        @JavascriptInterface
        @SuppressWarnings("unchecked")
        public void returnValue(int id, String json) {
            OnReturnValue<Object> handler;
            synchronized (replies) {
                handler = (OnReturnValue<Object>) replies.remove(id);
            }
            if (handler != null) {
                Object value = dataOf(json);
                mainHandler.post(() -> handler.onValue(value));
            }
        }

        /** Returns what the method returned, as JSON text, or null. */
        @JavascriptInterface
        public String call(String method, String json) {
            int dot = method.lastIndexOf('.');
            Object target;
            synchronized (javascriptObjects) {
                target = javascriptObjects.get(dot < 0 ? "" : method.substring(0, dot));
            }
            if (target == null) {
                return null;
            }
            String name = method.substring(dot + 1);
            for (Method m : target.getClass().getMethods()) {
                if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class)
                        && m.getParameterTypes().length == 1) {
                    try {
                        Object result = m.invoke(target, dataOf(json));
                        return result == null ? null : String.valueOf(JSONObject.wrap(result));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                    }
                }
            }
            return null;
        }
    }
}
