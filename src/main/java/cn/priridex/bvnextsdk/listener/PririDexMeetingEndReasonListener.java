/*
 * The reason arrives as a boxed Long, so a null must be handled before unboxing.
 */
package cn.priridex.bvnextsdk.listener;

public interface PririDexMeetingEndReasonListener {
    public void onMeetingEndReasonMsg(Long reason);
}
