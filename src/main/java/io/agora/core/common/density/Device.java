/*
 * Caches the device model and tests it for two name fragments.
 */
package io.agora.core.common.density;

import android.os.Build;

class Device {
    /**
     * Empty before init, so isXiaomi then returns false.
     */
    private static String model = "";

    static void init() {
        model = Build.MODEL;
    }

    public static boolean isXiaomi() {
        return model.contains("MI") || model.contains("Redmi");
    }
}
