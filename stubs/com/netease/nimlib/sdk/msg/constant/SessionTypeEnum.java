// Stand-in for com.netease.nimlib.sdk.msg.constant.SessionTypeEnum of the IM client library (not
// usable here): the in-process IM service knows one-to-one sessions only.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    /**
     * The NIM SDK also has Team sessions.
     */
    P2P
}
