// Stand-in for com.umeng.analytics.MobclickAgent of an analytics service (not available): it
// accepts the calls and sends nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * Bodies are empty here; the Umeng SDK records sessions and events.
 */
public class MobclickAgent {

    public static void setSessionContinueMillis(long millis) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void enableEncrypt(boolean encrypt) {
    }

    public static void setCatchUncaughtExceptions(boolean catchExceptions) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
