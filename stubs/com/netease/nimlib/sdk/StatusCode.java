// Stand-in for com.netease.nimlib.sdk.StatusCode of the IM client library (not usable here):
// the online state of an account in the in-process IM service.
package com.netease.nimlib.sdk;

public enum StatusCode {
    /** Logged in. */
    LOGINED(1),
    /** Logged out by the app. */
    LOGOUT(2),
    /** Refused: the token is not the account's. */
    PWD_ERROR(3);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** True when the client stays offline until the app logs in again. */
    public boolean wontAutoLogin() {
        return this != LOGINED;
    }
}
