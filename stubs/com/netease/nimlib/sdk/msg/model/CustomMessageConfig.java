// Stand-in for com.netease.nimlib.sdk.msg.model.CustomMessageConfig of the IM client library (not
// usable here): per-message options; the in-process IM service neither pushes, roams nor syncs.
package com.netease.nimlib.sdk.msg.model;

/**
 * The NIM SDK class has more switches, such as enableHistory.
 */
public class CustomMessageConfig {

    public boolean enableSelfSync = true;

    public boolean enablePush = true;

    public boolean enableRoaming = true;
}
