/*
 * Reports whether the global force_fsg_nav_bar setting is nonzero, reading a missing setting as 0.
 */
package io.agora.core.common.density;

import android.content.Context;
import android.provider.Settings;

class XiaomiDevice {
    public static boolean isXiaoMiGestureEnable(Context context) {
        int i = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0);
        return i != 0;
    }
}
