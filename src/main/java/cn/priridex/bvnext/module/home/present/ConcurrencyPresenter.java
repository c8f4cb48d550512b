/*
 * Drives the in-meeting screen that raises a meeting's party count or duration. It asks how many
 * parties can be added, fetches the meeting's details, submits the raise, and schedules a
 * remaining-time check a minute ahead. Each request carries a number (63, 61, 43, 44, 27), and
 * HttpCallback.onResponse switches on it to decide how to parse the reply and which
 * ConcurrencyView method to call. When no meeting number is given, the number the BizVideoService
 * instance reports is used. The only state kept between calls is the kind of raise last submitted
 * and the main-thread handler for the delayed check.
 */
package cn.priridex.bvnext.module.home.present;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.module.base.BasePresenter;
import cn.priridex.bvnextsdk.BizVideoService;
import cn.priridex.bvnextsdk.listener.Constants;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.DateUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 会中提升方数或时长：查询可提升的方数、会议信息与剩余时长，提交提升
 */
public class ConcurrencyPresenter extends BasePresenter {

    /** How often the remaining time is asked for again while the screen is open. */
    private static final long REMAIND_TIME_PERIOD_MILLIS = 60 * 1000L;

    private final Context context;
    private final ConcurrencyView view;
    /**
     * Bound to the main looper, so the delayed time check runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by shareOpeningconfModify and read when reply 43 arrives, to tell the view whether
     * parties or duration were raised. It holds the kind of the most recent submit.
     */
    private boolean isPromoteParties;

    public ConcurrencyPresenter(Context context, ConcurrencyView view) {
        this.context = context;
        this.view = view;
    }

    private String currentMeetingNumber(String meetingNumber) {
        // Null or empty falls back to the running meeting's number. For example,
        // getConfReMainNumPartis(null, hostId) asks about the current meeting.
        return TextUtils.isEmpty(meetingNumber) ? BizVideoService.getInstance(context).getMeetingNumber() : meetingNumber;
    }

    private String getMToken(String meetingNumber, String timeStamp) {
        // MD5 of the meeting number, a fixed text and the time stamp, joined with '|'. The caller
        // sends the same time stamp as its own parameter.
        return MD5Tool.getMD5(meetingNumber + "|" + "YOUR_MEETING_TOKEN_SALT" + "|" + timeStamp);
    }

    /**
     * 会议可提升的方数
     */
    public void getConfReMainNumPartis(String meetingNumber, String hostId) {
        Map<String, String> params = getRequestBasicInfo();
        params.put("meetingNumber", currentMeetingNumber(meetingNumber));
        // hostId is optional here and left out when empty, whereas getConfInfoBymeetingNumber
        // always puts it.
        if (!TextUtils.isEmpty(hostId)) {
            params.put("hostId", hostId);
        }
        HttpConnectUtil.request(ConcurrencyPresenter.class.getName(), params, 63, new HttpCallback());
    }

    /**
     * 会议信息
     */
    public void getConfInfoBymeetingNumber(String meetingNumber, String hostId) {
        String number = currentMeetingNumber(meetingNumber);
        String timeStamp = DateUtil.getTimeStamp();
        Map<String, String> params = new HashMap<>();
        params.put("hostId", hostId);
        params.put("meetingNumber", number);
        // The token ties the meeting number and host id to this time stamp, so all three must
        // match the values sent in the other parameters.
        params.put("token", MD5Tool.getMD5(number + "|" + hostId + "|YOUR_CONF_INFO_AUTH_KEY|" + timeStamp));
        params.put("timeStamp", timeStamp);
        HttpConnectUtil.request(ConcurrencyPresenter.class.getName(), params, 61, new HttpCallback());
    }

    /**
     * 提升会议方数或时长
     *
     * @param addDuration 提升的时长（分钟）
     * @param addParties  提升的方数
     * @param isParties   true 提升方数，false 提升时长
     */
    public void shareOpeningconfModify(Context context, String addDuration, String addParties, boolean isParties) {
        isPromoteParties = isParties;
        String meetingNumber = currentMeetingNumber(null);
        String timeStamp = DateUtil.getTimeStamp();
        Map<String, String> params = getRequestBasicInfo();
        params.put("token", getMToken(meetingNumber, timeStamp));
        params.put("timeStamp", timeStamp);
        params.put("meetingNumber", meetingNumber);
        // Only one kind is raised per call, and the other is sent as zero. With isParties true and
        // addParties "10", addNumParties is 10 and addDuration is 0.
        params.put("addNumParties", isParties ? addParties : "0");
        params.put("addDuration", isParties ? "0" : addDuration);
        params.put("isTuiliu", "");
        // The dialog is dismissed in onError, on invalid JSON, or when reply 43 is handled.
        view.showLoadingDialog();
        HttpConnectUtil.request(ConcurrencyPresenter.class.getName(), params, 43, new HttpCallback());
    }

    /**
     * 一分钟后再次查询会议剩余时长，页面关闭后停止
     */
    public void confRemaindTimeer(final Context context) {
        // Drops any check still waiting, so at most one is queued on this handler at a time.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An Activity that is finishing gets no request; any other Context always sends
                // one.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                Map<String, String> params = new HashMap<>();
                // The runnable runs once per call and does not schedule itself again.
                params.put("isStart", "false");
                params.put("meetingNumber", currentMeetingNumber(null));
                HttpConnectUtil.request(ConcurrencyPresenter.class.getName(), params, 27, new HttpCallback());
            }
        }, REMAIND_TIME_PERIOD_MILLIS);
    }

    /**
     * 指定时间段内可用的剩余方数
     */
    public void getReMainNumPartis(Context context, String startTime, String duration, String beforeTime, String meetingNumber) {
        String timeStamp = DateUtil.getTimeStamp();
        Map<String, String> params = getRequestBasicInfo();
        params.put("loginName", UserCache.getInstance().getLoginName());
        params.put("token", getToken(timeStamp));
        params.put("timeStamp", timeStamp);
        params.put("startTime", startTime);
        params.put("duration", duration);
        // A missing lead time is sent as "0".
        params.put("beforeTime", TextUtils.isEmpty(beforeTime) ? "0" : beforeTime);
        params.put("confNumber", meetingNumber);
        HttpConnectUtil.request(ConcurrencyPresenter.class.getName(), params, 44, new HttpCallback());
    }

    public class HttpCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(TAG, "concurrency request " + id + " failed");
            // The loading dialog is dismissed on every failure, including requests that never
            // showed it.
            view.dismissLoadingDialog();
            view.showError(401, null, e);
        }

        @Override
        public void onResponse(String response, int id) {
            Logutil.logi("Concurrency", "ConcurrencyPresenter id=" + id);
            if (GsonUtil.isInvalidJson(response)) {
                view.dismissLoadingDialog();
                view.showError(403, null, null);
                return;
            }
            switch (id) {
                case 63:
                // Both reports of available parties share one reply shape and end in
                // updateConCurrenceMaxParties.
                case 44: {
                    CommonResponse<String> result = new GsonResponseParser<String>() {
                    }.parse(response);
                    if (isResponseCodeSuccess(result.getStatus())) {
                        view.updateConCurrenceMaxParties(result.getRemainNumPartis());
                    } else if (isPasswordChanged(result.getStatus())) {
                        view.loginOut();
                    }
                    break;
                }
                case 61: {
                    MeetingInfo meetingInfo = new Gson().fromJson(response, MeetingInfo.class);
                    if (isResponseCodeSuccess(meetingInfo.getStatus())) {
                        view.confInfoBymeetingNumber(meetingInfo);
                    } else {
                        view.showInfo(400, meetingInfo.getMessage());
                    }
                    break;
                }
                case 43: {
                    view.dismissLoadingDialog();
                    // The dialog opened by shareOpeningconfModify is closed before the reply is
                    // judged, whatever its status.
                    CommonResponse<Meeting> result = new GsonResponseParser<Meeting>() {
                    }.parse(response);
                    if (isResponseCodeSuccess(result.getStatus())) {
                        // isPromoteParties comes from the last submit, so the matching success
                        // callback runs first, followed by the general success message and
                        // requeseSucces.
                        if (isPromoteParties) {
                            view.promotepartiesSuccess();
                        } else {
                            view.promoteDurationSuccess();
                        }
                        view.showInfo(400, context.getResources().getString(R.string.request_modify_meeting_success));
                        view.requeseSucces();
                    } else if (isPasswordChanged(result.getStatus())) {
                        view.loginOut();
                    } else {
                        view.showInfo(407, result.getMessage());
                    }
                    break;
                }
                case 27: {
                    JsonObject answer = JsonParser.parseString(response).getAsJsonObject();
                    // The remaining time is read straight from the JSON tree. A reply without a
                    // success status or without a remaind_time field is dropped silently.
                    if (answer.has("status") && answer.get("status").getAsInt() == Constants.JSON_RESULT_SUCCESS && answer.has("remaind_time")) {
                        view.remaindTime(answer.get("remaind_time").getAsInt());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
