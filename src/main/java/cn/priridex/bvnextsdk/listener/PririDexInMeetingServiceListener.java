/*
 * Two callbacks: leave completed, with a long result code, and chat message received, with no
 * payload.
 */
package cn.priridex.bvnextsdk.listener;

public interface PririDexInMeetingServiceListener {
    public void onMeetingLeaveComplete (long ret);
    public void onChatMessageReceived();
}
