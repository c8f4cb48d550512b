// Stand-in for com.netease.nimlib.sdk.NIMClient of the IM client library (the served build lacks
// called classes and needs native libraries): the entry to the in-process IM service
// (LocalImService).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    private static Context context;

    private static SDKOptions options;

    /** Keeps the context and options; logs in with loginInfo when one is given. */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        NIMClient.context = context;
        NIMClient.options = options;
        if (loginInfo != null) {
            LocalImService.INSTANCE.login(loginInfo);
        }
    }

    /** The service of the given type (AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, MiscService). */
    public static <T> T getService(Class<T> type) {
        // Only the five interfaces LocalImService implements resolve. Any other service type
        // throws, whereas the library offers many more.
        if (type.isInstance(LocalImService.INSTANCE)) {
            return type.cast(LocalImService.INSTANCE);
        }
        throw new IllegalArgumentException("no service " + type.getName());
    }
}
