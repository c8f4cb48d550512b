// Stand-in for com.netease.nimlib.sdk.msg.constant.MsgTypeEnum of the IM client library (not
// usable here): the in-process IM service carries text messages only.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    /**
     * The NIM SDK has many more types.
     */
    text
}
