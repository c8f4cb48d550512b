/*
 * Loads an existing meeting, checks and submits edits to it, and queries how many concurrent
 * parties remain. All requests go through HttpConnectUtil, tagged with this class name and a
 * numeric code: 2 loads the meeting, 12 submits an edit for ordinary users, 21 submits an edit for
 * share users, and 44 asks for remaining parties. HttpCallback branches on the same code.
 * setMeetingNumber must be called before getMeetingMsg or MeetingEdit. A successful load copies
 * the meeting into the fields here, and MeetingEdit later sends several of them (video and join
 * options) back. pushStreamStatus and watermark are not filled by the load and must be set through
 * their setters.
 */
package cn.priridex.bvnext.module.personal.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.PririDexApplication;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.SystemUtil;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.User;
import cn.priridex.bvnext.module.base.BasePresenter;

import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class MeetingEditPresenter extends BasePresenter {
    private MeetingEditView view;
    /**
     * Required for every load and edit: getMeetingMsg rejects an empty value, and MeetingEdit
     * rejects null.
     */
    private String meetingNumber;

    private int durations;
    private String isCycle;
    private String confName;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    private String password;
    private String startTime;
    private String optionVideoHost;
    private String optionVideoParticipants;
    private String optionJbh;
    /**
     * When false, MeetingEdit skips the check that the start time is not in the past.
     */
    private boolean isChangeTime;
    private String confNumParties;
    private int confType;
    private String pushStreamStatus;

    private int watermark;
    private int beforeTime;
    private String watchUrl;

    public int getWatermark() {
        return watermark;
    }

    public void setWatermark(int watermark) {
        this.watermark = watermark;
    }

    public String getPushStreamStatus() {
        return pushStreamStatus;
    }

    public void setPushStreamStatus(String pushStreamStatus) {
        this.pushStreamStatus = pushStreamStatus;
    }

    public String getWatchUrl() {
        return watchUrl;
    }

    public void setWatchUrl(String watchUrl) {
        this.watchUrl = watchUrl;
    }

    public int getBeforeTime() {
        return beforeTime;
    }

    public void setBeforeTime(int beforeTime) {
        this.beforeTime = beforeTime;
    }

    public MeetingEditPresenter(MeetingEditView view) {
        this.view = view;
    }

    /**
     * Fails with code 400 and the view's error text instead of sending a request when no meeting
     * number is set.
     */
    public void getMeetingMsg() {
        if (StringUtil.isEmpty(meetingNumber)) {
            view.showInfo(400, view.getRequest_modify_meeting_error());
            return;
        }
        serverGetMeetingMsg(meetingNumber);
    }

    /**
     * Copies a loaded meeting into the fields, then hands them to the view. Note that
     * optionVideoHost is filled from muteWhenJoining.
     */
    private void getMeetingMsg(Meeting meeting) {
        setConfName(meeting.getMeetingName());
        setStartTime(meeting.getStartTime());
        setDurations(meeting.getDuration());
        setConfNumParties(meeting.getConfNumParties());
        setOptionJbh(meeting.getOptionJbh());
        setOptionVideoHost(meeting.getMuteWhenJoining());
        setOptionVideoParticipants(meeting.getOptionVideoParticipants());
        setPassword(meeting.getPassword());
        setBeforeTime(meeting.getBeforeTime());
        setWatchUrl(meeting.getLiveUrl());
        // confType is parsed only for non-share users; share users keep the previous value, 0 by
        // default, and a non-numeric value throws NumberFormatException.
        if (!UserCache.getInstance().isShareUser()) {
            setConfType(Integer.parseInt(meeting.getConfType()));
        }
        // The start time is converted with convert2LocalTime for display. The flags become
        // booleans: optionJbh "1" gives true, optionVideoHost "1" gives true, and
        // optionVideoParticipants is inverted, so "0" gives true. Any of the three being null
        // throws here.
        view.resetTimePicker(DateUtil.convert2LocalTime(startTime, "yyyy-MM-dd HH:mm:ss"), durations, confName, optionJbh.equals("1"), optionVideoHost.equals("1"), optionVideoParticipants.equals("0"), password, confNumParties, confType, beforeTime, meeting.getCycleId(), DateUtil.getFormatDate(meeting.getCycleEndTime(), "yyyy-MM-dd"));
    }

    /**
     * Checks run in order, and the first failure returns: missing meeting number, name or password
     * gives 400, a duration of "0" or empty gives 400, and a past start time gives 406. Only then
     * is the edit sent. A null duration throws at the equals call.
     */
    public void MeetingEdit(String startTime, String duration, String confName,
                            String password, String beforeTime, String numPartis,
                            String diyTuiliu, String streamUrl, String streamKey,
                            String livingUrl, String interpretation, String waitingRoom) {
        //表单验证
        if (meetingNumber == null
                || confName == null
                || password == null) {
            view.showInfo(400, view.getRequest_modify_meeting_error());
            return;
        }
        if (duration.equals("0") || duration.isEmpty()) {
            view.showInfo(400, view.getRequest_modify_meeting_no_durations());
            return;
        }
        String now = DateUtil.date2Str(new Date(), "yyyy-MM-dd HH:mm:ss");
        // The current local time is formatted, converted to GMT and parsed, then compared with
        // startTime. For example, with startTime 09:00 and a converted now of 09:30, the edit is
        // refused with 406. The check runs only when isChangeTime is set and the user is not a
        // share user.
        if (isChangeTime && !UserCache.getInstance().isShareUser() && DateUtil.str2Date(startTime).before(DateUtil.str2Date(DateUtil.convert2GMTTime(now)))) {
            view.showInfo(406, view.getRequest_midify_meeting_time_early());
            return;
        }
        // The cached options fill the remaining parameters: optionVideoHost goes out as
        // muteWhenJoining, optionJbh as optionJbh, and pushStreamStatus as isTuiliu. beforeTime is
        // still the display label here and is only turned into a number for share users.
        serverMeetingEditExclu(meetingNumber, startTime, duration, confName, getOptionVideoHost(),
                optionVideoParticipants, getOptionJbh(), password, getPushStreamStatus(),
                beforeTime, numPartis, watermark + "", diyTuiliu, streamUrl, streamKey, livingUrl, interpretation, waitingRoom, view.getMeetingAuthenticationStatus());
    }


    /**
     * 获取会议结束剩余方数
     */
    public void getReMainNumPartis(Context context, String startTime, String duration, String positionEarlyTime, String confNumber) {
        Logutil.logi("IMMessage", "编辑会议：并发剩余方数请求条件 " + "startTime=" + startTime + " duration=" + duration + " positionEarlyTime=" + positionEarlyTime);
        String timeStamp = DateUtil.getTimeStamp();
        // The same timeStamp value is used to build the token and is sent beside it.
        Map<String, String> param = getRequestBasicInfo();
        param.put("loginName", UserCache.getInstance().getLoginName());
        param.put("token", getToken(timeStamp));
        param.put("timeStamp", timeStamp);
        param.put("startTime", startTime);
        param.put("duration", duration);
        // positionEarlyTime is a display label, compared with the resource strings in the current
        // locale. A label equal to advance_60 sends "60", while an empty, "no advance" or unknown
        // label sends "0".
        String noAdvanceTime = context.getResources().getString(R.string.advance_no);
        String advanceTime30 = context.getResources().getString(R.string.advance_30);
        String advanceTime60 = context.getResources().getString(R.string.advance_60);
        String advanceTime120 = context.getResources().getString(R.string.advance_120);
        if (TextUtils.isEmpty(positionEarlyTime) || positionEarlyTime.equals(noAdvanceTime)) {
            param.put("beforeTime", 0 + "");
        } else if (!TextUtils.isEmpty(positionEarlyTime) && positionEarlyTime.equals(advanceTime30)) {
            param.put("beforeTime", 30 + "");
        } else if (!TextUtils.isEmpty(positionEarlyTime) && positionEarlyTime.equals(advanceTime60)) {
            param.put("beforeTime", 60 + "");
        } else if (!TextUtils.isEmpty(positionEarlyTime) && positionEarlyTime.equals(advanceTime120)) {
            param.put("beforeTime", 120 + "");
        } else {
            param.put("beforeTime", 0 + "");
        }
        param.put("confNumber", confNumber);
        // Code 44 has no loading dialog in onBefore, so this query runs without a spinner.
        HttpConnectUtil.request(MeetingEditPresenter.class.getName(), param, 44, new HttpCallback());
    }

    private void serverGetMeetingMsg(String meetingNumber) {
        Map<String, String> param = getRequestBasicInfo();
        // Only the base request info and the meeting number are sent; the reply is handled under
        // code 2.
        param.put("meetingNumber", meetingNumber);
        HttpConnectUtil.request(MeetingEditPresenter.class.getName(), param, 2, new HttpCallback());
    }

    /**
     * Builds the edit request. The share-user branch adds a numeric beforeTime and numPartis and
     * uses code 21, while the other branch sends neither and uses code 12.
     */
    private void serverMeetingEditExclu(String meetingNumber, String startTime, String durations, String confName, String muteWhenJoining, String optionVideoParticipants, String muteWhenEnter, String password, String isTuiliu, String beforeTime,
                                        String numPartis, String watermark, String diyTuiliu, String streamUrl, String streamKey, String livingUrl, String interpretation, String waitingRoom, int meetingAuthentication) {
        Logutil.logi("IMMessage", "编辑会议: " + "meetingNumber=" + meetingNumber + " startTime=" + startTime + " durations=" + durations + " confName=" + confName + " beforeTime=" + beforeTime + " numPartis=" + numPartis);
        Map<String, String> param = getRequestBasicInfo();
        param.put("meetingNumber", meetingNumber);
        param.put("confName", confName);
        param.put("muteWhenJoining", muteWhenJoining + ""); //主持人入会静音
        param.put("optionVideoParticipants", optionVideoParticipants + "");  //参会人默认视频
        param.put("optionJbh", muteWhenEnter + "");
        param.put("password", password);
        param.put("startTime", startTime);
        param.put("duration", durations);
        param.put("isTuiliu", isTuiliu + "");
        param.put("streamUrl", streamUrl);
        param.put("streamKey", streamKey);
        param.put("liveUrl", livingUrl);
        param.put("watermark", watermark + "");
        param.put("meetingAuthentication", meetingAuthentication + "");
        param.put("diyTuiliu", diyTuiliu);
        param.put("interpretation", interpretation);
        param.put("waitingRoom", waitingRoom);
        if (UserCache.getInstance().isShareUser()) {
            // Labels are read from the application context, because no Context is passed in; the
            // mapping is the same as in getReMainNumPartis.
            String noAdvanceTime = PririDexApplication.mAppContext.getResources().getString(R.string.advance_no);
            String advanceTime30 = PririDexApplication.mAppContext.getResources().getString(R.string.advance_30);
            String advanceTime60 = PririDexApplication.mAppContext.getResources().getString(R.string.advance_60);
            String advanceTime120 = PririDexApplication.mAppContext.getResources().getString(R.string.advance_120);
            if (TextUtils.isEmpty(beforeTime) || beforeTime.equals(noAdvanceTime)) {
                param.put("beforeTime", 0 + "");
            } else if (!TextUtils.isEmpty(beforeTime) && beforeTime.equals(advanceTime30)) {
                param.put("beforeTime", 30 + "");
            } else if (!TextUtils.isEmpty(beforeTime) && beforeTime.equals(advanceTime60)) {
                param.put("beforeTime", 60 + "");
            } else if (!TextUtils.isEmpty(beforeTime) && beforeTime.equals(advanceTime120)) {
                param.put("beforeTime", 120 + "");
            } else {
                param.put("beforeTime", 0 + "");
            }
            param.put("numPartis", numPartis);
            HttpConnectUtil.request(MeetingEditPresenter.class.getName(), param, 21, new HttpCallback());
        } else {
            HttpConnectUtil.request(MeetingEditPresenter.class.getName(), param, 12, new HttpCallback());
        }
    }


    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getOptionVideoHost() {
        return optionVideoHost;
    }

    public void setOptionVideoHost(String optionVideoHost) {
        this.optionVideoHost = optionVideoHost;
    }

    public String getOptionVideoParticipants() {
        return optionVideoParticipants;
    }

    public void setOptionVideoParticipants(String optionVideoParticipants) {
        this.optionVideoParticipants = optionVideoParticipants;
    }

    public String getOptionJbh() {
        return optionJbh;
    }

    public void setOptionJbh(String optionJbh) {
        this.optionJbh = optionJbh;
    }

    public int getDurations() {
        return durations;
    }

    public void setDurations(int durations) {
        this.durations = durations;
    }


    public String getIsCycle() {
        return isCycle;
    }

    public void setIsCycle(String isCycle) {
        this.isCycle = isCycle;
    }

    public String getConfNumParties() {
        return confNumParties;
    }

    public void setConfNumParties(String confNumParties) {
        this.confNumParties = confNumParties;
    }


    /**
     * Handles all four request codes. onBefore and onAfter show and hide the loading dialog only
     * for 2, 12 and 21.
     */
    public class HttpCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int requestCode) {
            switch (requestCode) {
                case 21:
                    view.showLoadingDialog();
                    break;
                case 12:
                    view.showLoadingDialog();
                    break;
                case 2:
                    view.showLoadingDialog();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onAfter(int requestCode) {
            switch (requestCode) {
                case 21:
                    view.dismissLoadingDialog();
                    break;
                case 12:
                    view.dismissLoadingDialog();
                    break;
                case 2:
                    view.dismissLoadingDialog();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(Call call, Exception e, int requestCode) {
            // Dismisses the dialog for any code, including 44, where none was shown, then reports
            // code 401 with the exception.
            view.dismissLoadingDialog();
            view.showError(401, null, e);
        }

        @Override
        public void onResponse(String response, int requestCode) {
            // A body that is not valid JSON is reported as 403 before any parsing.
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403, null, null);
                return;
            }
            // Shared by the two edit codes, which both parse the reply as a User response.
            CommonResponse<User> priridexResponse;
            switch (requestCode) {
                case 2:
                    CommonResponse<Meeting> commonResponse = new GsonResponseParser<Meeting>() {
                    }.parse(response);
                    if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())) {
                        Log.e("God", "获取信息成功" + response);
                        // On success, the fields are cached and resetTimePicker runs before
                        // ordinaryPush receives the same Meeting.
                        getMeetingMsg(commonResponse.getData());
                        view.ordinaryPush(commonResponse.getData());
                    } else if (isPasswordChanged(commonResponse.getStatus())) {
                        view.loginOut();
                        return;
                    } else {
                        view.showError(402, view.getRequest_modify_meeting_error(), null);
                    }
                    break;
                case 12:
                    priridexResponse = new GsonResponseParser<User>() {
                    }.parse(response);
                    if (isResponseSuccess(priridexResponse.getStatus(), priridexResponse.getMessage())) {
                        Log.e("God", "修改成功返回" + response);
                        view.showMeetingEditSuccess();
                    } else if (isPasswordChanged(priridexResponse.getStatus())) {
                        view.loginOut();
                        return;
                    } else if (TextUtils.isEmpty(priridexResponse.getMessageCH()) || TextUtils.isEmpty(priridexResponse.getMessageEN())) {
                        view.showInfo(407, priridexResponse.getMessage());
                    } else if (view.getContext() != null && SystemUtil.isZh(view.getContext())) {
                        view.showInfo(400, priridexResponse.getMessageCH());
                    } else {
                        view.showInfo(400, priridexResponse.getMessageEN());
                    }
                    break;
                case 21:
                    priridexResponse = new GsonResponseParser<User>() {
                    }.parse(response);
                    if (isResponseSuccess(priridexResponse.getStatus(), priridexResponse.getMessage())) {

                        view.showMeetingEditSuccess();
                    } else if (priridexResponse.getStatus() == 101) {
                        ToastUtil.show(view.getCurContext().getResources().getString(R.string.concurrency_curernttime_maxparties_try_again));
                    } else if (isPasswordChanged(priridexResponse.getStatus())) {
                        view.loginOut();
                        return;
                    } else {

                        Log.e("God", "修改失败返回" + response);
                        view.showInfo(407, priridexResponse.getMessage());
                    }
                    break;
                case 44:
                    CommonResponse<String> stringCommonResponse = new GsonResponseParser<String>() {
                    }.parse(response);
                    if (isResponseSuccess(stringCommonResponse.getStatus(), stringCommonResponse.getMessage())) {
                        // Hands the server's remaining party count to the view. Any other failure
                        // apart from a changed password shows nothing.
                        view.updateConCurrenceMaxParties(stringCommonResponse.getRemainNumPartis());
                    } else if (isPasswordChanged(stringCommonResponse.getStatus())) {
                        view.loginOut();
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public boolean isChangeTime() {
        return isChangeTime;
    }

    public void setChangeTime(boolean changeTime) {
        isChangeTime = changeTime;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public int getConfType() {
        return confType;
    }

    public void setConfType(int confType) {
        this.confType = confType;
    }
}
