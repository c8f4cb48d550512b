// Stand-in for com.netease.nimlib.sdk.mixpush.MixPushConfig of the IM client library (not usable
// here): third-party push settings; the in-process IM service pushes nothing.
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {
}
