/*
 * Single-method callback whose notification carries no data about the new state.
 */
package cn.priridex.bvnextsdk.listener;

public interface BizInMeetingLiveStreamListener {
    /**
     * 直播状态变化
     */
    void onLiveStreamStatusChange();
}
