// Stand-in for com.netease.nimlib.sdk.msg.constant.MsgStatusEnum of the IM client library (not
// usable here): state of a message in the in-process IM service.
package com.netease.nimlib.sdk.msg.constant;

/**
 * The NIM SDK enum also has draft and read.
 */
public enum MsgStatusEnum {
    /** Built, not sent yet. */
    sending,
    /** Accepted by the service. */
    success,
    /** Refused by the service. */
    fail,
    /** Received, not read yet. */
    unread
}
