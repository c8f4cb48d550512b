/*
 * Two argument-free callbacks: one for a meeting finishing and one for in-meeting status.
 */
package cn.priridex.bvnextsdk.listener;

public interface BizMeetingFinishedListener {
    void  onMeetingFinished();

    void inMeetingStatus();
}
