// Stand-in for com.netease.nimlib.sdk.misc.MiscService of the IM client library (not usable
// here): the service clock of the in-process IM service.
package com.netease.nimlib.sdk.misc;

import com.netease.nimlib.sdk.InvocationFuture;

public interface MiscService {

    /** The service time in milliseconds. */
    InvocationFuture<Long> getServerTime();
}
