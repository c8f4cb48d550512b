/*
 * Builds and sends the quick-meeting screen's server requests (room parties, rooms available now,
 * remaining concurrent parties, meeting-number check, conference info, end time and
 * instant-meeting booking) through HttpConnectUtil, each tagged with a numeric request id. One
 * HttpCallback class receives every reply and switches on that id to choose the response type and
 * the FastStartMeetingView method to call. Ids 10 and 61 also show a loading dialog in onBefore
 * and close it in onAfter or onError. Failed replies whose status isPasswordChanged recognizes log
 * the user out.
 */
package cn.priridex.bvnext.module.home.present;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.PririDexApplication;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.PririDexSDKUtils;
import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.SystemUtil;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.entity.AvailableRoomsBean;
import cn.priridex.bvnext.entity.CheckJoinMeeting;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.entity.Room;
import cn.priridex.bvnextsdk.bean.ConfRemainedTimeEntity;
import cn.priridex.bvnextsdk.listener.Constants;
import cn.priridex.bvnext.module.base.BasePresenter;
import cn.priridex.bvnext.module.home.activity.FastStartMeetingActivity;
import cn.priridex.bvnext.module.personal.presenter.PersonaPresenter;

import com.google.gson.Gson;
import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.NetworkUtil;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class FastStartMeetingPresenter extends BasePresenter {
    /**
     * The screen that receives every parsed result, error and loading-dialog call from
     * HttpCallback.
     */
    private FastStartMeetingView view;
    /**
     * Used only by startMeeting, to reach the SDK helper.
     */
    private Context context;

    public FastStartMeetingPresenter(Context context,FastStartMeetingView view) {
        this.view = view;
        this.context=context;
    }

    /**
     * 校验会议号是合法
     * @param mMeetingNumber 会议号
     */
    public void checkIsTimeOn(String mMeetingNumber) {
        // Builds a bare map instead of calling getRequestBasicInfo, so only meetingNumber,
        // timeStamp and token are sent.
        Map<String, String> params = new HashMap<>();
        String timeStamp = DateUtil.getTimeStamp();
        params.put("meetingNumber", mMeetingNumber);
        params.put("timeStamp", timeStamp);

        // The token is the MD5 of the meeting number, a fixed key string and the timeStamp, joined
        // by '|'. It uses the same timeStamp value that is put into params.
        String token = MD5Tool.getMD5(mMeetingNumber + "|YOUR_VIRTUAL_USER_AUTH_KEY|" + timeStamp);
        params.put("token", token);
        Log.e("God", "pamrms值" + params.toString());
        // Request id 38: the case 38 branch reports true or false to checkMeetingNumberSuccess.
        HttpConnectUtil.request(FastStartMeetingActivity.class.getName(), params, 38, new HttpCallback());
    }
    /**
     * 获取并发剩余方数
     *
     * @param startTime
     * @param duration
     */
    public void getReMainNumPartis(Context mContext, String startTime, String duration,String positionEarlyTime) {
        //编辑会议时使用，编辑后发起统计并发剩余方数
        Logutil.logi("IMMessage","编辑会议：并发剩余方数请求条件 startTime="+startTime+" "+"duration="+duration+" positionEarlyTime="+positionEarlyTime);
        // One timestamp feeds both getToken and the timeStamp param, so the two always match.
        String timeStamp = DateUtil.getTimeStamp();
        Map<String, String> params = getRequestBasicInfo();
        params.put("loginName", UserCache.getInstance().getLoginName());
        String token = getToken(timeStamp);
        params.put("token", token);
        params.put("timeStamp", timeStamp);
        // The caller's local startTime is converted to GMT before it is sent.
        params.put("startTime", DateUtil.convert2GMTTime(startTime));
        params.put("duration", duration);

        // positionEarlyTime is compared with the localized advance-option labels, so it must be
        // the displayed text from the same resources. If it equals the advance_30 text, beforeTime
        // is '30'; for advance_60 it is '60'. An empty value, the advance_no label or any other
        // text leaves '0'.
        String positionEarlyTime_0 = mContext.getResources().getString(R.string.advance_no);
        String positionEarlyTime_30 = mContext.getResources().getString(R.string.advance_30);
        String positionEarlyTime_60 = mContext.getResources().getString(R.string.advance_60);
        String advanceJoinTime = "0";
        if (!TextUtils.isEmpty(positionEarlyTime) && positionEarlyTime.equals(positionEarlyTime_30)) {
            advanceJoinTime = "30";
        } else if (!TextUtils.isEmpty(positionEarlyTime) && positionEarlyTime.equals(positionEarlyTime_60)) {
            advanceJoinTime = "60";
        }
        //这里提前进入
        params.put("beforeTime", advanceJoinTime);
        // confNumber is always sent as an empty string.
        params.put("confNumber", "");
        // Id 44: the reply's getRemainNumPartis value goes to updateConCurrenceMaxParties.
        HttpConnectUtil.request(FastStartMeetingPresenter.class.getName(), params, 44, new HttpCallback());
    }

    /**
     * 动态获取当前时间可用的会议室
     */
    public void getAvailableRooms(String duration) {
        String timeStamp = DateUtil.getTimeStamp();
        Map<String, String> params = getRequestBasicInfo();
        params.put("loginName", UserCache.getInstance().getLoginName());
        String token = getToken(timeStamp);
        params.put("token", token);
        params.put("timeStamp",timeStamp);
        // Asks for rooms free from now: DateUtil's current time string is converted to GMT and
        // sent as startTime.
        String date = DateUtil.getTodayDetailStr();//请求当前时间的可用方数
        String dateString = DateUtil.convert2GMTTime(date);
        params.put("startTime",dateString);//请求的时候转换时间
        params.put("duration",String.valueOf(duration));
        Log.e("God","params的值为"+params.toString());
        Log.e("God","startTime="+DateUtil.getTodayDetailStr()+" 转换后 "+DateUtil.convert2GMTTime(DateUtil.getTodayDetailStr()));
        // Id 37: case 37 shows the first NumPartiesBean's parties and counts together with the
        // whole list. It calls nothing when the list is empty.
        HttpConnectUtil.request(FastStartMeetingPresenter.class.getName(), params,
                37, new HttpCallback());
    }
    /**
     * 获取会议室方数
     */
    public void getRoomsParties() {
        // Sends only the basic info. The id 8 reply shows the first entry of Room.getNumParties().
        Map<String, String> params = getRequestBasicInfo();
        HttpConnectUtil.request(FastStartMeetingPresenter.class.getName(), params, 8, new HttpCallback());
    }

    /**
     * Books an instant meeting starting now under request id 10, with a loading dialog shown. A
     * successful reply hands the Meeting to appointmentMeetingSuccess.
     */
    public void appointShareMeeting(String camera_name,String camera_pswd,long duration,String confNumParties) {
        Map<String, String> params = getRequestBasicInfo();

        //预约名称
        params.put("confName", camera_name);
        //入会密码，为空时不传

        if (!StringUtil.isEmpty(camera_pswd)) {
            params.put("password", camera_pswd);
        }

        //开始时间
        Date systemNow = new Date();
        // The current time is shifted by DateUtil.getGmtDate and then formatted with a
        // default-zone SimpleDateFormat. The sent string is therefore the GMT wall-clock time in
        // yyyy-MM-dd HH:mm:ss.
        Date gmtDate = DateUtil.getGmtDate(systemNow);
        //这里使用GMT时间
        SimpleDateFormat gmtLongTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = gmtLongTimeFormat.format(gmtDate);

        //向服务器传递时间是先将本地时间转换成GMT的时间格式再传递给服务器
        Log.i("appointShareMeeting", "DateUtil.getTodayDetailStr()=" + DateUtil.getTodayDetailStr() + "DateUtil.convert2GMTTime(DateUtil.getTodayDetailStr())=" + DateUtil.convert2GMTTime(DateUtil.getTodayDetailStr()) + "dateString=" + DateUtil.convert2GMTTime(DateUtil.getTodayDetailStr()));
        params.put("startTime", dateString);
        params.put("duration", String.valueOf(duration));
        //与会者信息 != 与会方
        params.put("confNumParties", confNumParties);

        // Audio, mute-on-join and participant video options come from UserCache; host video is
        // always '1'.
        params.put("optionJbh","" + UserCache.getInstance().getOptionJbh());//声音接入方式
        params.put("optionVideoHost","1");//主持人视频接入方式
        params.put("muteWhenJoining","" + UserCache.getInstance().getMuteWhenJoining());//进入会议是否默认静音
        params.put("optionVideoParticipants","" + UserCache.getInstance().getOptionVideoParticipants());//参会者视频接入方式

        // roomId is always empty for this booking.
        params.put("roomId", "");//a no-order room is use，roomId一定是空字符串

        //判断是否是共享方
        if (UserCache.getInstance().isShareUser()){
            //共享时waitingRoom为1
            params.put("waitingRoom", "1");
        }
        //是否是快速会议
        params.put("isInstantMeeting", "1");//这里是快速会议的字段，快速会议值是1
        Log.e("God", "params的值为" + params.toString());
        HttpConnectUtil.request(FastStartMeetingPresenter.class.getName(), params, 10, new HttpCallback());
    }

    /**
     * Returns without doing anything when the name, conference number or conference id is empty.
     * An empty password falls back to the login name.
     */
    public void startMeeting(String cameraName,String cameraPswd,String confNumber,String confId) {
            if (StringUtil.isEmpty(cameraName) || StringUtil.isEmpty(confNumber) || StringUtil.isEmpty(confId)){
                return;
            }
            String password = cameraPswd;
            if (StringUtil.isEmpty(cameraPswd)){
                password = UserCache.getInstance().getLoginName();
            }
            //确保SDK已初始化
            boolean isInitialSucc = PririDexSDKUtils.getInstance(context).isInitialSuccessful();
            if (!isInitialSucc){
                PririDexSDKUtils.getInstance(context).initPririDexSDK();
            }

    }



    /**
     * 根据会议号码获取相关信息
     *
     * @param meetingNumber
     */
    public void getConfInfoBymeetingNumber(String meetingNumber,String hostId) {
        Map<String, String> params = new HashMap<>();
        String timeStamp = DateUtil.getTimeStamp();
        params.put("hostId", hostId);
        params.put("meetingNumber", meetingNumber);
        // The token hashes meetingNumber, hostId, a fixed key string and timeStamp, joined by '|'.
        String token = MD5Tool.getMD5(meetingNumber+"|"+hostId+"|YOUR_CONF_INFO_AUTH_KEY|" + timeStamp);
        params.put("token", token);
        params.put("timeStamp", timeStamp);
        Log.e("God", "pamrms值" + params.toString());
        // Sent under id 61 with PersonaPresenter's class name as the tag, and shows the loading
        // dialog. The reply is parsed as MeetingInfo and handed to confInfoBymeetingNumber
        // whatever its status.
        HttpConnectUtil.request(PersonaPresenter.class.getName(), params, 61, new HttpCallback());
    }
    /**
     * 请求会议结束时间及剩余时间
     */
    public void requestServiceGetMeetingTerminalTime(String conferenceId,String isVideo) {
        Map<String, String> params = new HashMap<>();
        // isStart carries the isVideo argument, and meetingNumber carries conferenceId.
        params.put("isStart", isVideo);
        params.put("meetingNumber", conferenceId);
        Log.e("God", "pamrms值" + params.toString());
        // Id 27: checkEndTimeSuccess is called for any reply that is valid JSON.
        HttpConnectUtil.request(FastStartMeetingPresenter.class.getName(), params, 27, new HttpCallback());
    }
    private boolean zh;
    /**
     * Shared callback for every request. The int id passed to HttpConnectUtil.request comes back
     * in each method and selects what happens.
     */
    private class HttpCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            // Only booking (10) and conference info (61) show a loading dialog; the other requests
            // run without one.
            if (id == 10 || id == 61) { //预约会议、获取会议信息
                view.showLoadingDialog();
            }

        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            if (id == 10 || id == 61) { //预约会议、获取会议信息
                view.dismissLoadingDialog();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The dialog is also dismissed here, so a failed booking or info request closes it
            // too. Other ids are only logged.
            if (id == 10 || id == 61) { //预约会议、获取会议信息
                view.dismissLoadingDialog();
            }
            Log.e("God", "onError=" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            // A reply that is not valid JSON, for any id, shows error 403 and stops before any
            // parsing.
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403, null, null);
                return;
            }
            switch (id) {
                case 37: //可用会议室
                    // An empty anonymous subclass is created so that the AvailableRoomsBean type
                    // argument is recorded in its class.
                    GsonResponseParser<AvailableRoomsBean> availableRoomsBeanGsonResponseParser = new GsonResponseParser<AvailableRoomsBean>() {
                    };
                    CommonResponse availableRooms = availableRoomsBeanGsonResponseParser.parse(response);
                    if (isResponseSuccess(availableRooms.getStatus(), availableRooms.getMessage())) {
                        Log.e("God", "获取会议室方数" + response);
                        AvailableRoomsBean data = (AvailableRoomsBean) availableRooms.getData();
                        ArrayList<AvailableRoomsBean.NumPartiesBean> numParties = data.getNumParties();
                        if (numParties.size()>0){
                            view.showAvaiableRoomParties(data.getNumParties().get(0).getNum_partis(),data.getNumParties().get(0).getNum_counts(),numParties);
                        }
                    } else {
                        // Only a password-changed status acts here, by logging out; other failures
                        // are dropped silently.
                        if (isPasswordChanged(availableRooms.getStatus())) {
                            view.loginOut();
                            return;
                        }
                    }
                    break;
                case 8: //会议室方数
                    GsonResponseParser<Room> gsonRoomResponseParser = new GsonResponseParser<Room>() {
                    };
                    CommonResponse commonRoomResponse = gsonRoomResponseParser.parse(response);
                    if (isResponseSuccess(commonRoomResponse.getStatus(), commonRoomResponse.getMessage())) {
                        Log.e("God", "获取会议室方数" + response);
                        Room data = (Room) commonRoomResponse.getData();
                        // Only the first entry of getNumParties is shown.
                        String numParties = data.getNumParties()[0];
                        view.showRoomNumParties(numParties);
                    } else {
                        if (isPasswordChanged(commonRoomResponse.getStatus())) {
                            view.loginOut();
                            return;
                        }
                    }
                    break;
                case 10:
                    //快速会议
                    GsonResponseParser<Meeting> gsonResponseParser = new GsonResponseParser<Meeting>() {
                    };
                    CommonResponse commonResponse = gsonResponseParser.parse(response);
                    if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())) {
                        Log.e("God", "预约成功" + response);
                        // Even after a successful booking, no network shows error 401 instead of
                        // calling appointmentMeetingSuccess.
                        if (!NetworkUtil.isNetworkAvailable()) {
                            view.showError(401, null, null);
                            return;
                        }
                        Meeting data = (Meeting) commonResponse.getData();
                        view.appointmentMeetingSuccess(data);
                    } else {
                        Log.e("God", "预约失败" + response);
                        if (isPasswordChanged(commonResponse.getStatus())) {
                            view.loginOut();
                            return;
                        }
                        // If both localized messages exist, Chinese is chosen via SystemUtil.isZh
                        // on the view's context, otherwise English; both use code 400. A null
                        // context selects English. If either message is missing, the generic
                        // message is shown with code 407.
                        if (!TextUtils.isEmpty(commonResponse.getMessageCH()) && !TextUtils.isEmpty(commonResponse.getMessageEN())){
                            if (view.getcurContext() != null
                                    && SystemUtil.isZh(view.getcurContext()))
                            {
                                view.showInfo(400,
                                        commonResponse.getMessageCH());
                            }
                            else
                            {
                                view.showInfo(400,
                                        commonResponse.getMessageEN());
                            }
                        }else{
                            view.showInfo(407, commonResponse.getMessage());
                        }
                    }
                    break;
                case 38: //校验会议号
                    // Parsed directly with Gson. Success means the status equals
                    // Constants.JSON_RESULT_SUCCESS.
                    CheckJoinMeeting joinMeeting = new Gson().fromJson(response, CheckJoinMeeting.class);
                    if (joinMeeting != null && joinMeeting.getStatus() == Constants.JSON_RESULT_SUCCESS) {
                        view.checkMeetingNumberSuccess(true);
                    } else {
                        view.checkMeetingNumberSuccess(false);
                        // The toast language here follows the device default locale, not the view
                        // context as in case 10.
                        Locale locale = Locale.getDefault();
                        String language = locale.getLanguage();
                        if (language.equals("zh")){
                            ToastUtil.show(joinMeeting.getMessage_cn());
                        }else{
                            ToastUtil.show(joinMeeting.getMessage_en());
                        }

                    }

                    break;
                case 61: //根据会议号获取会议信息
                    // A success status only adds a log line; the MeetingInfo is passed on for
                    // every status.
                    MeetingInfo meetingInfo = new Gson().fromJson(response, MeetingInfo.class);
                    int status = meetingInfo.getStatus();
                    if (status==Constants.JSON_RESULT_SUCCESS){
                        Logutil.logi("watermark","interface:根据会议获取用户相关信息"+response.toString());
                    }
                    view.confInfoBymeetingNumber(meetingInfo);
                    break;
                case 27: //会议结束时间及剩余时间
                    Log.e("God", "REQUEST_END_TIME_AND_REMAIND_TIME" + response);
                    int result = new Gson().fromJson(response, ConfRemainedTimeEntity.class).getStatus();
                    view.checkEndTimeSuccess();
                    break;
                case 44: //并发剩余方数
                    GsonResponseParser<String> remainParser = new GsonResponseParser<String>() {
                    };
                    CommonResponse remainResponse = remainParser.parse(response);
                    Logutil.logi(TAG, "REQUEST_GETREMAINNUMPARTIES" + response);
                    // On success the count comes from getRemainNumPartis on the response itself,
                    // not from its data.
                    if (isResponseSuccess(remainResponse.getStatus(), remainResponse.getMessage())) {
                        //获取到并发方数
                        view.updateConCurrenceMaxParties(remainResponse.getRemainNumPartis());
                    } else {
                        if (isPasswordChanged(remainResponse.getStatus())) {
                            view.loginOut();
                            return;
                        }
                    }
                    break;
            }
        }
    }

    public boolean isZh() {
        return zh;
    }
    public void setZh(boolean zh) {
        this.zh = zh;
    }
}
