/*
 * Builds the device string from Build fields and the app version name; with no version name, the
 * string ends in "app ".
 */
package cn.priridex.bvnextsdk;

import android.content.Context;
import android.os.Build;

import cn.priridex.bvnextsdk.utils.SystemUtils;

/**
 * Describes the device to the meeting service (the equipmentInfo of api/sdk/auth).
 */
public class WebServerOperation {

    /**
     * Maker, model, Android release and app version: "<maker> <model>;Android 14;app 2.9.5".
     */
    public static String getEquipmentInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + ";Android " + Build.VERSION.RELEASE
                + ";app " + SystemUtils.getVersionName(context);
    }
}
