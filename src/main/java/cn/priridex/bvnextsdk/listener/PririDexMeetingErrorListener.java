/*
 * Single callback that delivers a meeting error as a bare int code.
 */
package cn.priridex.bvnextsdk.listener;

public interface PririDexMeetingErrorListener {
    public void  onMeetingErrorMsg (int errorCode);
}
