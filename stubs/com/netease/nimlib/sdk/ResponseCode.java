// Stand-in for com.netease.nimlib.sdk.ResponseCode of the IM client library (not usable here):
// the result codes the app tells apart; the in-process IM service never times out.
package com.netease.nimlib.sdk;

public class ResponseCode {

    /** The request timed out. */
    public static final int RES_ETIMEOUT = 408;
}
