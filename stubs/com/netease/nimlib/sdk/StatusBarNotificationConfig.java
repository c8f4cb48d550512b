// Stand-in for com.netease.nimlib.sdk.StatusBarNotificationConfig of the IM client library (not
// usable here): notification settings; the in-process IM service shows no notifications.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {

    public Class<?> notificationEntrance;

    public int notificationSmallIconId;

    public String customTitleWhenTeamNameEmpty;

    public int ledARGB;

    public int ledOnMs;

    public int ledOffMs;
}
