/*
 * Holds a process-wide flag for choosing an external video source.
 */
package cn.priridex.bvnextsdk.utils;

public class MeetingUISettingHelper {

    public static boolean useExternalVideoSource = false;

}
