/*
 * Integer codes 0 through 7, each naming one reason a meeting ended, from ending it yourself and
 * host actions to timeouts and a broken SDK connection. They are plain ints, so nothing limits a
 * value to this range.
 */
package cn.priridex.bvnextsdk.listener;

public interface PririDexMeetingEndReason {
    public static final int END_BY_SELF = 0;
    public static final int KICK_BY_HOST = 1;
    public static final int END_BY_HOST = 2;
    public static final int END_FOR_JBHTIMEOUT = 3;
    public static final int END_FOR_FREEMEET_TIMEOUT = 4;
    public static final int END_FOR_NOATEENDEE = 5;
    public static final int END_BY_HOST_START_ANOTHERMEETING = 6;
    public static final int END_BY_SDK_CONNECTION_BROKEN = 7;
}
