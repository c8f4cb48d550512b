// Stand-in for com.prj.sdk.util.MDMUtils of the helper library com.prj.sdk (not available):
// screen size and the installed version of a package.
package com.prj.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

public class MDMUtils {

    /** Screen size in pixels, set by initScreenSize(). */
    public static int mScreenWidth;

    public static int mScreenHeight;

    public static void initScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
    }

    /** The version name of the installed package, or "" when it is not installed. */
    public static String getVersion(Context context, String packageName) {
        try {
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
