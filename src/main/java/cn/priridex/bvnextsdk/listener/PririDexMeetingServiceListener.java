/*
 * Single callback that reports a new PriridexMeetingStatus together with an int error code and an
 * internal error string.
 */
package cn.priridex.bvnextsdk.listener;

import cn.priridex.bvnextsdk.menum.PriridexMeetingStatus;

public interface PririDexMeetingServiceListener {
    void onMeetingStatusChanged(PriridexMeetingStatus meetingStatus, int errorCode, String internalError);
}
