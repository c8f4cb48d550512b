// Stand-in for com.prj.sdk.util.LogUtil of the helper library com.prj.sdk (not available):
// writes to logcat.
package com.prj.sdk.util;

import android.util.Log;

public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
