/*
 * Backs the personal meetings screen. Each public method builds a parameter map, either from
 * getRequestBasicInfo or by hand with an MD5 token, and sends it through HttpConnectUtil with a
 * numeric request id. The inner HttpCallback switches on that same id to parse the JSON reply and
 * call back into PersonalView. The selected date and the current week's bounds decide the time
 * range of the meeting queries. The stored meetingNumber and invation_type must be set before
 * getMessageMode or getEmailMode, because their replies fill the invitation template and route the
 * text by that type.
 */
package cn.priridex.bvnext.module.personal.presenter;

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
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.common.util.WechatUtil;
import cn.priridex.bvnext.entity.AllBvRoomsBean;
import cn.priridex.bvnext.entity.BvRoomsByConfNo;
import cn.priridex.bvnext.entity.CheckJoinMeeting;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.InviteBvroomsBean;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.module.appointment.presenter.AppointmentSuccessPresenter;
import cn.priridex.bvnext.module.appointment.presenter.SelectWebinarMeetingPresenter;
import cn.priridex.bvnext.module.base.BasePresenter;
import cn.priridex.bvnext.module.home.present.FastStartMeetingPresenter;
import cn.priridex.bvnextsdk.listener.Constants;

import com.google.gson.Gson;
import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.NetworkUtil;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Holds the view, the calendar state and the invitation state. Every request made here reports
 * back through a fresh HttpCallback instance.
 */
public class PersonaPresenter extends BasePresenter {

    /**
     * Receiver of every reply. All HttpCallback branches call it without a null check, so the
     * constructor must supply it before any request is sent.
     */
    private PersonalView view;

    /**
     * Parsed with the pattern yyyy-MM-dd when compared with the week, so setters must use that
     * format. getSelectedDate fills it with today when it is empty.
     */
    private String selectedDate;
    /**
     * Week bounds, also in yyyy-MM-dd. While either bound is empty, the week comparison yields
     * EMMPTY and requestMyMeetings queries seven days on each side of the selected date.
     */
    private String curWeekStartDate;
    private String curWeekEndDate;


    //分享推送
    public final int invation_WX = 1;
    public final int invation_SMS = 2;
    public final int invation_COPY = 3;
    public final int invation_EMAIL = 4;
    public final int invation_addCalendar = 7;
    /**
     * One of the invation_ constants, set before the template request. gerStartTime handles WX,
     * SMS and addCalendar after reply 17, and gerStartTime2 handles COPY and EMAIL after reply 18.
     * Any other value fills the text but sends it nowhere.
     */
    private int invation_type;
    /**
     * Filled by gerStartTime from the template of reply 17.
     */
    private String invitionText;
    /**
     * Filled by gerStartTime2 from the template of reply 18.
     */
    private String invitionEmialText;
    /**
     * Set by getConfInfoBymeetingNumber, checkIsTimeOn or the setter. getMessageMode and
     * getEmailMode send this value, so it must be set before they are called.
     */
    private String meetingNumber;
    private String startTime;
    private String cycleMeetingEndTime;
    private String durations;
    private String cycleMeeting;
    private String theme;
    //编辑
    public static final int TYPE_EDIT = 5;
    public static final int TYPE_DELETE = 6;
    public static final int TYPE_DEFAULT = -1;
    /**
     * Starts equal to TYPE_DEFAULT.
     */
    private int callback_type = -1;

    /**
     * Return values of compareSelectedDateToSelectdWeek. requestMyMeetings switches on them to
     * choose the range of its query.
     */
    private static final int  ABOVE=1;//当前星期之后
    private static final int  BELOW=-1;//当前星期之前
    private static final int  MIDDLE=0;//当前星期
    private static final int EMMPTY=2;//其他

    private boolean zh;

    public boolean isZh() {
        return zh;
    }

    public void setZh(boolean zh) {
        this.zh = zh;
    }

    public PersonaPresenter(PersonalView view) {
        this.view = view;
    }

    /**
     * Loads the meetings of the week view, which come back as reply 3.
     */
    public void init() {
        requestMyMeetings();
    }

    /**
     * Loads the year-long list, which comes back as reply 75.
     */
    public void meetingList() {
        meetingListWithDate();
    }

    public void getConfInfoBymeetingNumber(String meetingNumber,String hostId){
        // Kept so that a later template request refers to this meeting.
        this.meetingNumber = meetingNumber;
        Map<String,String> params = new HashMap<String, String>();
        // The same timestamp goes into the token and is sent as a parameter, so the receiver can
        // rebuild the hash.
        String timeStamp = DateUtil.getTimeStamp();
        params.put("hostId",hostId);
        params.put("meetingNumber",meetingNumber);
        // The token is the MD5 of the meeting number, the host id, a fixed key and the timestamp,
        // joined by '|' in that order. Any change to the order or the separator changes the hash.
        String token = MD5Tool.getMD5(meetingNumber+"|"+hostId+"|MOBILE_AUTH_KEY_PLACEHOLDER|"+timeStamp);
        params.put("token",token);
        params.put("timeStamp",timeStamp);
        Log.e("God","pamrms值"+params.toString());
        // Reply 61 parses the body straight into MeetingInfo and passes it to the view whatever
        // its status.
        HttpConnectUtil.request(PersonaPresenter.class.getName(), params,61, new HttpCallback());
    }

    /**
     * 发起即时会议
     * @param meetingTitle//会议标题
     * @param psd//入会密码
     * @param durationTime//时长
     * @param billingModel//confNumParties 参数
     */
    public void appointShareMeeting(String meetingTitle, String psd, long durationTime, String billingModel){
        // Builds an instant meeting starting now. Reply 10 is wrapped in the loading dialog and
        // ends in view.quickMeeting on success.
        Map<String,String> params = getRequestBasicInfo();
        params.put("confName",meetingTitle);
        // An empty or null psd leaves the password field out of the request entirely.
        if(!StringUtil.isEmpty(psd)){
            params.put("password",psd);
        }
        Date startTime = DateUtil.getGmtDate(new Date());
        // This SimpleDateFormat formats in the device's default zone, so any shift to GMT has to
        // come from DateUtil.getGmtDate on the line above.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeString = format.format(startTime);
        params.put("startTime",timeString);
        // The duration is sent as the decimal text of the long, unchanged.
        params.put("duration",String.valueOf(durationTime));
        params.put("confNumParties",billingModel);
        // The user's stored meeting options are turned into strings by concatenation with "".
        params.put("optionJbh",""+ UserCache.getInstance().getOptionJbh());
        params.put("optionVideoHost","1");//视频主持人
        params.put("muteWhenJoining",""+ UserCache.getInstance().getMuteWhenJoining());//新入会静音
        params.put("optionVideoParticipants",""+ UserCache.getInstance().getOptionVideoParticipants());//视频参会者
        params.put("roomId","");
        // The waiting room flag is sent only for share users. Other users omit it.
        if(UserCache.getInstance().isShareUser()){
            params.put("waitingRoom","1");//等候室
        }
        params.put("isInstantMeeting","1");//标识即时会议
        Log.e("God", "params的值为" + params.toString());

        // Reply id 10 selects the instant-meeting branch in HttpCallback.
        HttpConnectUtil.request(FastStartMeetingPresenter.class.getName(), params, 10, new HttpCallback());
    }

    public void checkIsTimeOn(String meetingNumber){
        this.meetingNumber = meetingNumber;
        Map<String,String> params = new HashMap<String, String>();
        String timeStamp = DateUtil.getTimeStamp();
        params.put("meetingNumber",meetingNumber);
        params.put("timeStamp",timeStamp);
        // Unlike getConfInfoBymeetingNumber, this token hashes only the meeting number, a
        // different fixed key and the timestamp, with no host id.
        String token = MD5Tool.getMD5(meetingNumber+"|VIRTUALUSER_AUTH_KEY_PLACEHOLDER|"+timeStamp);
        params.put("token",token);
        Log.e("God","pamrms值"+params.toString());
        // Reply 38 calls checkMeetingNumberSuccess(true) on success or shows a localized toast on
        // failure. It then dismisses the loading dialog in both cases.
        HttpConnectUtil.request(PersonaPresenter.class.getName(), params,38, new HttpCallback());
    }

    /**
     * 根据会议号获取可预约的云会议室Bvrooms
     * @param confNo
     * @param timeStamp
     */
    public void getBVRoomsByConNo(String confNo, String timeStamp) {
        // The caller supplies timeStamp, and the same value feeds getToken and the timeStamp
        // parameter, so the two always match.
        Map<String, String> params = getRequestBasicInfo();
        params.put("loginName", UserCache.getInstance().getLoginName());
        String token = getToken(timeStamp);
        params.put("token", token);
        params.put("timeStamp", timeStamp);
        params.put("confNo",confNo);
        // Reply 33 passes the room list to showWebinarMeeting when its data is non-null.
        HttpConnectUtil.request(SelectWebinarMeetingPresenter.class.getName(), params, 33, new HttpCallback());
    }

    /**
     * 获取会议被邀请的云会议室
     * @param confNo
     * @param timeStamp
     */
    public void getInvitedBvRooms(String confNo, String timeStamp) {
        Map<String, String> params = getRequestBasicInfo();
        params.put("loginName", UserCache.getInstance().getLoginName());
        String token = getToken(timeStamp);
        params.put("token", token);
        params.put("timeStamp", timeStamp);
        params.put("confNo",confNo);
        // Reply 34 passes the invited rooms to showgetInvitedBvRooms.
        HttpConnectUtil.request(PersonaPresenter.class.getName(), params, 34, new HttpCallback());
    }

    /**
     * 获取当前用户可拿的会议室
     * @param confNo
     */
    public void getAllBVRooms(String confNo) {
       // Uses the cached login name and a fresh timestamp. Reply 36 only toggles the bvrooms
       // button, depending on whether the list is empty.
       getAllBVRoomsByRoomid(UserCache.getInstance().getLoginName(), DateUtil.getTimeStamp(),confNo);
    }

    private void getAllBVRoomsByRoomid(String loginName, String timeStamp,String confName) {
        Map<String, String> params = getRequestBasicInfo();
        params.put("loginName", loginName);
        String token = getToken(timeStamp);
        params.put("token", token);
        params.put("timeStamp", timeStamp);
        // The confName argument is sent under the key confNo.
        params.put("confNo",confName);
        HttpConnectUtil.request(PersonaPresenter.class.getName(), params, 36, new HttpCallback());
    }

    /**
     * 请求会议终端时间
     */
    public void requestServiceGetMeetingTerminalTime(String conno, String isstart) {
        // Sends no base parameters and no token. Reply 27 ignores the body, and both success and
        // network error end in checkEndTimeSuccess.
        Map<String, String> params = new HashMap<String, String>();
        params.put("isStart", isstart);
        params.put("meetingNumber", conno);
        Log.e("God", "pamrms值" + params.toString());
        HttpConnectUtil.request(PersonaPresenter.class.getName(), params, 27, new HttpCallback());
    }
    /**
     * Same request as above, but with its own callback that only logs the body. It shows no
     * loading dialog and never calls checkEndTimeSuccess.
     */
    public void requestServiceGetMeetingTerminalTime2(String conno, String isstart) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("isStart", isstart);
        params.put("meetingNumber", conno);
        Log.e("God", "pamrms值" + params.toString());
        HttpConnectUtil.request(PersonaPresenter.class.getName(), params, 27, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse：complete: " + response);
            }
        });
    }

    /**
     * Rewrites each start time in place to local time and hands the whole list, unfiltered, to
     * showDataList.
     */
    public void handleNewQueryMeetings(List<Meeting> meetings){
        for (Meeting m : meetings) {
            //convert to local time
            String result = DateUtil.convert2LocalTime(m.getStartTime(), null);
            m.setStartTime(result);
        }
        view.showDataList(meetings);
    }

    /**
     * Filters the week's meetings down to the selected day and collects every day that has a
     * meeting, for the week indicators.
     */
    public void handleQueryMeetings(List<Meeting> meetings) {
        List<Meeting> newList = new ArrayList<Meeting>();
        List<String> hasMeetingDays = new ArrayList<>();
        // Read once before the loop, so every meeting is compared with the same date.
        String selectDate = getSelectedDate();
        for (Meeting m : meetings) {
            // Stays empty when the end date cannot be computed. The meeting can then match only on
            // its start day, and the empty string is still added to hasMeetingDays.
            String  endDateStr="";
            //convert to local time
            String result = DateUtil.convert2LocalTime(m.getStartTime(), null);
            m.setStartTime(result);

            try {
                // The end is the local start time plus the meeting's duration, reduced to its day.
                // A meeting that starts late on one day and runs past midnight is therefore listed
                // when either day is selected.
                String date=DateUtil.dateSubtractandAdd(m.getStartTime(),m.getDuration());
                endDateStr=DateUtil.getFormatDate(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String day = DateUtil.getFormatDate(result);
            if (day.equals(selectDate) || endDateStr.equals(selectDate)) {
                //the meeting day equals to the selected date, add to the list
                newList.add(m);
            }
            // Start and end days are both added without de-duplication. A one-day meeting adds the
            // same day twice.
            hasMeetingDays.add(day);
            hasMeetingDays.add(endDateStr);
        }

        //update the indicator of the day which has meeting in the week
        view.updateAppointedDates(hasMeetingDays);
        view.updateSelectedDateListView(newList);
    }
    /**
     * Fills the email template of reply 18. The start time is converted to local yyyy-MM-dd HH:mm,
     * the UTC offset is added in brackets, and the result replaces ${startTime}. The text is then
     * routed by invation_type.
     */
    private  void gerStartTime2(Meeting m){
        String lastStartTime= DateUtil.convert2LocalTime(m.getStartTime(),"yyyy-MM-dd HH:mm");
       String timeZone= TimeZoneUtil.getUTCTimeOffsetStr();
         StringBuilder builder=new StringBuilder();
        builder.append(lastStartTime).append(" ("+timeZone+")");
        String time=builder.toString();
        String contentone=m.getContent();
        // Every ${startTime} occurrence in the template content is replaced.
        String content2=contentone.replace("${startTime}",time.substring(0,time.length()));
        setInvitionEmialText(content2);
        switch (invation_type) {
            //复制
            case invation_COPY:
                view.inbation_copy(getInvitionEmialText());
                break;
            //邮件
            case invation_EMAIL:
                view.invation_Email(getInvitionEmialText());
                break;
        }
    }
    /**
     * 修改会议开始时间（转换为本地时区时间）
     */
    private  void gerStartTime(Meeting m){
        // Fills the message template of reply 17 with the converted local start time cut by its
        // last three characters, then routes it by invation_type.
        String lastStartTime= DateUtil.convert2LocalTime(m.getStartTime(),"yyyy-MM-dd HH:mm");
        String time=lastStartTime.substring(0,lastStartTime.length()-3);
        String contentone=m.getContent();
        String content2=contentone.replace("${startTime}",time);
        setInvitionText(content2);
        switch (invation_type) {
            //微信
            case invation_WX:
                // WeChat sharing also receives the meeting's join URL. The SMS and calendar paths
                // get only the text.
                WechatUtil.getInstance().shareText(getInvitionText(), m.getJoinUrl());
                break;
            //短信
            case invation_SMS:
                view.invation_SMS(getInvitionText());
                break;
            case invation_addCalendar:
                view.invation_addCalendar(getInvitionText());
                break;
        }
    }

    /**
     * Places the selected date relative to the displayed week, with both bounds inclusive. If the
     * week ends on a Sunday and that Sunday is selected, the result is MIDDLE, and the following
     * Monday gives ABOVE.
     */
    private int compareSelectedDateToSelectdWeek(){
        if(StringUtil.isEmpty(getCurWeekStartDate()) ||
                StringUtil.isEmpty(getCurWeekEndDate())) return EMMPTY;
        // All three dates are parsed as yyyy-MM-dd, so the week bounds and the selected date must
        // share that format.
        Date seltec=DateUtil.str2Date(getSelectedDate(), "yyyy-MM-dd");
        Date start=DateUtil.str2Date(getCurWeekStartDate(), "yyyy-MM-dd");
        Date end=DateUtil.str2Date(getCurWeekEndDate(), "yyyy-MM-dd");
        if(seltec.getTime()>=start.getTime()&&seltec.getTime()<=end.getTime()){
            return  MIDDLE;
        }else if(seltec.getTime()<start.getTime()){//当前星期之前
            return  BELOW;
        }else if(seltec.getTime()>end.getTime()){//当前星期之后
            return  ABOVE;
        }
        return -2;
    }


/**
 * Receives replies for every request in this presenter. The id given at request time picks the
 * branch in each hook.
 */
private class HttpCallback extends StringCallback {
    @Override
    public void onBefore(Request request, int id) {
        // Only requests 2, 10, 13 and 27 show the loading dialog. onAfter dismisses it for the
        // same set, so the two lists must stay in step.
        if (id == 2 || id == 10 || id == 13||id==27) {
            view.showLoadingDialog();
        }
    }

    @Override
    public void onAfter(int id) {
        if (id == 2 || id == 10 || id == 13||id==27) {
            view.dismissLoadingDialog();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Dismisses the dialog on any error, including ids that never showed it.
        view.dismissLoadingDialog();
        // For request 27, a failed call is treated like success so that the meeting can still end.
        // Every other id reports error 401.
        if(id==27){
            view.checkEndTimeSuccess();//不关心相关信息，当接口请求失败则直接结束会议
            view.dismissLoadingDialog();
        }else {
            view.showError(401, null, e);
        }
    }

    @Override
    public void onResponse(String response, int id) {
        Log.e(TAG, "onResponse：complete: " + response);
        // Any body judged invalid is reported as 403 before the switch. Even case 27, which
        // ignores the body, needs a valid JSON reply to reach checkEndTimeSuccess.
        if (GsonUtil.isInvalidJson(response)) {
            view.showError(403, null, null);
            return;
        }

        switch (id) {
            case 3://我的会议
                response = TempUtil.replaceStrangeStrings(response);
                CommonResponse<List<Meeting>> myMeetingsRes = new GsonResponseParser<List<Meeting>>() {
                }.parse(response);
                if (isResponseSuccess(myMeetingsRes.getStatus(), myMeetingsRes.getMessage())) {
                    List<Meeting> meetings = myMeetingsRes.getData();
                    // Meetings the user was invited to are appended to the user's own meetings
                    // before the day filter, so both appear in the list.
                    List<Meeting> handsetsjoins = (List<Meeting>) myMeetingsRes.getMeetingsToJoin();
                    if(handsetsjoins!=null && handsetsjoins.size()>0){
                        meetings.addAll(handsetsjoins);
                    }
                    handleQueryMeetings(meetings);
                }
                // The password check runs after the success branch, and a logout returns before
                // the break.
                if (isPasswordChanged(myMeetingsRes.getStatus())) {
                    view.loginOut();
                    return;
                }
                break;
            // Parsed with a raw parser, so the data is cast to Meeting by hand.
            case 2:
                GsonResponseParser parser = new GsonResponseParser<Meeting>() {
                };
                CommonResponse res = parser.parse(response);
                if (isResponseSuccess(res.getStatus(), res.getMessage())) {
                    //sucessful, data will response to myMeetings page
                    Log.e("God","获取信息成功"+response);
                    view.requestLatestMeetingInfoCB(true, (Meeting) res.getData());
                } else {
                    if (isPasswordChanged(res.getStatus())) {
                        //the user reset password in somewhere, the user must login out.
                        view.loginOut();
                        return;
                    }
                    view.requestLatestMeetingInfoCB(false, null);
                    Log.e("God","获取信息失败"+response);
                }
                break;
            case 10://即时会议
                CommonResponse<Meeting> quickMeetingBody = new GsonResponseParser<Meeting>() {
                }.parse(response);
                if (isResponseSuccess(quickMeetingBody.getStatus(), quickMeetingBody.getMessage())) {
                 Log.e("God","预约成功"+response);
                 // The network state is checked only after a successful reply. If it is now
                 // unavailable, error 401 is shown instead of the new meeting.
                 if (!NetworkUtil.isNetworkAvailable()) {
                  view.showError(401, null, null);
                 return;
                 }
                 Meeting m = quickMeetingBody.getData();
                 view.quickMeeting(m);
                } else {
                 Log.e("God","预约失败"+response);
                 if(isPasswordChanged(quickMeetingBody.getStatus())){
                 view.loginOut();
                 return;
                 }
                 // If either localized message is missing, the generic message is shown with code
                 // 400 replaced by 407. Otherwise the Chinese or English text is picked, and
                 // English is also used when the view has no context.
                 if(TextUtils.isEmpty(quickMeetingBody.getMessageCH())  || TextUtils.isEmpty(quickMeetingBody.getMessageEN())) {
                 view.showInfo(407,quickMeetingBody.getMessage());
                 }else {
                 if(view.getContext()!=null && SystemUtil.isZh(view.getContext())) {
                 view.showInfo(400,quickMeetingBody.getMessageCH());
                 }else {
                 view.showInfo(400,quickMeetingBody.getMessageEN());
                 }
                 }

                 }
                 break;
            case 13://删除会议
                Log.e("IMMessage","删除会议 onResponse：complete=" + response);
                GsonResponseParser<String> deleteParser = new GsonResponseParser<String>() {
                };
                SystemUtil.isZh(view.getContext());
                CommonResponse<String> deleteRes = deleteParser.parse(response);
                // A successful delete reloads the year-long list through meetingListWithDate, not
                // the week view.
                if (isResponseSuccessRemove(deleteRes.getStatus(), deleteRes.getMessage())) {
                    meetingListWithDate();
                } else {
                    if (isPasswordChanged(deleteRes.getStatus())) {
                        view.loginOut();
                        return;
                    }
                    if (TextUtils.isEmpty(deleteRes.getMessageCH()) || TextUtils.isEmpty(deleteRes.getMessageEN())) {
                        view.showInfo(407, deleteRes.getMessage());
                    } else {
                        if (view.getContext() != null && SystemUtil.isZh(view.getContext())) {
                            view.showInfo(400, deleteRes.getMessageCH());
                        } else {
                            view.showInfo(400, deleteRes.getMessageEN());
                        }
                    }
                }
                break;
            // Parsed with plain Gson instead of GsonResponseParser. The status only decides
            // whether a log line is written.
            case 61:
                Gson gson = new Gson();
                MeetingInfo appointEntity = gson.fromJson(response, MeetingInfo.class);
                if (appointEntity.getStatus() == Constants.JSON_RESULT_SUCCESS){
                    Logutil.logi("watermark","interface:根据会议获取用户相关信息"+response.toString());
                }
                view.confInfoBymeetingNumber(appointEntity);
                break;
            case 36: {
                response = TempUtil.replaceStrangeStrings(response);
                CommonResponse<List<AllBvRoomsBean>> allBVRoomsRes = new GsonResponseParser<List<AllBvRoomsBean>>() {
                }.parse(response);
                // Only the emptiness of the list matters here. Null data leaves the button
                // unchanged.
                if (isResponseCodeSuccess(allBVRoomsRes.getStatus())) {
                    Log.e("God","获取全部BVROOMS"+response);
                    if(allBVRoomsRes.getData()!=null){
                        List<AllBvRoomsBean> list = allBVRoomsRes.getData();
                        if (list.size() > 0) {
                            view.showBvroomsBtn(true);
                        } else {
                            view.showBvroomsBtn(false);
                        }
                    }
                } else {
                    view.showError(403, allBVRoomsRes.getMessage(), null);
                }
            }
            break;
            // The language is taken from Locale.getDefault, not from the view's context as in
            // cases 10 and 13.
            case 38:
                CheckJoinMeeting checkJoinMeeting = new Gson().fromJson(response, CheckJoinMeeting.class);
                if (checkJoinMeeting != null && checkJoinMeeting.getStatus()==Constants.JSON_RESULT_SUCCESS) {
                    Log.e("God","成功返回"+response);
                    view.checkMeetingNumberSuccess(true);
                }else {
                    Log.e("God","失败返回"+response);
                    boolean zh = Locale.getDefault().getLanguage().equals("zh") ? true : false;
                    if (zh) {
                        ToastUtil.show(checkJoinMeeting.getMessage_cn());
                    } else {
                        ToastUtil.show(checkJoinMeeting.getMessage_en());
                    }
                }
                view.dismissLoadingDialog();
                break;
            // The body is not read. Any valid JSON reply counts as success.
            case 27://不解析返回内容
                Gson gson2 = new Gson();
                view.checkEndTimeSuccess();
                break;
            // Reply to requestMeetingsList. Local times are applied without filtering by day.
            case 75:
                response= TempUtil.replaceStrangeStrings(response);
                CommonResponse meetingsListRes = new GsonResponseParser<List<Meeting>>() {}.parse(response);
                if (isResponseSuccess(meetingsListRes.getStatus(), meetingsListRes.getMessage())) {
                    handleNewQueryMeetings((List<Meeting>) meetingsListRes.getData());
                }
                if (isPasswordChanged(meetingsListRes.getStatus())) {
                    view.loginOut();
                    return;
                }
                break;
            // Reply to getEmailMode. Failure shows 406 with a fixed message unless a logout
            // applies.
            case 18://获取邮件模板
                final CommonResponse<Meeting> getConfContent = new GsonResponseParser<Meeting>() {}.parse(response);
                if (isResponseSuccess(getConfContent.getStatus(), getConfContent.getMessage())) {
                    Log.e("God","获取邮件模板成功："+response);
                    gerStartTime2(getConfContent.getData());
                } else {
                    if(isPasswordChanged(getConfContent.getStatus())){
                        view.loginOut();
                        return;
                    }
                    view.showError(406,"网络连接失败",null);
                }
                break;
            // Reply to getMessageMode. Success fills and routes the text through gerStartTime.
            case 17:
                final CommonResponse<Meeting> emialContentBody = new GsonResponseParser<Meeting>(){}.parse(response);
                if (isResponseSuccess(emialContentBody.getStatus(), emialContentBody.getMessage())) {
                    gerStartTime(emialContentBody.getData());
                    Log.e("God","信息"+response);
                } else {
                    if(isPasswordChanged(emialContentBody.getStatus())){
                        view.loginOut();
                        return;
                    }
                    view.showError(406,"网络连接失败",null);
                }
                break;
            case 33: {
                response = TempUtil.replaceStrangeStrings(response);
                CommonResponse<List<BvRoomsByConfNo>> allBVRoomsRes = new GsonResponseParser<List<BvRoomsByConfNo>>() {
                }.parse(response);
                if (isResponseCodeSuccess(allBVRoomsRes.getStatus())) {
                    Log.e("God","根据会议号获取可预约的BvRooms会议室资源"+response);
                    if(allBVRoomsRes.getData()!=null){
                        List<BvRoomsByConfNo> list = allBVRoomsRes.getData();
                        view.showWebinarMeeting(list);
                    }
                } else {
                    // Unlike cases 34 and 36, this room lookup also logs the user out when
                    // isPasswordChanged accepts the status.
                    if(isPasswordChanged(allBVRoomsRes.getStatus())){
                        view.loginOut();
                        return;
                    }
                    view.showError(403, allBVRoomsRes.getMessage(), null);
                }
            }
            break;
            case 34: {//获取全部已邀请BVROOMS
                response = TempUtil.replaceStrangeStrings(response);
                CommonResponse<List<InviteBvroomsBean>> inviteBvroomsBeanCommonResponse= new GsonResponseParser<List<InviteBvroomsBean>>() {
                }.parse(response);
                if (isResponseCodeSuccess(inviteBvroomsBeanCommonResponse.getStatus())) {
                    Log.e("God","获取全部已邀请BVROOMS"+response);
                    if(inviteBvroomsBeanCommonResponse.getData()!=null){
                        List<InviteBvroomsBean> list = inviteBvroomsBeanCommonResponse.getData();
                        view.showgetInvitedBvRooms(list);
                    }
                } else {
                    view.showError(403, inviteBvroomsBeanCommonResponse.getMessage(), null);
                }
            }
            break;
        }

    }
}


    /**
     * Requests the message template for the stored meetingNumber in the given language. Reply 17
     * then calls gerStartTime, so invation_type must already hold WX, SMS or addCalendar.
     */
    public void getMessageMode(String language){
        Map<String, String> params = getRequestBasicInfo();
        params.put("meetingNumber", meetingNumber);
        params.put("messagesType","0");
        params.put("language", language);
        HttpConnectUtil.request(PersonaPresenter.class.getName(), params,17, new HttpCallback());
    }

    /**
     * Same parameters as getMessageMode, but reply 18 routes through gerStartTime2 for COPY or
     * EMAIL.
     */
    public void getEmailMode(String language){
        Map<String, String> params = getRequestBasicInfo();
        params.put("meetingNumber", meetingNumber);
        params.put("messagesType","0");
        params.put("language", language);
        HttpConnectUtil.request(AppointmentSuccessPresenter.class.getName(), params,18, new HttpCallback());

    }

    /**
     * Sends only the meeting number. The type argument is not put in the request, and reply 13
     * runs the delete branch.
     */
    public void opMeetingById(String id, int type) {
        Map<String, String> params = getRequestBasicInfo();
        params.put("meetingNumber", id);
        HttpConnectUtil.request(PersonaPresenter.class.getName(), params, 13, new HttpCallback());
    }

    /**
     * 将分钟数转换为 HH:mm 格式
     */
    public String duration2String(int duration) {
        // Splits minutes into hours and minutes, padding each part to two digits. 125 gives 02:05,
        // 600 gives 10:00, and 6000 gives 100:00 because the hours are not limited to two digits.
        int h = duration / 60;
        int m = duration % 60;
        String Str = "";
        if (h < 10) {
            Str = "0" + h;
        } else {
            Str = h + "";
        }
        if (m == 0) {
            Str += ":0" + m;
        } else if (m < 10) {
            Str += ":0" + m;
        } else {
            Str += ":" + m;
        }
        return Str;
    }

    /**
     * 根据选择或当前星期和月历，向服务器请求数据
     */
    public void requestMyMeetings() {
    // Chooses a query range that covers both the displayed week and the selected date. Start
    // bounds use offset 0 and end bounds use offset 1 from their dates.
    String startTime = "";
    String endTime = "";
    int i = compareSelectedDateToSelectdWeek();
    switch (i){
        // If the selected date lies after the week, the range runs from the week's start to the
        // day after the selected date. A selected date before the week runs from that date to the
        // day after the week ends.
        case ABOVE://当前星期之后
            endTime = DateUtil.getSpecifiedDayZeroTimeStr(getSelectedDate(), 1);
            startTime = DateUtil.getSpecifiedDayZeroTimeStr(getCurWeekStartDate(),0);
            break;
        case BELOW://当前星期之前
            endTime = DateUtil.getSpecifiedDayZeroTimeStr(getCurWeekEndDate(),1);
            startTime = DateUtil.getSpecifiedDayZeroTimeStr(getSelectedDate(),0);
            break;
        case MIDDLE://当前星期
            endTime = DateUtil.getSpecifiedDayZeroTimeStr(getCurWeekEndDate(), 1);
            startTime = DateUtil.getSpecifiedDayZeroTimeStr(getCurWeekStartDate(),0);
            break;
        // When the week bounds are empty, the range is seven days on each side of the selected
        // date.
        case EMMPTY:
            endTime = DateUtil.getSpecifiedDayZeroTimeStr(getSelectedDate(), 7);
            startTime = DateUtil.getSpecifiedDayZeroTimeStr(getSelectedDate(), -7);
            break;

    }
        // Both bounds are converted to GMT before sending. Reply 3 then converts meeting times
        // back to local time.
        String startDateDay = DateUtil.convert2GMTTime(startTime);
        String endDateDay = DateUtil.convert2GMTTime(endTime);
        requestMyMeetings(startDateDay, endDateDay);
    }
    /**
     *  获取所选日期起一年内的会议列表
     */
    public void meetingListWithDate() {
        // Covers the selected date and the 365 days after it, starting at skip "0".
        String startDate = DateUtil.getSpecifiedDayZeroTimeStr(getSelectedDate(),0);
        String endDate = DateUtil.getSpecifiedDayZeroTimeStr(getSelectedDate(), 365);
        String startDateDay = DateUtil.convert2GMTTime(startDate);
        String endDateDay = DateUtil.convert2GMTTime(endDate);
        requestMeetingsList(startDateDay, endDateDay,"0");
    }
    /**
     * 我的会议  向服务器请求数据*/

    public void requestMyMeetings(String startDate2, String endDate2) {
        // Reply 3 is filtered to the selected day by handleQueryMeetings.
        Map<String, String> params = getRequestBasicInfo();
        params.put("startTime", startDate2);
        params.put("endTime", endDate2);
        HttpConnectUtil.request(PersonaPresenter.class.getName(), params, 3, new HttpCallback());
    }
    /**
     * 会议列表  向服务器请求数据
     */
    public void requestMeetingsList(String startDate2, String endDate2,String skip) {
        Map<String, String> params = getRequestBasicInfo();
        params.put("startTime", startDate2);
        params.put("endTime", endDate2);
        // The skip value is passed through as given. This class always sends "0".
        params.put("skip", skip);
        HttpConnectUtil.request(PersonaPresenter.class.getName(), params, 75, new HttpCallback());
    }


    /**
     * 获取会议最新信息  向服务器请求数据*/

    public void serverGetMeetingMsg(String meetingNumber) {
        // Reply 2 passes the meeting to requestLatestMeetingInfoCB(true, …) or reports false. A
        // logout takes priority on failure.
        Map<String, String> params = getRequestBasicInfo();
        params.put("meetingNumber", meetingNumber);
        HttpConnectUtil.request(PersonaPresenter.class.getName(), params, 2, new HttpCallback());
    }


    /**
     * Stores today's date on first use, so later calls keep returning that date even after
     * midnight until setSelectedDate changes it.
     */
    public String getSelectedDate() {
        if (StringUtil.isEmpty(selectedDate)) {
            selectedDate = DateUtil.getTodayStr();
        }
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public String getCurWeekStartDate() {
        return curWeekStartDate;
    }

    public void setCurWeekStartDate(String curWeekStartDate) {
        this.curWeekStartDate = curWeekStartDate;
    }

    public String getCurWeekEndDate() {
        return curWeekEndDate;
    }

    public void setCurWeekEndDate(String curWeekEndDate) {
        this.curWeekEndDate = curWeekEndDate;
    }

    public String getInvitionText() {
        return invitionText;
    }

    public void setInvitionText(String invitionText) {
        this.invitionText = invitionText;
    }

    public String getInvitionEmialText() {
        return invitionEmialText;
    }

    public void setInvitionEmialText(String invitionEmialText) {
        this.invitionEmialText = invitionEmialText;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public int getInvation_type() {
        return invation_type;
    }

    public void setInvation_type(int invation_type) {
        this.invation_type = invation_type;
    }

    public int getCallback_type() {
        return callback_type;
    }

    public void setCallback_type(int callback_type) {
        this.callback_type = callback_type;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDurations() {
        return durations;
    }

    public void setDurations(String durations) {
        this.durations = durations;
    }

    public String getCycleMeetingEndTime() {
        return cycleMeetingEndTime;
    }

    public void setCycleMeetingEndTime(String cycleMeetingEndTime) {
        this.cycleMeetingEndTime = cycleMeetingEndTime;
    }

    public String getCycleMeeting() {
        return cycleMeeting;
    }

    public void setCycleMeeting(String cycleMeeting) {
        this.cycleMeeting = cycleMeeting;
    }
}
