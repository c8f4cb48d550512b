/*
 * Backs the screen shown after a meeting is booked. It fetches the SMS and email templates for the
 * stored meeting number, puts the start time into the returned text, and asks the server whether
 * the user has BVROOMS rooms. Each request goes through HttpConnectUtil with its own id (17, 18,
 * 33, 76), and the shared inner HttpCallback branches on that id to parse the response and call
 * the view. setMeetingID must run before either template request, and setDurations must run before
 * updateDurations. Template results stay in content, emailContent and joinUrl for later reads
 * through the getters.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import android.text.TextUtils;
import android.util.Log;

import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.common.util.TempUtil;
import cn.priridex.bvnext.common.util.TimeZoneUtil;
import cn.priridex.bvnext.entity.BvRoomsByConfNo;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.HasRoomsBean;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.module.base.BasePresenter;

import com.google.gson.Gson;
import com.prj.sdk.util.DateUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class AppointmentSuccessPresenter extends BasePresenter{
    private AppointmentSuccessView view;

    private String theme;
    //会议ID
    private String meetingID;
    //开始时间
    private String startTime;
    //会议时长
    private String durations;
    //结束时间，默认
    private String cycleMeetingEndTime;
    //循环方式，默认无
    private String cycleMeeting;
    private String content;
    private String  joinUrl;
    private String emailContent;
    public AppointmentSuccessPresenter(AppointmentSuccessView view){
        this.view=view;
    }

    /**
     * 获取短信模板
     */
    public void getMessageMode(String lan){
        // Reads meetingID, so setMeetingID must run first.
        Map<String,String> map=getRequestBasicInfo();
        map.put("meetingNumber",meetingID);//平台会议号
        // 0+"" yields "0"; the email request sends the same type value and differs only in its
        // request id.
        map.put("messagesType",0+"");//模板类型
        map.put("language",lan);//语言类型
        // Id 17 routes to the SMS branch and is the only id that shows a loading dialog.
        HttpConnectUtil.request(AppointmentSuccessPresenter.class.getName(),map, 17,new HttpCallback());
    }
    /**
     * 获取邮件模板
     */
    public void getEmailMode(String lan){
        Map<String,String> map=getRequestBasicInfo();
        map.put("meetingNumber",meetingID);//平台会议号
        map.put("messagesType",0+"");//模板类型
        map.put("language",lan);//语言类型
        // Id 18 routes to the email branch; onBefore checks only 17, so no dialog appears.
        HttpConnectUtil.request(AppointmentSuccessPresenter.class.getName(),map, 18,new HttpCallback());
    }
    /**
     * 根据会议号获取可预约的BVROOMS会议室资源
     */
    public void getBVRoomsByConNo(String confNo,String timeStamp){
        Map<String,String> map=getRequestBasicInfo();
        map.put("loginName", UserCache.getInstance().getLoginName());//登录名
        // The token is derived from the same timeStamp that is sent with it, so both must come
        // from one value.
        String token=getToken(timeStamp);
        map.put("token",token);
        map.put("timeStamp",timeStamp);
        map.put("confNo",confNo);//平台会议号
        HttpConnectUtil.request(AppointmentSuccessPresenter.class.getName(),map, 33,new HttpCallback());
    }
    /**
     * 获取该用户所有可预约的bvrooms
     */
    public void getAllBVRooms(String loginname){
        // Uses a fresh timestamp from DateUtil; the login name sent comes from UserCache.
        getAllBVRoomsByRoomid(DateUtil.getTimeStamp());
    }
    /**
     * 获取所有BVROOMS会议室 的请求
     */
    private void getAllBVRoomsByRoomid(String timstamp){
        Map<String,String> map=getRequestBasicInfo();
        map.put("loginName", UserCache.getInstance().getLoginName());//登录名
        String token=getToken(timstamp);
        map.put("token",token);
        map.put("timeStamp",timstamp);
        // Id 76 routes to the branch that reads HasRoomsBean.
        HttpConnectUtil.request(AppointmentSuccessPresenter.class.getName(),map, 76,new HttpCallback());
    }
    public class HttpCallback extends StringCallback{

        @Override
        public void onBefore(Request request, int id) {
            if(id==17){
                view.showLoadingDialog();
            }
        }

        @Override
        public void onAfter(int id) {
            if(id==17){
                view.dismissLoadingDialog();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
                // Dismisses for every id, even ids that showed no dialog, and reports code 401.
                view.dismissLoadingDialog();
                view.showError(401,null,e);
        }

        @Override
        public void onResponse(String response, int id) {
            // Unparseable text is reported as 403 and no id branch runs.
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403,null,null);
            }else {
                if(id==17){
                    GsonResponseParser<Meeting> responseParser=new GsonResponseParser<Meeting>(){};
                    CommonResponse<Meeting> commonResponse=  responseParser.parse(response);
                    if (isResponseSuccess(commonResponse.getStatus(),commonResponse.getMessage())) {
                        Log.e("God","获取短信模板成功："+response);
                        Meeting meeting=   commonResponse.getData();
                        // On success the SMS text is built and shown; on failure only a changed
                        // password acts, and other failures show nothing.
                        gerStartTime(meeting);
                    } else{
                        if(isPasswordChanged(commonResponse.getStatus())){
                            view.loginOut();
                        }
                    }
                }else if(id==18){
                    GsonResponseParser<Meeting> responseParser=new GsonResponseParser<Meeting>(){};
                    CommonResponse<Meeting> commonResponse=  responseParser.parse(response);
                    if (isResponseSuccess(commonResponse.getStatus(),commonResponse.getMessage())) {
                        Log.e("God","获取邮件模板成功："+response);
                        Meeting meeting=   commonResponse.getData();
                        gerStartTime2(meeting);
                    }else{
                        if(isPasswordChanged(commonResponse.getStatus())){
                            view.loginOut();
                            return;
                        }
                    }
                }else if(id==33){
                    // Ids 33 and 76 pass the text through TempUtil.replaceStrangeStrings before
                    // parsing; ids 17 and 18 parse it as received.
                    String responseStr=TempUtil.replaceStrangeStrings(response);
                    GsonResponseParser<List<BvRoomsByConfNo>> responseParser=new GsonResponseParser<List<BvRoomsByConfNo>>(){};
                    CommonResponse<List<BvRoomsByConfNo>> commonResponse=  responseParser.parse(responseStr);
                    // Checks the status alone, while ids 17 and 18 pass the message to
                    // isResponseSuccess as well.
                    if (isResponseCodeSuccess(commonResponse.getStatus())) {
                        Log.e("God","根据会议号获取可预约的BvRooms会议室资源"+responseStr);
                        // Null data leaves the view untouched; an empty list is still passed on.
                        if(commonResponse.getData()!=null){
                            List<BvRoomsByConfNo> listBvRooms=   commonResponse.getData();
                            view.whetherShowBvroomsDialog(listBvRooms);

                        }
                    }else if (isPasswordChanged(commonResponse.getStatus())) {
                        view.loginOut();
                        return;
                    }else {
                        view.showError(403,commonResponse.getMessage(),null);
                    }

                }else if(id==76){
                    String responseStr=TempUtil.replaceStrangeStrings(response);
                    Gson gson=new Gson();
                    // Parsed with plain Gson straight into HasRoomsBean rather than through
                    // GsonResponseParser.
                    HasRoomsBean commonResponse=gson.fromJson(responseStr,
                            HasRoomsBean.class);
                    if (isResponseCodeSuccess(commonResponse.getStatus())) {
                        Log.e("God","获取全部BVROOMS"+responseStr);
                        // Only the value 1 shows the button; any other value, 0 included, hides
                        // it.
                        if(commonResponse.getHasBVRooms()==1){
                            view.showBvroomsBtn(true);
                        }else{
                            view.showBvroomsBtn(false);
                        }

                    }else {
                        // This branch has no password-changed check, so every failure status shows
                        // 403 with the server message.
                        view.showError(403,commonResponse.getMessage(),null);
                    }
                }
            }
        }
    }


    /**
     * 短信获取开始时间
     * @param meeting
     */
    private void gerStartTime(Meeting meeting){
        // Converts the server start time to local time with the given pattern.
        String startTime2=DateUtil.convert2LocalTime(meeting.getStartTime(),"yyyy-MM-dd HH:mm");
        // Drops the last three characters of the converted time, then substitutes it for every
        // ${startTime} in the template; a result shorter than three characters throws
        // StringIndexOutOfBoundsException.
        String content2= meeting.getContent().replace("${startTime}",startTime2.substring(0,startTime2.length()-3));
        setContent(content2);
        setJoinUrl(meeting.getJoinUrl());
        Log.e("中文","中文： "+meeting.getJoinUrl());

        // The same text stored in content is shown in the view.
        view.showAppointment(content2);
    }
    /**
     * 邮件获取开始时间
     * @param meeting
     */
    private void gerStartTime2(Meeting meeting){
        String startTime2=DateUtil.convert2LocalTime(meeting.getStartTime(),"yyyy-MM-dd HH:mm");
        // Appends the device's UTC offset in parentheses after the local start time.
        String duratime= TimeZoneUtil.getUTCTimeOffsetStr();
        String str=startTime2+" ("+duratime+")";
        // substring(0, length) keeps the whole string, so the full time and offset go into the
        // template.
        String content2= meeting.getContent().replace("${startTime}",str.substring(0,str.length()));
        // The email text is kept apart from the SMS text, but joinUrl is shared and holds
        // whichever template arrived last.
        setEmailContent(content2);
        setJoinUrl(meeting.getJoinUrl());
        Log.e("中文","中文： "+meeting.getJoinUrl());
        view.showAppointment(content2);
    }

    /**
     * Formats durations, read as whole minutes, as hours:minutes, padding each part under 10 with
     * a zero: "95" gives 1 and 35, so "01:35"; "60" gives "01:00"; "600" gives "10:00". A null or
     * non-numeric durations throws NumberFormatException.
     */
    public String updateDurations() {
        String hours=String.valueOf(Integer.parseInt(durations)/60);
        if (Integer.parseInt(durations)/60<10){
            hours="0"+hours;
        }
        String minutes=String.valueOf(Integer.parseInt(durations)%60);
        if(!TextUtils.isEmpty(minutes))
        if (Integer.valueOf(minutes)<10){
            if (Integer.parseInt(durations)%60==0){
                minutes="00";
            }else{
                minutes="0"+minutes;
            }

        }
        return hours+":"+minutes;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEmailContent() {
        return emailContent;
    }

    public void setEmailContent(String emailContent) {
        this.emailContent = emailContent;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(String meetingID) {
        this.meetingID = meetingID;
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

    public String getJoinUrl() {
        return joinUrl;
    }

    public void setJoinUrl(String joinUrl) {
        this.joinUrl = joinUrl;
    }
}
