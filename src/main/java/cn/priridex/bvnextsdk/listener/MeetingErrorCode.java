/*
 * Two error codes: 101 for a missing username and 102 for a missing password.
 */
package cn.priridex.bvnextsdk.listener;

public interface MeetingErrorCode {
    public static final int BIZ_NEXT_ERROR_NO_USERNAME  = 101;
    public static final int BIZ_NEXT_ERROR_NO_PASS      = 102;
}
