/*
 * Books meetings from the appointment form and keeps that form's state in step with the server.
 * Form changes enter through updateFields with numeric field codes: 101 name, 103 date, 104 start
 * time, 105 and 106 duration hours and minutes, 107 zone id, 109 party count, 116 time label and
 * 117 zone name. updateFields stores some of them here and forwards every code to the view.
 * Requests go out through HttpConnectUtil tagged with numeric ids, and one HttpCallback type
 * switches on those ids to parse the reply and update the view. Shared users book with id 10 and
 * exclusive users with id 9. A successful booking triggers follow-up requests 36 and 17.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.config.PririDexClientConfig;
import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.common.util.LocalUtil;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.SystemUtil;
import cn.priridex.bvnext.common.util.TempUtil;
import cn.priridex.bvnext.common.util.TimeZoneUtil;
import cn.priridex.bvnext.entity.AvailableRoomsBean;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.ExclusiveRoom;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.Room;
import cn.priridex.bvnext.module.base.BasePresenter;
import cn.priridex.bvnext.module.view.ruler.Block;
import cn.priridex.bvnext.module.view.ruler.RulerUtil;

import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.NumberUtil;
import com.prj.sdk.util.SharedPreferenceUtil;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 预约会议的 Presenter
 */

public class AppointmentPresenter extends BasePresenter {
    protected static final String TAG = BasePresenter.class.getName();
    /**
     * Date text in "yyyy-MM-dd" form, the pattern used when it is parsed and compared with
     * DateUtil.getTodayStr(). Null means "use today's default time" in restDateAndTimeBySelected;
     * it is set by loadData and field 103, and cleared by resetData.
     */
    private String curSelectedDate; //当前选择的日期
    /**
     * Set only through field 107 and read directly by every setTimeZoneTime call here, so it stays
     * null until 107 is pushed; only the getter falls back to the default zone.
     */
    private String timeZoneID;
    private String confNumPartie;
    private String cycleMeeting;
    /**
     * Starts empty, so resetData pushes an empty party count to field 109 until a response to
     * request 8 or 37 fills it.
     */
    private String defaultNumPartie = "";
    private String cycleMeetingEndTime;
    /**
     * timeZoneName must contain "(" once used, because setTimeZoneTime keeps only the text before
     * it.
     */
    private String roomId, conf_name, timeZoneName, roomName;
    private Context context;
    /**
     * Ruler blocks built from the last meeting-list response; resetData drops them.
     */
    private List<Block> occupyBlocks;
    private AppointmentView view;
    /**
     * Remembered by loadData so the later asynchronous meeting-list response knows whether to
     * redraw the whole ruler or only its occupied blocks.
     */
    private boolean resetRuler = false;
    /**
     * "08" with ZERO_DATA gives the 08:00 start used for days other than today; ONE_DATA and
     * ZERO_DATA give the one-hour default duration, and ZERO_DATA is also compared with the view's
     * duration strings.
     */
    private static final String EIGHT_DATA = "08";
    private String ZERO_DATA = "00";
    private String ONE_DATA = "01";

    /**
     * 构造预约会议的 Presenter
     */
    public AppointmentPresenter(Context context, AppointmentView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * Lets the view lay itself out for a shared or exclusive user; it runs again after every
     * successful booking so the form is rebuilt.
     */
    public void initLogic() {
        view.initViews(UserCache.getInstance().isShareUser());
    }

    /**
     * 预约会议
     *
     * @param beforeTime    提前入会时间
     * @param confNumPartie 参会方数
     */
    public void appointMeeting(String beforeTime, String confNumPartie) {
        // A name and a non-zero duration are required before anything is sent; failure shows code
        // 400 and no request or loading dialog is started.
        if (StringUtil.isEmpty(getConf_name()) || view.getTotalDuration() == 0) {
            view.showInfo(400, view.getRequest_appoint_error_filed_required());
            return;
        }
        // A start already in the past is rejected with code 406; the selected time text is parsed
        // with DateUtil.str2Date's default pattern.
        if (DateUtil.str2Date(view.getSelectedTime()).getTime() < (new Date().getTime())) {
            view.showInfo(406, view.getInvalid_time_select_early());
            return;
        }
        // The dialog shown here is hidden in onAfter for ids 9 and 10, or in onError.
        view.showLoadingDialog();
        // Shared users send room id and party count through request 10; exclusive users send the
        // cycle flag early in the list through request 9. The two argument orders differ, so
        // positions must be checked when editing either call.
        if (UserCache.getInstance().isShareUser()) {
            appointShareMeeting(getConf_name(), view.getHostKey(), view.getSelectedTime(), view.getTotalDuration(), view.getOptionJbh(), view.getOptionStartType(),
                    view.getOptionVideoParticipants(), confNumPartie, getRoomId(), beforeTime,view.getOrdinaryPushFlowStatus(),view.getWaterMarkOPenStatus(),view.isDiyLive()
                    ,view.getLiveStreamURL(),view.getLiveStreamKey(),view.getLivingUrl(),view.getInterpretation(),view.getWaitingRoomState(),view.getMeetingAuthenticationStatus(),view.getCycleType(),view.getCycleEndTime(),view.getIsCycle());
        } else {
            appointExclusiveMeeting(getConf_name(), view.getHostKey(), view.getSelectedTime(), view.getTotalDuration(), view.getOptionJbh(), view.getIsCycle(), view.getOptionStartType(),
                    view.getOptionVideoParticipants(), beforeTime,view.getOrdinaryPushFlowStatus(),view.getWaterMarkOPenStatus(),view.isDiyLive()
                    ,view.getLiveStreamURL(),view.getLiveStreamKey(),view.getLivingUrl(),view.getInterpretation(),view.getWaitingRoomState(),view.getMeetingAuthenticationStatus(),view.getCycleType(),view.getCycleEndTime());
        }
    }

    /**
     * 按会议号获取 BV 房间
     */
    public void getAllBVRooms(String confNum) {
        // A fresh timestamp is taken here and used both for the token and as the timeStamp
        // parameter, so the two always match.
        getAllBVRoomsByRoomid(UserCache.getInstance().getLoginName(), DateUtil.getTimeStamp(), confNum);
    }

    private void getAllBVRoomsByRoomid(String loginName, String timeStamp, String confNo) {
        Map<String, String> params = getRequestBasicInfo();
        params.put("loginName", loginName);
        params.put("token", getToken(timeStamp));
        params.put("timeStamp", timeStamp);
        params.put("confNo", confNo);
        // Sent with id 36, which the callback's switch does not list, so its reply only passes the
        // JSON check and the default branch.
        HttpConnectUtil.request(AppointmentPresenter.class.getName(), params, 36, new HttpCallback());
    }

    /**
     * Each request gets its own instance, but every instance reads and writes the enclosing
     * presenter's fields, so replies arriving in any order can overwrite the same state.
     */
    private class HttpCallback extends StringCallback {
        @Override
        public void onBefore(Request request, int id) {
            //默认不显示加载
        }

        /**
         * Only the two booking ids, 9 and 10, show a loading dialog, so only they hide it here;
         * other requests run without one.
         */
        @Override
        public void onAfter(int id) {
            //预约请求结束后隐藏加载框
            if (id == 9 || id == 10) {
                view.dismissLoadingDialog();
            }
        }

        /**
         * Any failed request, whatever its id, hides the dialog and reports code 401 with the
         * exception.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("ZG", "Exception aa" + e.getMessage());
            view.dismissLoadingDialog();
            view.showError(401, null, e);
        }

        @Override
        public void onResponse(String response, int id) {
            Logutil.logi(TAG, "onResponse：complete: " + response);
            // Replies that are not valid JSON stop here with code 403 before any id-specific
            // parsing.
            if (GsonUtil.isInvalidJson(response)) {//json区分的请求服务器端的异常返回
                view.showError(403, null, null);
                return;
            }
            CommonResponse commonResponse;
            switch (id) {
                // Reply to getRoomsParties: the first entry of the room's party options becomes
                // both the shown field 109 and the default reused by resetData.
                case 8:
                    commonResponse = new GsonResponseParser<Room>() {
                    }.parse(response);
                    if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())) {
                        Log.e("God", "获取会议室方数" + response);
                        Room room = (Room) commonResponse.getData();
                        updateFields(109, room.getNumParties()[0]);
                        setDefaultNumPartie(room.getNumParties()[0]);
                    } else if (isPasswordChanged(commonResponse.getStatus())) {
                        view.loginOut();
                        return;
                    }
                    break;
                // Both booking replies share one path; success rebuilds the form, links the new
                // meeting number to its rooms and asks for its message mode.
                case 9:
                case 10:
                    //专属预约和共享预约的响应
                    commonResponse = new GsonResponseParser<Meeting>() {
                    }.parse(response);
                    if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())) {
                        view.initViews(UserCache.getInstance().isShareUser());
                        //预约会议成功的时候,需要获取短信接收模式
                        Meeting meeting = (Meeting) commonResponse.getData();
                        getAllBVRooms(meeting.getMeetingNumber()); //关联bv会议
                        getMessageMode(meeting.getMeetingNumber(), view.getLanguage());//获取短信
                        // The party count is passed in two argument positions, both as text.
                        view.showAppointSuccessExclusive(meeting.getMeetingName(), meeting.getMeetingNumber(), meeting.getStartTime(), meeting.getDuration() + "",
                                meeting.getConfNumParties() + "", meeting.getVirConfId(), meeting.getConfNumParties() + "");
                        Log.e("God", "预约成功" + response);
                    } else if (isPasswordChanged(commonResponse.getStatus())) {
                        view.loginOut();
                    } else {
                        //错误提醒分为中英文两个字段
                        if (!TextUtils.isEmpty(commonResponse.getMessageCH()) && !TextUtils.isEmpty(commonResponse.getMessageEN())) {
                            if (view.getcurContext() != null && SystemUtil.isZh(view.getcurContext())) {
                                view.showInfo(400, commonResponse.getMessageCH());
                            } else {
                                view.showInfo(400, commonResponse.getMessageEN());
                            }
                        } else {
                            view.showInfo(407, commonResponse.getMessage());
                        }
                    }
                    break;
                // Reply to loadMeetingsBySpecifiedRoom: the room name is stored and its meetings
                // go to the ruler.
                case 5://专属房间的会议列表
                    CommonResponse<ExclusiveRoom> allConfs = new GsonResponseParser<ExclusiveRoom>() {
                    }.parse(response);
                    if (isResponseSuccess(allConfs.getStatus(), allConfs.getMessage())) {
                        Log.e("God", "获取专属账号" + response);
                        ExclusiveRoom exclusiveRoom = allConfs.getData();
                        exculexHandleRoomMeetingsResponse(exclusiveRoom);
                    } else if (isPasswordChanged(allConfs.getStatus())) {
                        view.loginOut();
                        return;
                    } else {
                        view.showError(402, view.getRequest_meetings_error(), null);
                    }
                    break;
                case 3://查询房间会议列表
                    // The raw text goes through TempUtil.replaceStrangeStrings before parsing, and
                    // the password check runs before the success check here, unlike the other
                    // cases.
                    String s = TempUtil.replaceStrangeStrings(response);
                    CommonResponse<List<Meeting>> resRoomList = new GsonResponseParser<List<Meeting>>() {
                    }.parse(s);
                    if (isPasswordChanged(resRoomList.getStatus())) {
                        view.loginOut();
                        return;
                    }
                    if (isResponseSuccess(resRoomList.getStatus(), resRoomList.getMessage())) {
                        handleRoomMeetingsResponse(resRoomList.getData());
                    } else {
                        view.showError(402, view.getRequest_meetings_error(), null);
                    }
                    break;

                //剩余的参会方数
                case 44:
                    CommonResponse confparties = new GsonResponseParser<String>() {
                    }.parse(response);
                    if (isResponseSuccess(confparties.getStatus(), confparties.getMessage())) {
                        view.updateConCurrenceMaxParties(confparties.getRemainNumPartis());
                    } else if (isPasswordChanged(confparties.getStatus())) {
                        view.loginOut();
                        return;
                    }
                    break;
                //获取可用的房间
                case 37:
                    CommonResponse<AvailableRoomsBean> rooms = new GsonResponseParser<AvailableRoomsBean>() {
                    }.parse(response);
                    if (isResponseSuccess(rooms.getStatus(), rooms.getMessage())) {
                        Log.e("God", "获取会议室方数" + response);
                        AvailableRoomsBean availableRoomsBean = rooms.getData();
                        ArrayList<AvailableRoomsBean.NumPartiesBean> numParties = availableRoomsBean.getNumParties();
                        if (numParties.size() > 0) {
                            // num_counts is parsed as an integer; above zero marks the size as
                            // available, otherwise as reserved. For example num_partis 50 with
                            // num_counts 2 yields "50" followed by the available text in
                            // parentheses.
                            String reservedStr = Integer.valueOf(numParties.get(0).getNum_counts()) > 0 ? "(" + view.getcurContext().getString(R.string.available) + ")" : "(" + view.getcurContext().getString(R.string.be_reserved) + ")";
                            String resultNum = numParties.get(0).getNum_partis() + reservedStr;
                            updateFields(109, resultNum);
                            // This label form, a number then "(", is what appointShareMeeting cuts
                            // back to the bare number for non-concurrency users.
                            setDefaultNumPartie(resultNum);
                            view.getAvailableRooms(numParties);
                        }
                    } else if (isPasswordChanged(rooms.getStatus())) {
                        view.loginOut();
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clearing the date first makes restDateAndTimeBySelected fall back to today's default time
     * before the fields are refilled.
     */
    public void resetData() {
        occupyBlocks = null;
        setRoomId(null);
        //使用默认的时间
        setCurSelectedDate(null);
        restDateAndTimeBySelected();
        //获取剩余的方数
        if (UserCache.getInstance().getIsConcurrency() == 1) {
            // Concurrency users ask for remaining parties and other shared users for available
            // rooms, both for a 60-minute slot from now. The "0" before-time matches no label, so
            // it maps to "0".
            getReMainNumPartis(DateUtil.getTodayDetailStr(), 60 + "", 0 + "");
        } else if (UserCache.getInstance().isShareUser()) {
            getAvailableRooms(DateUtil.getTodayDetailStr(), 60 + "", 0 + "");
        }

        // Field 117 also rebuilds the time label with the zone id set at that moment, so 107 is
        // set first.
        updateFields(107, TimeZoneUtil.getTimeZoneUtil().getDefaultTimeZoneId());
        updateFields(117, TimeZoneUtil.getTimeZoneUtil().getDefaultTimeZoneName());
        // Field 101 goes through setConf_name, so this default name is also written to shared
        // preferences.
        updateFields(101, UserCache.getInstance().getNickName() + (LocalUtil.isLanguageZH() ? view.getDefault_confName() : view.getDefault_confName()));
        // Pushes the count from an earlier response; the reply to the request above updates field
        // 109 again when it arrives.
        updateFields(109, defaultNumPartie);
        view.setPartiesEnable(true);
    }

    /**
     * 设置当前的时间和时长
     *
     * @param curSelectedDate 选择时间的日期
     * @param startTimeIndex  选择开始的标签的坐标
     * @param endTimeIndex    选择结束的标签的坐标
     */
    public void setStartTimeAndDuration(String curSelectedDate, int startTimeIndex, int endTimeIndex) {
        //边界处,不响应事件
        if (StringUtil.isEmpty(curSelectedDate)) return;
        // Returns only when the start is -1 and the end is -1 or lower; a start of -1 with a valid
        // end still continues.
        if ((startTimeIndex == -1) && (endTimeIndex <= -1)) return;
        //endTimeIndex 为 -1 时默认时长 30
        Calendar calendar = DateUtil.str2Calendar(curSelectedDate, "yyyy-MM-dd");
        //每个坐标对应半小时
        if ((startTimeIndex % 2) == 0) {
            calendar.set(Calendar.HOUR, startTimeIndex / 2);
        } else {
            calendar.set(Calendar.HOUR, startTimeIndex / 2);
            calendar.set(Calendar.MINUTE, 30);
        }
        // An end of -1 means a default of 30 minutes; otherwise each index from start to end is
        // half an hour, so indices 16 and 19 give 120.
        int duration = endTimeIndex == -1 ? 30 : (Math.abs(startTimeIndex - endTimeIndex) + 1) * 30;
        String selectedTime = DateUtil.date2Str(calendar);
        setTimeZoneTime(timeZoneName, timeZoneID, selectedTime, duration);
        // The duration is split for the pickers, so 120 gives hours "2" and minutes "0", and 90
        // gives "1" and "30".
        view.upDatePicker(DateUtil.getFormatDate(selectedTime, "yyyy-MM-dd"), DateUtil.getFormatDate(selectedTime, "HH:mm"), String.valueOf(duration / 60), (duration % 60) + "");
    }

    /**
     * 加载当前用户房间的会议，用户选择日期之后调用
     *
     * @param curSelectedDate 当前选择的日期
     * @param resetRuler      是否重置标尺
     */
    public void loadData(String curSelectedDate, boolean resetRuler) {
        this.curSelectedDate = curSelectedDate;
        this.resetRuler = resetRuler;
        // Shared users get no meeting list here, so their ruler blocks are not refreshed by a date
        // change.
        if (!UserCache.getInstance().isShareUser()) {
            // Midnight of the chosen day is passed, and loadMeetingsBySpecifiedRoom widens it into
            // a window.
            loadMeetingsBySpecifiedRoom(UserCache.getInstance().getPersonalRoom(), DateUtil.getSpecifiedDayZeroTimeStr(curSelectedDate, 0));  //请求房间的会议列表
        }
    }

    /**
     * Asks for the room's party options with only the basic parameters; the reply is handled by id
     * 8.
     */
    public void getRoomsParties() {
        Map<String, String> params = getRequestBasicInfo();
        HttpConnectUtil.request(AppointmentPresenter.class.getName(), params, 8, new HttpCallback());
    }

    /**
     * 获取可用的会议室方数
     */
    public void getAvailableRooms(String startTime, String duration, String beforeTime) {
        Log.i(TAG, "FragmentAppointment view.getSelectedTime()会议日期=" + view.getSelectedTime() + "    view.getTotalDuration()会议总时长=" + view.getTotalDuration() + " 会议提前时间=" + beforeTime);
        Log.i(TAG, "FragmentAppointment startTime 会议日期=" + startTime + "    duration 会议总时长=" + duration + " 会议提前时间=" + beforeTime);
        DateUtil.getTimeStamp();

        Map<String, String> params = getRequestBasicInfo();
        // The local start text is converted to GMT before sending; duration is sent as given, in
        // minutes.
        params.put("startTime", DateUtil.convert2GMTTime(startTime));
        params.put("duration", duration);

        view.getcurContext().getResources().getString(R.string.advance_no);
        String text30 = view.getcurContext().getResources().getString(R.string.advance_30);
        String text60 = view.getcurContext().getResources().getString(R.string.advance_60);


        // The before-time arrives as a display label: the advance_30 text maps to "30", advance_60
        // to "60", and anything else, including null or the advance_120 text, to "0".
        params.put("beforeTime", (!TextUtils.isEmpty(beforeTime)) && beforeTime.equals(text30) ? "30" : ((!TextUtils.isEmpty(beforeTime)) && beforeTime.equals(text60) ? "60" : "0"));

        Log.e("God", "params的值为" + params.toString());
        Log.e("God", "startTime=" + startTime + " 转换后 " + DateUtil.convert2GMTTime(startTime));
        HttpConnectUtil.request(AppointmentPresenter.class.getName(), params, 37, new HttpCallback());

    }


    /**
     * 获取并发的用户的有效的会议的剩余的参会方数的信息
     */
    public void getReMainNumPartis(String startTime, String duration, String beforeTime) {
        // Reply comes back as id 44 with the remaining party count; the token and timeStamp come
        // from one timestamp value.
        String timeStamp = DateUtil.getTimeStamp();
        Map<String, String> params = getRequestBasicInfo();
        params.put("loginName", UserCache.getInstance().getLoginName());
        params.put("token", getToken(timeStamp));
        params.put("timeStamp", timeStamp);
        params.put("startTime", DateUtil.convert2GMTTime(startTime));
        params.put("duration", duration);
        view.getcurContext().getResources().getString(R.string.advance_no);
        String text30 = view.getcurContext().getResources().getString(R.string.advance_30);
        String text60 = view.getcurContext().getResources().getString(R.string.advance_60);
        params.put("beforeTime", (!TextUtils.isEmpty(beforeTime)) && beforeTime.equals(text30) ? "30" : ((!TextUtils.isEmpty(beforeTime)) && beforeTime.equals(text60) ? "60" : "0"));

        // An empty confNumber is sent because the meeting does not exist yet.
        params.put("confNumber", "");//预约会议的时候给一个空值
        HttpConnectUtil.request(AppointmentPresenter.class.getName(), params, 44, new HttpCallback());

    }


    //处理房间会议的响应
    @SuppressWarnings("unchecked")
    private void handleRoomMeetingsResponse(List<Meeting> confDetailList) {
        //根据会议列表计算block区域
        List<Meeting> formatConfDetailLists = new ArrayList<>();
        // Entries with a duration above 1000 are left off the ruler. The rest have their start
        // time rewritten to local time in place, so the same Meeting objects are changed.
        for (Meeting bean : confDetailList) {
            if (bean.getDuration() > 1000) {
                continue;
            }

            bean.setStartTime(DateUtil.convert2LocalTime(bean.getStartTime(),null));
            formatConfDetailLists.add(bean);
            Log.e("God", "刷新会议列表返回item startTime ： " + bean.getStartTime() + " duration: " + bean.getDuration());

        }
        // Blocks are computed against curSelectedDate as it is when the reply arrives, not when
        // the request was sent.
        occupyBlocks = RulerUtil.getBlocks(formatConfDetailLists, getCurSelectedDate());
        if (resetRuler) {
            view.updateRuler(getCurSelectedDate(), occupyBlocks);
        } else {
            view.updateRulerOccupyBlocks(occupyBlocks);
        }
    }

    /**
     * 专属会议的方法
     *
     * @param exclusiveRoom
     */
    private void exculexHandleRoomMeetingsResponse(final ExclusiveRoom exclusiveRoom) {
        // Reads getRoom() before the meetings, then hands the meeting list to the same path used
        // for shared replies.
        setRoomName(exclusiveRoom.getRoom().getRoomName());
        List<Meeting> formatConfDetailLists = exclusiveRoom.getConfs();
        handleRoomMeetingsResponse(formatConfDetailLists);
    }


    /**
     * Sent as id 17 with messagesType "0"; the callback's switch has no case for 17, so the reply
     * is only logged.
     */
    public void getMessageMode(String conferenceNumber, String language) {
        Map<String, String> params = getRequestBasicInfo();
        params.put("meetingNumber", conferenceNumber);
        params.put("messagesType", "0"); //短信
        params.put("language", language); //语言
        HttpConnectUtil.request(AppointmentPresenter.class.getName(), params, 17, new HttpCallback());
    }


    private void loadMeetingsBySpecifiedRoom(String specifiedRoom, String startTime) {
        //先加载会议列表
        String endTime = DateUtil.convert2GMTTime(DateUtil.getSpecifiedDayZeroTimeStr(startTime, 2));
        startTime = DateUtil.convert2GMTTime(DateUtil.getSpecifiedDayZeroTimeStr(startTime, -2));

        Map<String, String> params = getRequestBasicInfo();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("roomId", specifiedRoom);
        // Reply is handled by case 5, which also stores the room name.
        HttpConnectUtil.request(AppointmentPresenter.class.getName(), params, 5, new HttpCallback());
    }

    /**
     * 预约会议，共享用户的预约会议
     */
    private void appointShareMeeting(String subject, String hostKey, String startTime, int duration, int openJH, int openStart, int openVideo, String confNumPartie, String roomID, String beforeTime,
                                     int ordinaryPushFlowStatus, int waterMarkOPenStatus, int isDiyLive, String liveStreamURL, String liveStreamKey, String livingUrl, String interpretation, String waitingRoomState, int meetingAuthenticationStatus, int cycleType, String cycleEndTime,boolean isCycle) {
        // Only non-concurrency users have their label cut to the text before "(", so "50(...)"
        // becomes "50". An empty label or one without "(" becomes "0"; concurrency users send the
        // value unchanged.
        if (UserCache.getInstance().getIsConcurrency() != 1) {
            confNumPartie = !TextUtils.isEmpty(confNumPartie) && confNumPartie.contains("(") ? confNumPartie.substring(0, confNumPartie.indexOf("(")).trim() : "0";
        }
        Map<String, String> params = getRequestBasicInfo();
        params.put("confName", subject);
        // The host password is only sent when non-empty, so the key is absent rather than blank.
        if (!StringUtil.isEmpty(hostKey)) {
            params.put("password", hostKey); //主持人密码
        }

        String text30 = view.getcurContext().getResources().getString(R.string.advance_30);
        String text60 = view.getcurContext().getResources().getString(R.string.advance_60);
        String text120 = view.getcurContext().getResources().getString(R.string.advance_120);

        // Booking also recognizes the advance_120 label as "120"; any other label, or an empty
        // one, gives "0".
        params.put("beforeTime", (!TextUtils.isEmpty(beforeTime)) && beforeTime.equals(text30) ? "30" : ((!TextUtils.isEmpty(beforeTime)) && beforeTime.equals(text60) ? "60" : ((!TextUtils.isEmpty(beforeTime)) && beforeTime.equals(text120) ? "120" : "0")));


        params.put("startTime", DateUtil.convert2GMTTime(startTime));
        params.put("duration", duration + "");
        params.put("confNumParties", confNumPartie);
        params.put("optionJbh", openJH + "");
        params.put("muteWhenJoining", openStart + "");
        params.put("optionVideoParticipants", openVideo + "");
        // resetData clears the room id, so a booking made after a reset without a new room choice
        // sends no roomId.
        if (!StringUtil.isEmpty(roomID)) {
            params.put("roomId", roomID);
        }
        params.put("meetingAuthentication", meetingAuthenticationStatus + "");
        params.put("watermark", waterMarkOPenStatus + "");

        //推流信息
        params.put("isTuiliu", String.valueOf(ordinaryPushFlowStatus));
        params.put("diyTuiliu", isDiyLive + "");

        // The custom stream URL, key and live URL are added only when isDiyLive is exactly 1.
        if (isDiyLive == 1) {
            params.put("streamUrl", liveStreamURL);
            params.put("streamKey", liveStreamKey);
            params.put("liveUrl", livingUrl);
        }
        params.put("interpretation", interpretation);
        params.put("waitingRoom", waitingRoomState);
        // Empty unless the view reports a cycle meeting; see getCycleEndTime.
        params.put("cycleEndTime", getCycleEndTime(cycleEndTime));
        params.put("cycleId", cycleType + "");
        // The boolean is sent as the text "true" or "false".
        params.put("isCycle", isCycle + "");
        //日志中不输出主持人密码和推流密钥
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("password");
        logParams.remove("streamKey");
        Log.e("God", "params的值为" + logParams.toString());

        // Reply is handled by the shared booking case, which also hides the loading dialog.
        HttpConnectUtil.request(AppointmentPresenter.class.getName(), params, 10, new HttpCallback());
    }

    /**
     * 专属预约会议
     */
    private void appointExclusiveMeeting(String confName, String password, String startTime, int duration, int optionJbh, boolean isCycleMeeting, int muteWhenJoining, int optionVideoParticipants,
                                         String beforeTime, int ordinaryPushFlowStatus, int waterMarkOPenStatus, int isDiyLive, String liveStreamURL, String liveStreamKey, String liveUrl, String interpretation, String waitingRoomState, int meetingAuthenticationStatus, int cycleType, String cycleEndTime) {
        // Exclusive bookings send no room id or party count, and their reply arrives as id 9.
        Map<String, String> params = getRequestBasicInfo();
        params.put("confName", confName);
        if (!StringUtil.isEmpty(password)) {
            params.put("password", password); //可选 主持人密码
        }
        view.getcurContext().getResources().getString(R.string.advance_no);
        String text30 = view.getcurContext().getResources().getString(R.string.advance_30);
        String text60 = view.getcurContext().getResources().getString(R.string.advance_60);
        String text120 = view.getcurContext().getResources().getString(R.string.advance_120);

        // The same label-to-minutes mapping as shared booking, including "120".
        params.put("beforeTime", (!TextUtils.isEmpty(beforeTime)) && beforeTime.equals(text30) ? "30" : ((!TextUtils.isEmpty(beforeTime)) && beforeTime.equals(text60) ? "60" : ((!TextUtils.isEmpty(beforeTime)) && beforeTime.equals(text120) ? "120" : "0")));
        params.put("startTime", DateUtil.convert2GMTTime(startTime));
        params.put("duration", duration + "");
        params.put("optionJbh", optionJbh + "");
        params.put("isCycle", isCycleMeeting + "");
        params.put("muteWhenJoining", muteWhenJoining + ""); //可选
        params.put("optionVideoParticipants", optionVideoParticipants + ""); //可选

        //推流信息
        params.put("isTuiliu", ordinaryPushFlowStatus + "");
        params.put("diyTuiliu", isDiyLive + "");
        if (isDiyLive == 1) {
            params.put("streamUrl", liveStreamURL);
            params.put("streamKey", liveStreamKey);
            params.put("liveUrl", liveUrl);
        }

        params.put("interpretation", interpretation);
        params.put("waitingRoom", waitingRoomState);


        params.put("cycleEndTime", getCycleEndTime(cycleEndTime));
        params.put("cycleId", cycleType + "");
        params.put("meetingAuthentication", meetingAuthenticationStatus + "");
        params.put("watermark", waterMarkOPenStatus + "");
        //日志中不输出主持人密码和推流密钥
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("password");
        logParams.remove("streamKey");
        Log.e("God", "传递参数" + logParams.toString());
        HttpConnectUtil.request(AppointmentPresenter.class.getName(), params, 9, new HttpCallback());
    }

    /**
     * 获取循环会议的结束的时间
     *
     * @return
     */
    public String getCycleEndTime(String endTime) {
        // The cycle flag is read from the view, not passed in, so it must match what the caller
        // sent as isCycle.
        if (!view.getIsCycle()) {
            return "";
        }
        // The date text is parsed as "yyyy-MM-dd", moved to the end of that day, formatted, then
        // converted to GMT.
        return DateUtil.convert2GMTTime(DateUtil.date2Str(DateUtil.getEndOfDay(DateUtil.str2Date(endTime, "yyyy-MM-dd"))));
    }

    /**
     * 点击beginTime的Time Picker的事件，需要更新标尺
     *
     * @param firstValue 小时
     * @param second     分钟
     */
    public void handleSelectTimeChange(int firstValue, int second) {
        Calendar currentTimeCalendar = DateUtil.getDefaultTimeCalendar();
        Log.e("God", " 打印 firstValue: " + firstValue + " 小时: " + currentTimeCalendar.get(Calendar.HOUR_OF_DAY) +
                " 选择分钟： " + second * 30 + " 当前时间： " + currentTimeCalendar.get(Calendar.MINUTE) + "当前选中日期: " + getCurSelectedDate());
        //选择今天时,时间早于当前时间则提示
        if (getCurSelectedDate().equals(DateUtil.getTodayStr()) && ((firstValue < currentTimeCalendar.get(Calendar.HOUR_OF_DAY))
                || ((firstValue == currentTimeCalendar.get(Calendar.HOUR_OF_DAY)) && (second < currentTimeCalendar.get(Calendar.MINUTE))))) {
            view.showInfo(400, view.getInvalid_time_select_early());
            return;
        }
        // Unless both duration parts read "00", any existing ruler selection is cleared with -1,
        // -1 before the new start is applied.
        if (!((view.getDurationHour()).equals(ZERO_DATA) && (view.getDurationMinutes()).equals(ZERO_DATA))) {
            view.updateRulerBySelectPeriod(-1, -1);
        }

        // Builds "HH:mm" text. A minute under 10 is padded, so 5 becomes "05", and 0 takes the
        // first configured minutes entry.
        String hourStr = NumberUtil.numberComplement(firstValue) + ":" + (second == 0 ? PririDexClientConfig.minuts[0] : (second < 10 ? ("0" + second) : second));

        // Date and time are joined without a separator, which the "yyyy-MM-ddHH:mm" pattern
        // expects.
        Calendar nowCalendar = DateUtil.str2Calendar(getCurSelectedDate() + hourStr, "yyyy-MM-ddHH:mm");
        int startTimeIndex = RulerUtil.getBlockStartIndex(getCurSelectedDate(), nowCalendar, false);

        Log.e("God", " 选择开始时间: " + startTimeIndex);
        // Field 104 is pushed before the label is rebuilt from view.getSelectedTime().
        updateFields(104, hourStr);
        view.scrollRulerTo(startTimeIndex);
        setTimeZoneTime(timeZoneName, timeZoneID, view.getSelectedTime(), view.getTotalDuration());
    }

    /**
     * 设置时间区
     */
    public void setTimeZoneTime(String zoneName, String zoneID, String startTime, int duration) {
        String meetingTime = zoneName.substring(0, zoneName.indexOf("(")) + view.getString_time() + DateUtil.getMeetingEndTimeByZoneId(startTime, zoneID, 0) + "-" + DateUtil.getMeetingEndTimeByZoneId(startTime, zoneID, duration);
        updateFields(116, meetingTime);
    }


    /**
     * 改变时长
     *
     * @param confDurationIndex 105 为选择小时 106 为选择分钟
     * @param selectedPos       选择的位置
     */
    public void handleSelectDuration(int confDurationIndex, int selectedPos) {
        int confDuration = 0;
        if (confDurationIndex == 105) {
            // For 105 the value is the current minutes text divided by 30 with integer division,
            // so "30" gives 1. For 106 it is the position times 15.
            confDuration = (selectedPos % 1) + Integer.parseInt(view.getDurationMinutes()) / 30;
        } else if (confDurationIndex == 106) {
            confDuration = selectedPos * 15;
        }

        Calendar calendar = DateUtil.str2Calendar(view.getSelectedTime());
        RulerUtil.getBlockStartIndex(getCurSelectedDate(), calendar, false);
        // When the value is exactly 2 the field is not updated; the ruler selection is cleared and
        // only the time label is rebuilt.
        if (confDuration == 2) {
            view.updateRulerBySelectPeriod(-1, -1);
            setTimeZoneTime(timeZoneName, timeZoneID, view.getSelectedTime(), view.getTotalDuration());
            return;
        }
        // The duration code doubles as the field code, and the picker position is sent as its
        // text.
        updateFields(confDurationIndex, String.valueOf(selectedPos));
        setTimeZoneTime(timeZoneName, timeZoneID, view.getSelectedTime(), view.getTotalDuration());
    }

    /**
     * 重置时间和日期 分两种情况：
     * 1.用户选择的是今天 则返回当前的默认的时间
     * 2.用户选择的是其他日子，都是用户选择的日期的八点开始，时长一小时
     */
    public void restDateAndTimeBySelected() {
        Log.e("God","当天日期："+DateUtil.getTodayStr()+"  curSelectedDate: "+curSelectedDate);
        // An empty or today's date takes the default time calendar's time and date, with 104
        // pushed before 103; any other date starts at 08:00. Both paths then reset the duration to
        // one hour.
        if (StringUtil.isEmpty(curSelectedDate) || curSelectedDate.equals(DateUtil.getTodayStr())) {
            updateFields(104, DateUtil.date2Str(DateUtil.getDefaultTimeCalendar(), "HH:mm"));
            updateFields(103, DateUtil.date2Str(DateUtil.getDefaultTimeCalendar(), "yyyy-MM-dd"));
        } else {
            updateFields(103, curSelectedDate);
            updateFields(104, EIGHT_DATA + ":" + ZERO_DATA);
        }
        resetDurationHourAndMinites();
    }

    /**
     * 重置时间长度
     */
    public void resetDurationHourAndMinites() {
        // "01" hours and "00" minutes give the one-hour default duration.
        updateFields(105, ONE_DATA);
        updateFields(106, ZERO_DATA);
    }


    /**
     * 获取循环会议的日期
     *
     * @param calendarSelect -1:天  -2:周  -3:月
     */
    public void getCycleCalendar(int calendarSelect) {
        // Daily adds an offset of 6 to the selected date, weekly 42, which is six weeks, and
        // monthly 6 months. Any other value leaves cycleMeetingEndTime unchanged.
        if (calendarSelect == -1) { //天
            cycleMeetingEndTime = DateUtil.getSpecifiedDayZeroTimeStr(getCurSelectedDate(), 6, "yyyy-MM-dd");
        } else if (calendarSelect == -2) { //周
            cycleMeetingEndTime = DateUtil.getSpecifiedDayZeroTimeStr(getCurSelectedDate(), 42, "yyyy-MM-dd");
        } else if (calendarSelect == -3) { //月
            cycleMeetingEndTime = DateUtil.getSpecifiedMonthDayStr(getCurSelectedDate(), 6, "yyyy-MM-dd");
        }

    }


    /**
     * 更新字段值
     *
     * @param pririDexVC 哪个字段
     * @param value     值
     */
    public void updateFields(int pririDexVC, String value) {
        // Only codes 101, 117, 107 and 103 change presenter state, and 101 and 103 ignore empty
        // values. Every code, including 109 and unknown ones, still reaches view.updatePageFields
        // with the raw value.
        switch (pririDexVC) {
            case 101:
                if (!StringUtil.isEmpty(value)) {
                    setConf_name(value);
                }
                break;

            case 117:
                setTimeZoneName(value);
                // The label is rebuilt with the zone id held at this moment, which is why
                // resetData pushes 107 before 117.
                setTimeZoneTime(value, timeZoneID, view.getSelectedTime(), view.getTotalDuration());
                break;

            case 107:
                setTimeZoneID(value);
                break;
            case 103:
                if (!StringUtil.isEmpty(value)) {
                    setCurSelectedDate(value);
                }
                break;

            case 109:
                //参与方数量
                StringUtil.isEmpty(value);
                break;
            default:
                break;
        }
        view.updatePageFields(pririDexVC, value);
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getConf_name() {
        return conf_name;
    }

    /**
     * The field always takes the value, but only a non-empty name is saved to shared preferences
     * under "conf_name".
     */
    public void setConf_name(String conf_name) {
        this.conf_name = conf_name;
        if (!TextUtils.isEmpty(conf_name)) {
            SharedPreferenceUtil.getInstance().setString("conf_name", conf_name);
        }
    }

    public String getCurSelectedDate() {
        return curSelectedDate;
    }

    public void setCurSelectedDate(String curSelectedDate) {
        this.curSelectedDate = curSelectedDate;
    }

    public String getTimeZoneID() {
        // Fills in and caches the default zone on first read; code that reads the field directly
        // does not get this fallback.
        if (StringUtil.isEmpty(timeZoneID)) {
            timeZoneID = TimeZoneUtil.getTimeZoneUtil().getDefaultTimeZoneId();
        }
        return timeZoneID;
    }

    public void setTimeZoneID(String timeZoneID) {
        this.timeZoneID = timeZoneID;
    }


    public String getConfNumPartie() {
        return confNumPartie;
    }

    public void setConfNumPartie(String confNumPartie) {
        this.confNumPartie = confNumPartie;
    }

    public String getCycleMeeting() {
        return cycleMeeting;
    }

    public void setCycleMeeting(String cycleMeeting) {
        this.cycleMeeting = cycleMeeting;
    }

    public void checkConfNumPartie(String beforeTime) {
        // A fetch happens only when no party count is set and the user is a concurrency user; the
        // reply is handled as id 44.
        if (StringUtil.isEmpty(getConfNumPartie())) {
            if (UserCache.getInstance().getIsConcurrency() == 1) {
                getReMainNumPartis(view.getSelectedTime(), view.getTotalDuration() + "", beforeTime);
            }
            Log.i(TAG, "FragmentAppointment view.getSelectedTime()会议日期=" + view.getSelectedTime() + "    view.getTotalDuration()会议总时长=" + view.getTotalDuration() + " 会议提前时间=" + beforeTime);
        }
    }

    public String getDefaultNumPartie() {
        return defaultNumPartie;
    }

    public void setDefaultNumPartie(String defaultNumPartie) {
        this.defaultNumPartie = defaultNumPartie;
    }

    public String getDefaultCycleMeetingEndTime() {
        // Returns only the date part of the default time calendar, with no cycle offset applied.
        return DateUtil.date2Str(DateUtil.getDefaultTimeCalendar(), "yyyy-MM-dd");
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }

    public void setTimeZoneName(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }

    public String getCycleMeetingEndTime() {
        return cycleMeetingEndTime;
    }

    public void setCycleMeetingEndTime(String cycleMeetingEndTime) {
        this.cycleMeetingEndTime = cycleMeetingEndTime;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
