/*
 * Shows short toasts from any thread by posting them to a Handler created in init(). init()
 * captures the application context and a Handler bound to the calling thread's Looper, so it must
 * run on a thread that has one, normally the main thread. Every showShort overload posts through
 * sHandler, so even the overloads taking an explicit context need init() first.
 */
package io.agora.core.common.helper;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * <p>
 * Android peek toast and auto disappear.
 * </p>
 */
public class ToastManager {

    private static Context sContext = null;
    private static Handler sHandler = null;

    public static void init(Context context) {
        if (sContext == null) {
            sContext = context.getApplicationContext();
        }
        if (sHandler == null) {
            sHandler = new Handler();
        }
    }

    /**
     * Show a short toast with the given context.
     */
    public static void showShort(Context context,String message) {
        sHandler.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }
    @Deprecated
    public static void showShort(int resId) {
        showShort(getContext().getString(resId));
    }

    public static void showShort(int resId,Object... formatArgs) {
        showShort(getContext().getString(resId,formatArgs));
    }
    public static void showShort(String message) {
        // The context is fetched before posting, so an uninitialized manager fails on the caller's
        // thread.
        Context context = getContext();
        sHandler.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }

    public static void showShort(Context context,int resId) {
        sHandler.post(() -> Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show());
    }

    private static Context getContext() throws IllegalStateException {
        if (sContext == null) {
            throw new IllegalStateException("ToastManager is not initialized. " +
                    "Please call init() before use!");
        }
        return sContext;
    }
}
