/*
 * Reads the version name from the PackageManager entry of the calling app's own package.
 */
package cn.priridex.bvnextsdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version name, "" when it has none.
 */
public class SystemUtils {

    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package data; only versionName is used.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
