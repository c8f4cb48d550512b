/*
 * Builds the server requests behind a meeting-detail screen and routes every reply back to a
 * DetailMeetingView. Each public request method fills a parameter map and sends it through
 * HttpConnectUtil with an integer id. A single inner callback class switches on that id to show or
 * hide loading, parse the reply and call the matching view method. The fields meetingNumber and
 * shareType are shared state: getMessageMode and getEmailMode read meetingNumber and store
 * shareType, and the later template reply uses the stored shareType to pick a share target. So
 * meetingNumber must be set before either template request is made.
 */
package cn.priridex.bvnext.module.home.present;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.SystemUtil;
import cn.priridex.bvnext.common.util.TempUtil;
import cn.priridex.bvnext.common.util.TimeZoneUtil;
import cn.priridex.bvnext.common.util.WechatUtil;
import cn.priridex.bvnext.entity.BvRoomsByConfNo;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.HasRoomsBean;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.module.appointment.presenter.AppointmentSuccessPresenter;
import cn.priridex.bvnext.module.appointment.presenter.CompileBvRoomsPresenter;
import cn.priridex.bvnext.module.base.BasePresenter;
import cn.priridex.bvnext.module.home.activity.DetailMeetingActivity;
import cn.priridex.bvnext.module.home.fragment.FragmentContacts;
import cn.priridex.bvnext.module.personal.presenter.MeetingEditPresenter;
import cn.priridex.bvnext.module.personal.presenter.PersonaPresenter;
import cn.priridex.bvnextsdk.BizVideoService;
import cn.priridex.bvnextsdk.listener.Constants;

import com.google.gson.Gson;
import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.DateUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 *@Description 会议详情的Presenter
 */

public class DetailMeetingPresenter extends BasePresenter {
    /**
     * Receives every result and loading call; only the two-argument constructor assigns it.
     */
    private DetailMeetingView view;
    //得到会议的joinUrl
    private String joinUrl;
    //上下文参数
    private Context context;
    //分享类型
    private DetailMeetingActivity.ShareType shareType;
    //分享内容
    private String invitionText;
    /**
     * Email or copy text with the start time filled in; set by gerStartTime2 when the email
     * template (id 18) arrives.
     */
    private String invitionEmialText;

    private int mRequestType = 0;
    //会议号
    private String meetingNumber;
    private String timeStampStr;
    private String meetingNum;
    private List<BvRoomsByConfNo> bvRoomsByConfNoList = new ArrayList<>();

    public DetailMeetingPresenter(FragmentContacts fragmentContacts, FragmentContacts fragmentContacts1) {
    }

    /**
     * The context is kept for getMToken, which looks up the meeting number through
     * BizVideoService.
     */
    public DetailMeetingPresenter(Context conext, DetailMeetingView view) {
        this.view = view;
        this.context = conext;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    /**
     * Needs to be called before getMessageMode or getEmailMode, since both send this field rather
     * than taking a meeting number argument.
     */
    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }
    //根据会议号获取会议信息
    public void getConfInfoBymeetingNumber(String meetingNumber,String hostId){
        // Stores the number so that later template requests refer to the same meeting.
        this.meetingNumber = meetingNumber;
        String serviceId = "YOUR_SERVICE_KEY";
        Map map = new HashMap();
        // The same timestamp goes into the hashed token and is also sent as a plain parameter, so
        // both must come from this one value.
        String timeStamp = DateUtil.getTimeStamp();
        map.put("hostId",hostId);
        map.put("meetingNumber", meetingNumber);
        // Token is the MD5 of the four values joined with "|", e.g. meetingNumber "123" and hostId
        // "h" hash "123|h|" + serviceId + "|" + timeStamp.
        map.put("token", MD5Tool.getMD5(meetingNumber + "|" + hostId + "|" + serviceId + "|" + timeStamp));
        map.put("timeStamp", timeStamp);
        Log.e("God","pamrms值"+map.toString());
        // Id 61 shows the loading dialog and sends the reply to the MeetingInfo branch, which
        // calls showMeetingInfo.
        HttpConnectUtil.request(MeetingEditPresenter.class.getName(), map, 61, new HttpCallback());
    }
    /*
   * 根据会议号判断是否存在可用的bvimrooms
   * */
    public void getBVRoomsByConNo(String comNum, String timeStamp) {
        // Base parameters from BasePresenter, extended with the login name and a token; the
        // caller's timeStamp is used both for getToken and as the sent value.
        Map<String, String> map = getRequestBasicInfo();
        map.put("loginName", UserCache.getInstance().getLoginName());
        map.put("token", getToken(timeStamp));
        map.put("timeStamp", timeStamp);
        map.put("confNo", comNum);
        // Id 33 replies are cleaned, parsed as a room list and passed to byRoomsByConfNum.
        HttpConnectUtil.request(AppointmentSuccessPresenter.class.getName(), map, 33, new HttpCallback());
    }

    /*
    * 根据会议号获取会议的详情
    * */

    public void getConfBymeetingNumber(String meetingNumber) {
        // Id 2 shows loading and, on success, passes the parsed Meeting to showDetailMeeting.
        Map<String, String> map = getRequestBasicInfo();
        map.put("meetingNumber", meetingNumber);
        HttpConnectUtil.request(PersonaPresenter.class.getName(), map, 2, new HttpCallback());
    }

    /*
    * 删除会议
    * */

    public void opMeetingById(String meetingID, int operateType) {
        // Only the meeting number is added; the id 13 reply either reports success or produces a
        // localized failure message.
        Map<String, String> map = getRequestBasicInfo();
        map.put("meetingNumber", meetingID);
        HttpConnectUtil.request(PersonaPresenter.class.getName(), map, 13, new HttpCallback());
    }

    /*
       * 根据会议号获取可预约的bvimrooms
       * */
    public void getInvitedBvRooms(String comNum, String timeStamp) {
        // Id 34 has no loading dialog; its room list goes to whetherShowBVroomsDialog.
        Map<String, String> map = getRequestBasicInfo();
        map.put("loginName", UserCache.getInstance().getLoginName());
        map.put("token", getToken(timeStamp));
        map.put("timeStamp", timeStamp);
        map.put("confNo", comNum);
        HttpConnectUtil.request(CompileBvRoomsPresenter.class.getName(), map, 34, new HttpCallback());
    }

    /**
     * Stores the share target first, because the id 17 reply reads it in getShareInfo to decide
     * whether to share to WeChat, SMS or calendar.
     */
    public void getMessageMode(String language, DetailMeetingActivity.ShareType shareType) {
        this.shareType = shareType;
        Map<String, String> map = getRequestBasicInfo();
        map.put("meetingNumber", meetingNumber);
        map.put("messagesType", "0");
        map.put("language", language);
        HttpConnectUtil.request(PersonaPresenter.class.getName(), map, 17, new HttpCallback());
    }

    /**
     * Same parameters as getMessageMode, but id 18 routes the reply to gerStartTime2, which
     * handles the email and copy targets.
     */
    public void getEmailMode(String language, DetailMeetingActivity.ShareType shareType) {
        this.shareType = shareType;
        Map<String, String> map = getRequestBasicInfo();
        map.put("meetingNumber", meetingNumber);
        map.put("messagesType", "0");
        map.put("language", language);
        HttpConnectUtil.request(AppointmentSuccessPresenter.class.getName(), map, 18, new HttpCallback());
    }

    /**
     * Hashes the SDK's current meeting number, the fixed "|priridex|" text and the timestamp; it
     * needs a non-null context.
     */
    public String getMToken(String timeStamp){
        return MD5Tool.getMD5(BizVideoService.getInstance(context).getMeetingNumber() + "|priridex|" + timeStamp);
    }

    /**
     * A new instance is passed with every request, and the request id passed to each callback
     * method selects the branch, so one class serves every request type.
     */
    public class HttpCallback extends StringCallback {
        @Override
        public void onBefore(Request request, int id) {
            // Only ids 2, 13, 27, 61 and 76 show the loading dialog; the other requests run
            // without it.
            switch (id) {
                case 2:
                    //显示loading
                    view.showLoadingDialog();
                    break;
                case 13:
                    //显示loading
                    view.showLoadingDialog();
                    break;
                case 27:
                    view.showLoadingDialog();
                    break;
                case 61:
                    view.showLoadingDialog();
                    break;
                //获取所有bvrooms的网络请求loading
                case 76:
                    view.showLoadingDialog();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onAfter(int id) {
            // Mirrors onBefore id for id, so every dialog shown there is dismissed here.
            switch (id) {
                case 2:
                    //dismiss
                    view.dismissLoadingDialog();
                    break;
                case 13:
                    //dismiss
                    view.dismissLoadingDialog();
                    break;
                case 27:
                    view.dismissLoadingDialog();
                    break;
                case 61:
                    view.dismissLoadingDialog();
                    break;
                case 76:
                    //dismiss
                    view.dismissLoadingDialog();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Dismisses the dialog whatever the id, and gives no error text to the view.
            Log.e("God", "失败");
            view.dismissLoadingDialog();
        }


        @Override
        public void onResponse(String response, int id) {
            // Invalid JSON returns before any branch, so the view gets no result or error for that
            // reply.
            if (GsonUtil.isInvalidJson(response)) {
                return;
            }
            switch (id) {
                case 2: //根据会议号获取会议详情
                    CommonResponse<Meeting> mCommonResponseDetail = new GsonResponseParser<Meeting>() {
                    }.parse(response);
                    if (isResponseSuccess(mCommonResponseDetail.getStatus(), mCommonResponseDetail.getMessage())) {
                        Log.e("God", "获取信息成功" + response);
                        view.showDetailMeeting(mCommonResponseDetail.getData());
                    }

                    break;
                case 13:  //删除会议
                    Log.e("IMMessage", "删除会议 onResponse：complete=" + response);
                    CommonResponse<String> mCommonResponseDelete = new GsonResponseParser<String>() {
                    }.parse(response);
                    // On failure a password-changed status logs the user out before any message is
                    // shown.
                    if (isResponseSuccessRemove(mCommonResponseDelete.getStatus(), mCommonResponseDelete.getMessage())) {
                        view.deleteMeetingSuccess();
                    } else {
                        if (isPasswordChanged(mCommonResponseDelete.getStatus())) {
                            //在设置页修改密码，被踢
                            view.loginOut();
                            return;
                        }
                        // Falls back to the generic message with code 407 when either localized
                        // text is empty, e.g. messageCH set but messageEN empty still gives 407.
                        if (TextUtils.isEmpty(mCommonResponseDelete.getMessageCH()) || TextUtils.isEmpty(mCommonResponseDelete.getMessageEN())) {
                            //显示失败原因
                            view.showInfo(407, mCommonResponseDelete.getMessage());
                        } else {
                            // Chinese text is chosen only when the view has a context and the
                            // system language is Chinese; a null context gives the English text.
                            if (null != view.getContext() && SystemUtil.isZh(view.getContext())) {
                                view.showInfo(400, mCommonResponseDelete.getMessageCH());
                            } else {
                                view.showInfo(400, mCommonResponseDelete.getMessageEN());
                            }
                        }
                    }
                    break;
                case 61://根据会议号获取会议信息
                    // Parsed straight into MeetingInfo with Gson; the log line runs only on the
                    // exact success constant, while display depends on isResponseSuccess.
                    MeetingInfo meetingInfo = new Gson().fromJson(response, MeetingInfo.class);
                    if (meetingInfo.getStatus() == Constants.JSON_RESULT_SUCCESS){
                        Logutil.logi("watermark","interface:MeetingInfo"+response.toString());
                    }
                    if (isResponseSuccess(meetingInfo.getStatus(), meetingInfo.getMessage())) {
                        view.showMeetingInfo(meetingInfo);
                    }
                    break;
                //可预约的BvRooms会议室
                case 34:
                    // The raw text passes through TempUtil.replaceStrangeStrings before parsing,
                    // as it does for ids 33 and 76.
                    String mGetRoomID = TempUtil.replaceStrangeStrings(response);
                    CommonResponse<List<BvRoomsByConfNo>> mCommonResponseBookableRooms = new GsonResponseParser<List<BvRoomsByConfNo>>() {
                    }.parse(mGetRoomID);
                    // Only the status code is checked; a success with null data calls no view
                    // method.
                    if (isResponseCodeSuccess(mCommonResponseBookableRooms.getStatus())) {
                        Log.e("God", "根据会议号获取可预约的BvRooms会议室资源" + mGetRoomID);
                        if (mCommonResponseBookableRooms.getData() != null) {
                            // This local list hides the field with the same name, so the field is
                            // not changed here.
                            List<BvRoomsByConfNo> bvRoomsByConfNoList = mCommonResponseBookableRooms.getData();
                            view.whetherShowBVroomsDialog(bvRoomsByConfNoList);
                        }
                    } else {
                        //无网络 或有错误
                        if (isPasswordChanged(mCommonResponseBookableRooms.getStatus())) {
                            //在设置页修改密码，被踢
                            view.loginOut();
                            return;
                        }
                        // Non-password errors show the server message with code 403.
                        view.showError(403, mCommonResponseBookableRooms.getMessage(), null);
                    }
                    break;
                //getroomids方法
                case 33:
                    String mGetRoomIDs = TempUtil.replaceStrangeStrings(response);
                    CommonResponse<List<BvRoomsByConfNo>> mCommonResponseRoomIds = new GsonResponseParser<List<BvRoomsByConfNo>>() {
                    }.parse(mGetRoomIDs);
                    if (isResponseCodeSuccess(mCommonResponseRoomIds.getStatus())) {
                        Log.e("God", " AAA " + mGetRoomIDs);
                        if (mCommonResponseRoomIds.getData() != null) {
                            List<BvRoomsByConfNo> bvRooms = mCommonResponseRoomIds.getData();
                            view.byRoomsByConfNum(bvRooms);
                        }
                    } else {
                        //无网络 或有错误
                        if (isPasswordChanged(mCommonResponseRoomIds.getStatus())) {
                            //在设置页修改密码，被踢
                            view.loginOut();
                            return;
                        }
                        view.showError(403, mCommonResponseRoomIds.getMessage(), null);
                    }
                    break;
                case 17:
                    CommonResponse<Meeting> mCommonResponseMessageTemplate = new GsonResponseParser<Meeting>() {
                    }.parse(response);
                    if (isResponseSuccess(mCommonResponseMessageTemplate.getStatus(), mCommonResponseMessageTemplate.getMessage())) {
                        // Substitutes the start time and dispatches using the shareType stored by
                        // getMessageMode.
                        getShareInfo(mCommonResponseMessageTemplate.getData());
                        Log.e("God", "信息" + response);
                    } else {
                        //无网络 或有错误
                        if (isPasswordChanged(mCommonResponseMessageTemplate.getStatus())) {
                            //在设置页修改密码，被踢
                            view.loginOut();
                            return;
                        }
                        // Shows a fixed network-failure text rather than the server message.
                        view.showError(406, "网络连接失败", null);
                    }

                    break;

                case 18:
                    CommonResponse<Meeting>  mCommonResponseEmailTemplate  = new GsonResponseParser<Meeting>() {
                    }.parse(response);
                    if (isResponseSuccess(mCommonResponseEmailTemplate.getStatus(),mCommonResponseEmailTemplate.getMessage())){
                        Log.e("God", "获取邮件模板成功：" + response);
                       // Builds the email text and dispatches it to email or copy, using the
                       // stored shareType.
                       gerStartTime2(mCommonResponseEmailTemplate.getData());
                    } else {
                        //无网络 或有错误
                        if (isPasswordChanged(mCommonResponseEmailTemplate.getStatus())) {
                            //在设置页修改密码，被踢
                            view.loginOut();
                            return;
                        }
                        view.showError(406, "网络连接失败", null);
                    }
                break;
                case 76://本企业是否有可分配资源的会议室
                    String hasRoomsJson = TempUtil.replaceStrangeStrings(response);
                    Gson gson = new Gson();
                    HasRoomsBean hasRoomsBean = gson.fromJson(hasRoomsJson, HasRoomsBean.class);
                    if (isResponseCodeSuccess(hasRoomsBean.getStatus())) {
                        Log.e("God", "获取全部BVROOMS" + hasRoomsJson);
                        // Only a value of exactly 1 shows the button; any other value hides it.
                        if (hasRoomsBean.getHasBVRooms() == 1) {
                            view.showBVroomsBtn(true);
                        } else {
                            view.showBVroomsBtn(false);
                        }
                    } else {
                        view.showError(403, hasRoomsBean.getMessage(), null);
                    }
                    break;
            }
        }

    }
    public String getJoinUrl() {
        return joinUrl;
    }

    public void setJoinUrl(String joinUrl) {
        this.joinUrl = joinUrl;
    }

    /**
     * Converts the start time to local time, cuts off the last three characters and puts the
     * result in place of ${startTime}; e.g. an 8-character result keeps its first 5. A result
     * shorter than three characters would throw.
     */
    private void getShareInfo(Meeting meeting) {
        String startTime = DateUtil.convert2LocalTime(meeting.getStartTime(), "yyyy-MM-dd HH:mm");
        setInvitionText(meeting.getContent().replace( "${startTime}", startTime.substring(0, startTime.length() - 3)));
        switch (shareType) {
            // The WeChat share also sends the meeting's join URL alongside the text.
            case ShareToWX:
                WechatUtil.getInstance().shareText(getInvitionText(),meeting.getJoinUrl());
                break;
            case ShareSMS:
                view.inviteSMS(getInvitionText());
                break;
            case ShareToCalendar:
                view.inviteaddCalendar(getInvitionText());
                break;
            // Email and copy targets are ignored here; they are handled only through the id 18
            // path.
            default:
                break;
        }
    }

    public String getInvitionText() {
        return invitionText;
    }

    public void setInvitionText(String invitionText) {
        this.invitionText = invitionText;
    }
    /**
     * Uses the cached login name and a fresh timestamp, so callers need no arguments; the id 76
     * reply toggles the rooms button.
     */
    public void getAllBVRooms(){
        getAllBVRoomsByRoomid(UserCache.getInstance().getLoginName(), DateUtil.getTimeStamp());
    }
    /*
    * 获取全部的会议室
    *
    * */
    private void getAllBVRoomsByRoomid(String loginName, String timeStamp) {
        // Sends no meeting number, only the login name, the token and the timestamp; loading is
        // shown for id 76.
        Map<String, String> map = getRequestBasicInfo();
        map.put("loginName", UserCache.getmInstance().getLoginName());
        map.put("token", getToken(timeStamp));
        map.put("timeStamp", timeStamp);
        HttpConnectUtil.request(PersonaPresenter.class.getName(), map, 76, new HttpCallback());
    }

    public String getInvitionEmialText() {
        return invitionEmialText;
    }

    public void setInvitionEmialText(String invitionEmialText) {
        this.invitionEmialText = invitionEmialText;
    }

    /**
     * Unlike getShareInfo, keeps the whole converted time and appends the UTC offset in
     * parentheses before substitution, then sends the text to email or copy; other share types do
     * nothing.
     */
    private void gerStartTime2(Meeting meeting){
        //得到的时间格式
        String startTime = DateUtil.convert2LocalTime(meeting.getStartTime(), "yyyy-MM-dd HH:mm") + " ("+ TimeZoneUtil.getUTCTimeOffsetStr() +")";
        setInvitionEmialText(meeting.getContent().replace("${startTime}", startTime.substring(0, startTime.length() )));
        switch (shareType){
            case ShareEmail:
                view.invationEmail(getInvitionEmialText());
                break;
            case ShareCopy:
                view.invationCopy(getInvitionEmialText());
                break;
            default:
                    break;
        }

    }



}
