// Stand-in for com.netease.nimlib.sdk.msg.MsgService of the IM client library (not usable here):
// sending messages through the in-process IM service.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The NIM SDK's MsgService has many more methods.
 */
public interface MsgService {

    /** Fails with code 1000 when no account is logged in. */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);
}
