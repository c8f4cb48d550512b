// Stand-in for com.prj.sdk.util.NetworkUtil of the helper library com.prj.sdk (not available):
// asks the system whether a network is connected.
package com.prj.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prj.sdk.app.AppContext;

public class NetworkUtil {

    /** True when the active network of the application context is connected. */
    public static boolean isNetworkAvailable() {
        Context context = AppContext.mMainContext;
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
