/*
 * Static helpers: a click throttle shared across the app under the class lock, MIME lookup from a
 * URL's extension, the system navigation bar height, an MD5 wrapper, and a device ID generated
 * once and reused from stored preferences.
 */
package io.agora.core.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import io.agora.core.common.helper.SPreferenceManager;

import java.util.UUID;

public class AppUtil {

    /**
     * Public and not final, so any caller can change this window, in milliseconds, for all later
     * checks.
     */
    public static int CLICK_DELAY_TIME = 500;
    private static long lastClickTime;
    /**
     * Returns false and records the time only after at least CLICK_DELAY_TIME ms; e.g. clicks at
     * 1000 and 1300 give false then true, and a rejected click does not restart the window.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        synchronized (AppUtil.class) {
            long currentClickTime = System.currentTimeMillis();
            if ((currentClickTime - lastClickTime) >= CLICK_DELAY_TIME) {
                flag = false;
                lastClickTime = currentClickTime;
            }
        }
        return flag;
    }

    //MIME(Multipurpose Internet Mail ExtensionS)
    public static String getMimeTypeFromUrl(String url) {
        // Stays null when the URL has no extension or the map knows none for it.
        String mimeType = null;
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (!TextUtils.isEmpty(fileExtension)) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            mimeType = mime.getMimeTypeFromExtension(fileExtension.toLowerCase());
        }

        return mimeType;
    }

    public static int getNavigationBarHeight(Context context) {
        // Looks up the system's own dimension resource by name, so the height is in pixels.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int height = context.getResources().getDimensionPixelSize(resourceId);

        return height;
    }

    public static String toMD5String(String str) {
        return Md5Util.INSTANCE.md5(str);
    }

    private static final String DEVICE_ID_KEY = "DeviceId";

    public static String getDeviceId() {
        // A missing or empty stored value makes a new random UUID, which is saved so later calls
        // return it.
        String deviceId = SPreferenceManager.get(DEVICE_ID_KEY, "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            SPreferenceManager.put(DEVICE_ID_KEY, deviceId);
        }
        return deviceId;
    }
}
