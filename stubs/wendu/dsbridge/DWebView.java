// Stand-in for the web bridge library's WebView (wendu.dsbridge.DWebView), which can't be had: a WebView
// whose page and Java objects call each other. Java -> page: callHandler(method, args, reply) runs
// window.__bridge.receive({id, method, args}) in the page once it has called __nativeBridge.ready(),
// and the page answers through __nativeBridge.returnValue(id, '{"data": value}'). Page -> Java:
// __nativeBridge.call("namespace.method", '{"data": value}') calls the @JavascriptInterface method of
// the object added under that namespace with the value (JSONObject, JSONArray, Integer, Double,
// String, Boolean or null).
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "__nativeBridge";

    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Map<Integer, OnReturnValue<?>> replies = new HashMap<>();
    private final List<String> pendingCalls = new ArrayList<>();
    /** Not View.post: that waits until the view is attached to a window. */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean pageReady;
    private int nextCallId = 1;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public DWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.addJavascriptInterface(new NativeBridge(), BRIDGE_NAME);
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

    /** The interface the page calls; WebView runs it on its own thread. */
    private class NativeBridge {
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
