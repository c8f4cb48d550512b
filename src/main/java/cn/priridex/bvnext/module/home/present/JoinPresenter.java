/*
 * Drives the join-meeting screen: each entry method saves the meeting number, builds a parameter
 * map with a timestamp and an MD5 token, and sends it through HttpConnectUtil with a numeric id.
 * The inner HttpCallback branches on that same id to update JoinView. The usual chain is
 * checkMeetingNuber (id 25), whose successful reply goes through getMeetingInfoSuccess either to a
 * not-open notice or to requestServiceGetMeetingTerminalTime (id 27), whose reply reports success
 * to the view. The meetingNumber field is shared state read by the id 27 request, so an entry
 * method must run before it.
 */
package cn.priridex.bvnext.module.home.present;

import android.text.TextUtils;
import android.util.Log;

import cn.priridex.bvnext.application.MemoryVariables;
import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.entity.CheckJoinMeeting;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnextsdk.bean.ConfRemainedTimeEntity;
import cn.priridex.bvnextsdk.listener.Constants;
import cn.priridex.bvnext.module.base.BasePresenter;

import com.google.gson.Gson;
import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class JoinPresenter extends BasePresenter {
    private JoinView view;
    private boolean chinese;
    /**
     * Set by every entry method and read later by requestServiceGetMeetingTerminalTime; a new
     * entry call before an earlier chain finishes overwrites it.
     */
    private String meetingNumber;

    public boolean isZh() {
        return chinese;
    }

    public void setZh(boolean chinese) {
        this.chinese = chinese;
    }

    public JoinPresenter(JoinView view) {
        this.view = view;
    }

    /**
     * 校验会议号
     *
     * @param meetingNumber
     */
    public void checkMeetingNuber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
        Map<String, String> pamrms = new HashMap<>();
        // One timestamp string is both sent as timeStamp and hashed into the token, so the two
        // always match; for meeting number 123 the hashed text is 123|CHECK_MEETING_AUTH_KEY|
        // followed by that timestamp.
        String time = DateUtil.getTimeStamp();
        pamrms.put("meetingNumber", meetingNumber);
        pamrms.put("timeStamp", time);
        pamrms.put("token", MD5Tool.getMD5(meetingNumber + "|CHECK_MEETING_AUTH_KEY|" + time));
        Log.e("God", "pamrms值" + pamrms.toString());
        // HttpCallback matches id 25, shows the loading dialog, and on a successful reply moves on
        // to the start-time check.
        HttpConnectUtil.request(JoinPresenter.class.getName(), pamrms, 25, new HttpCallback());
    }

    /**
     * 通过会议号获取会议信息
     *
     * @param meetingNumber
     * @param hostId
     */
    public void getConfInfoBymeetingNumber(String meetingNumber, String hostId) {
        this.meetingNumber = meetingNumber;
        Map<String, String> pamrms = new HashMap<>();
        String time = DateUtil.getTimeStamp();
        pamrms.put("meetingNumber", meetingNumber);
        pamrms.put("hostId", hostId);
        // Here the hashed text also carries the host id between the meeting number and the key
        // text, so a different hostId gives a different token.
        pamrms.put("token", MD5Tool.getMD5(meetingNumber + "|" + hostId + "|CONF_INFO_AUTH_KEY|" + time));
        pamrms.put("timeStamp", time);
        Log.e("God", "pamrms值" + pamrms.toString());
        // HttpCallback passes an id 61 reply to confInfoBymeetingNumber on success or to showInfo
        // on failure.
        HttpConnectUtil.request(JoinPresenter.class.getName(), pamrms, 61, new HttpCallback());
    }

    public void checkIsTimeOn(String meetingNumber) {
        this.meetingNumber = meetingNumber;
        Map<String, String> pamrms = new HashMap<>();
        String time = DateUtil.getTimeStamp();
        pamrms.put("meetingNumber", meetingNumber);
        pamrms.put("timeStamp", time);
        // Uses the same token scheme as the checks above, with VIRTUAL_USER_AUTH_KEY as the key
        // text; the id 38 reply decides whether the view may join.
        pamrms.put("token", MD5Tool.getMD5(meetingNumber + "|VIRTUAL_USER_AUTH_KEY|" + time));
        Log.e("God", "pamrms值" + pamrms.toString());
        HttpConnectUtil.request(JoinPresenter.class.getName(), pamrms, 38, new HttpCallback());
    }

    /**
     * Called only from the id 25 success branch; a missing start time skips the not-started check
     * and goes straight to the remaining-time request.
     */
    private void getMeetingInfoSuccess(MeetingInfo data) {
        // 如果会议时间为空则不判断是否未开始
        if (!StringUtil.isEmpty(data.getStartTime())) {
            // The start time is converted to local time and reparsed at minute precision, so
            // seconds are dropped: a start of 10:05 checked at 10:05:30 counts as begun and the
            // flow continues, while one checked at 10:04:59 is reported as not open.
            Date date = DateUtil.str2Date(DateUtil.convert2LocalTime(data.getStartTime(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
            Date now = new Date();
            if (date.getTime() > now.getTime()) {
                view.checkMeetingInfoNotOpen(DateUtil.date2Str(date, "yyyy-MM-dd HH:mm"));
                return;
            }
        }
        requestServiceGetMeetingTerminalTime(data);
    }

    /**
     * 请求会议剩余时间
     *
     * @param data
     */
    public void requestServiceGetMeetingTerminalTime(MeetingInfo data) {
        // Sends the meetingNumber field saved by the entry method, with isStart as the text false
        // and no token or timestamp.
        Map<String, String> pamrms = new HashMap<>();
        pamrms.put("isStart", "false");
        pamrms.put("meetingNumber",meetingNumber);
        Log.e("God", "pamrms值" + pamrms.toString());
        // onBefore shows no loading dialog for id 27, and an error on this request still reports
        // checkMeetingNumberSuccess(true) to the view.
        HttpConnectUtil.request(JoinPresenter.class.getName(), pamrms, 27, new HttpCallback());
    }

    /**
     * 自定义回调
     */
    public class HttpCallback extends StringCallback {
        @Override
        public void onBefore(Request request, int id) {
            // Ids 25, 61 and 38 show the loading dialog before sending; any other id, such as 27,
            // shows nothing, and onAfter dismisses for the same three ids.
            switch (id) {
                case 25://校验会议号是否存在
                    view.showLoadingDialog();
                    break;
                case 61://通过会议号获取会议信息
                    view.showLoadingDialog();
                    break;
                case 38://  检查是否可以加入会议
                    view.showLoadingDialog();
                    break;
            }
        }

        @Override
        public void onAfter(int id) {
            switch (id) {
                case 25://校验会议号是否存在
                    view.dismissLoadingDialog();
                    break;
                case 61://通过会议号获取会议信息
                    view.dismissLoadingDialog();
                    break;
                case 38://  检查是否可以加入会议
                    view.dismissLoadingDialog();
                    break;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // On failure, ids 61 and 38 dismiss the dialog, while id 27 treats a failed
            // remaining-time lookup as success so joining goes ahead.
            switch (id) {
                case 25://校验会议号是否存在

                    break;
                case 61://通过会议号获取会议信息
                    view.dismissLoadingDialog();
                    break;
                case 38://  检查是否可以加入会议
                    view.dismissLoadingDialog();
                    break;
                case 27://获取会议剩余时间
                    view.dismissLoadingDialog();
                    view.checkMeetingNumberSuccess(true);
                    break;

            }
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e(TAG, response);
            // A body that is not JSON returns here without any view call, so no branch below sees
            // it.
            if (GsonUtil.isInvalidJson(response)) return;//网络请求成功，返回内容非JSON返回
            switch (id) {
                case 25://校验会议号是否存在
                    // An empty data payload is reported to the view as false before any parsing.
                    if (GsonUtil.isEmptyData(response)){ //返回空
                        view.checkMeetingNumberSuccess(false);
                        return;
                    }
                    CommonResponse<MeetingInfo> data = new GsonResponseParser<MeetingInfo>() {}.parse(response);
                    if (isResponseSuccess(data.getStatus(), data.getMessage())){//校验会议号成功
                        Log.e("God", "成功返回" + response);
                        getMeetingInfoSuccess(data.getData());
                    }else {
                        view.checkMeetingNumberSuccess(false);
                        Log.e("God", "失败返回" + response);
                    }
                    break;
                case 61://通过会议号获取会议信息
                    // The body is parsed twice: responseData supplies the failure messages, while
                    // the MeetingInfo read of the same body supplies the status and conference
                    // name.
                    CommonResponse<MeetingInfo> responseData = new GsonResponseParser<MeetingInfo>() {
                    }.parse(response);
                    Gson gson = new Gson();
                    MeetingInfo confInfoEntity = gson.fromJson(response, MeetingInfo.class);
                    if (confInfoEntity.getStatus() == Constants.JSON_RESULT_SUCCESS) {
                        // On success the conference name is stored through setHistoryUserName
                        // before the view is told.
                        MemoryVariables.getInstance().setHistoryUserName(confInfoEntity.getConfName());
                        view.confInfoBymeetingNumber(confInfoEntity);
                    } else {
                        // The message follows the device locale: when both CH and EN texts exist,
                        // language zh picks CH and any other picks EN, sent with code 400; if
                        // either is empty, the generic message goes out with code 407.
                        if (!TextUtils.isEmpty(responseData.getMessageCH()) && !TextUtils.isEmpty(responseData.getMessageEN())){
                            if (Locale.getDefault().getLanguage().equals("zh")){
                                view.showInfo(400,responseData.getMessageCH());
                            }else {
                                view.showInfo(400,responseData.getMessageEN());
                            }
                        }else {
                            view.showInfo(407,responseData.getMessage());
                        }
                    }
                    break;
                case 38:///是否可以加入会议------------------
                    CheckJoinMeeting joinMeeting = new Gson().fromJson(response, CheckJoinMeeting.class);
                    // A non-success status shows a toast whose text follows the device language,
                    // Chinese for zh and English otherwise.
                    if (joinMeeting != null && joinMeeting.getStatus() == Constants.JSON_RESULT_SUCCESS) {
                        Log.e("God", "成功返回" + response);
                        view.checkMeetingNumberSuccess(true);
                    } else {
                        Log.e("God", "失败返回" + response);
                        if (Locale.getDefault().getLanguage().equals("zh")) {
                            ToastUtil.show(joinMeeting.getMessage_cn());
                        }else {
                            ToastUtil.show(joinMeeting.getMessage_en());
                        }
                    }
                    break;
                case 27:
                    ConfRemainedTimeEntity remainedTimeEntity = new Gson().fromJson(response, ConfRemainedTimeEntity.class);
                    if (1 == remainedTimeEntity.getStatus()) {
                        view.checkMeetingNumberSuccess(true);
                    } else {
                        view.checkMeetingNumberSuccess(true);
                    }
                    break;
            }
        }
    }

}
