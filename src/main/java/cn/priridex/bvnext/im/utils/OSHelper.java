/*
 * Returns true only when Build.MANUFACTURER is exactly "Xiaomi", case included.
 */
package cn.priridex.bvnext.im.utils;

import android.os.Build;

public class OSHelper {
    public static boolean isMiuiDevices(){


        if(Build.MANUFACTURER.equals("Xiaomi")) { // 小米
            return true;
        }

        return false;
    }
}
