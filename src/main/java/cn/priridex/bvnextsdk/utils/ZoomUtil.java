/*
 * Holds returnToMeeting, whose body is empty, so calling it has no effect.
 */
package cn.priridex.bvnextsdk.utils;

import android.content.Context;

public class ZoomUtil {
    public static void returnToMeeting(Context context) {
    }
}
