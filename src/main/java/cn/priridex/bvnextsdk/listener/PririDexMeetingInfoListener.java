/*
 * Callback contract for general meeting info (a code plus a message), launch success, launch
 * failure with a BizMeetingRateError detail, launch cancellation, and exit with a BizExitReason.
 */
package cn.priridex.bvnextsdk.listener;

import cn.priridex.bvnextsdk.bean.BizMeetingRateError;
import cn.priridex.bvnextsdk.menum.BizExitReason;

public interface PririDexMeetingInfoListener {

    public void meetingInformation(int code, String message);

    public void onBizLaunchSuccess(String msg);

    public void onBizLaunchFailure(String msg, BizMeetingRateError bizMeetingRateError);

    public void onBizLaunchCancel(String msg);
    public void onBizExited(BizExitReason bizExitReason);
}
