// Stand-in for com.netease.nimlib.sdk.SDKOptions of the IM client library (not usable here):
// the options passed to NIMClient.init; the in-process IM service keeps them and needs none.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;

public class SDKOptions {

    public StatusBarNotificationConfig statusBarNotificationConfig;

    public MixPushConfig mixPushConfig;

    public String sdkStorageRootPath;
}
