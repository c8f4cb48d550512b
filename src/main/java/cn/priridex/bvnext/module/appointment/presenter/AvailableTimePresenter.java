/*
 * Builds booking queries from the user's chosen start time, duration and lead time, sends them
 * through HttpConnectUtil and routes each reply back to an AvailableTimeView. Each public method
 * fills the map from getRequestBasicInfo, adds its own fields and tags the call with a numeric
 * request id. The shared HttpCallback switches on that id to pick a parser and a view method.
 * Times are passed through DateUtil's GMT conversion or a UTC formatter before sending. Only id 6
 * toggles the loading dialog, while every failed call dismisses it and reports an error.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import android.util.Log;

import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.TempUtil;
import cn.priridex.bvnext.entity.AvaialableTimeBean;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.Room;
import cn.priridex.bvnext.module.appointment.view.AvailableTimeView;
import cn.priridex.bvnext.module.base.BasePresenter;

import com.prj.sdk.util.DateUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Request;

public class AvailableTimePresenter extends BasePresenter {
    AvailableTimeView view;

    public AvailableTimePresenter(AvailableTimeView view) {
        this.view = view;
    }


    /**
     * Sends only the basic request fields under id 8, tagged with the RoomsPartiesPresenter class
     * name rather than this class.
     */
    public void gentRoomsParties() {
        Map<String, String> params = getRequestBasicInfo();
        HttpConnectUtil.request(RoomsPartiesPresenter.class.getName(), params, 8, new HttpCallback());
    }


    public void getRoomsAndConfs(String startTime, String duration, String numberParticipant) {
        // One timestamp value feeds both getToken and the timeStamp field, so the token is
        // computed for exactly the time that is sent.
        String timeStamp = DateUtil.getTimeStamp();
        // The query end is the zero-time string DateUtil derives from startTime with argument 2,
        // in the same date-time pattern.
        String dayZeroTime = DateUtil.getSpecifiedDayZeroTimeStr(startTime, 2, "yyyy-MM-dd HH:mm:ss");

        Map<String, String> params = getRequestBasicInfo();
        params.put("loginName", UserCache.getInstance().getLoginName());
        params.put("token", getToken(timeStamp));
        params.put("timeStamp", timeStamp);
        //转GMT时间
        params.put("startTime", DateUtil.convert2GMTTime(startTime));
        params.put("endTime", DateUtil.convert2GMTTime(dayZeroTime));
        params.put("numberParticipant", "");
        params.put("expectedTime", "");
        params.put("duration", duration);
        // Page 1 with size 1000 asks for the whole result in one page; the reply comes back under
        // id 6 and reaches showRoomsAndConfs.
        params.put("pageNo", "1");
        params.put("pageSize", "1000");
        HttpConnectUtil.request(AppointmentPresenter.class.getName(), params, 6, new HttpCallback());

    }



    //根据会议场景获取可用时间点，查询时间按UTC传递
    public void getAvailableTimePoints(boolean isOneDay, String washedStartTime, String duration,
                                       String numberParticipant, String beforeTime) {
        // Both bounds start empty and stay empty if parsing or formatting throws, because the
        // catch only logs; the request below is still sent.
        String startTime = "";
        String endTime = "";
        try {
            Date startDate = DateUtil.stringToDate(washedStartTime, "yyyy-MM-dd HH:mm:ss");
            // The formatter writes in UTC, so if stringToDate reads the input in the device zone,
            // a start of 10:00:00 on a UTC+8 device goes out as 02:00:00.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // One-day mode ends at DateUtil.getEndOfDay() with no argument; otherwise the end of
            // day is taken for startDate itself.
            if (isOneDay) {
                startTime = sdf.format(startDate);
                endTime = sdf.format(DateUtil.getEndOfDay());
            } else {
                startTime = sdf.format(startDate);
                endTime = sdf.format(DateUtil.getEndOfDay(startDate));

            }
        } catch (Exception e) {
            Log.i("ZG", "抛异常了");
        }

        String timeStamp = DateUtil.getTimeStamp();
        Map<String, String> params = getRequestBasicInfo();
        params.put("loginName", UserCache.getInstance().getLoginName());
        params.put("token", getToken(timeStamp));
        params.put("timeStamp", timeStamp);
        params.put("queryStartTime", startTime);
        params.put("queryEndTime", endTime);
        params.put("duration", duration);
        params.put("numPartis", numberParticipant);
        // Strips the 分钟 suffix so only the number goes out, for example 30分钟 becomes 30; a null
        // beforeTime throws here.
        params.put("beforeTime", beforeTime.replace("分钟", ""));
        HttpConnectUtil.request(AppointmentPresenter.class.getName(), params, 74, new HttpCallback());
    }


    //查询选中日期的会议
    //param：curDate-当前选中日期
    public void loadMeetingsBySpecifiedRoom(String curDate) {
        String endTime = DateUtil.getSpecifiedDayZeroTimeStr(curDate, 2, "yyyy-MM-dd HH:mm:ss");

        Map<String, String> params = getRequestBasicInfo();

        //将选中日期往前60分钟的会议也检索出来
        try {
            //转GMT时间
            params.put("startTime", DateUtil.convert2GMTTime(DateUtil.dateSubtractandAdd(curDate, -60)));
        } catch (ParseException e) {
            // If curDate cannot be parsed, the startTime field is left out entirely and the
            // request still goes out with only endTime.
            e.printStackTrace();
        }
        params.put("endTime", DateUtil.convert2GMTTime(endTime));

        HttpConnectUtil.request(AppointmentPresenter.class.getName(), params, 3, new HttpCallback());
    }

    private void handleRoomListResponse(List<Room> rooms) {
        for (Room room : rooms) {
            ArrayList<String> array = new ArrayList<String>();
            for (Meeting conf : room.getConfs()) {
                String startTime = DateUtil.convert2LocalTime(conf.getStartTime(), null);
                conf.getDuration();
                array.add(startTime);

                try {
                    Date confStartTime = DateUtil.stringToDate(conf.getStartTime(),"yyyy-MM-dd HH:mm:ss");
                    Date confStartTime2 = DateUtil.stringToDate("2019-05-12 09:15:00","yyyy-MM-dd HH:mm:ss");

                    confStartTime.before(confStartTime2);
                    confStartTime.after(confStartTime2);

                    //开始时间减半小时
                    DateUtil.dateSubtractandAdd("2019-05-12 09:45:00",-30);
                    //开始时间加半小时
                    DateUtil.dateSubtractandAdd("2019-05-12 09:45:00",30);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shared by all requests here; the id given to HttpConnectUtil picks the branch in each
     * callback.
     */
    public class HttpCallback extends StringCallback {
        @Override
        public void onBefore(Request request, int id) {
            // Only the room-and-conference query (id 6) shows a loading dialog; ids 3, 74 and 8
            // run without one.
            if (id == 6) {
                view.showLoadingDialog();
            }
        }

        @Override
        public void onAfter(int id) {
            if (id == 6) {
                view.dismissLoadingDialog();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Dismisses for any id, including ids whose onBefore never showed the dialog, then
            // reports code 401 with the exception.
            view.dismissLoadingDialog();
            view.showError(401, null, e);
        }

        @Override
        public void onResponse(String response, int id) {
            // Malformed JSON stops here with code 403 before any id branch runs.
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403, null, null);
                return;
            }
            if (id == 3) {
                //特殊处理了一下字符
                String strnew = TempUtil.replaceStrangeStrings(response);
                CommonResponse<List<Meeting>> roomMeetingsResponse = new GsonResponseParser<List<Meeting>>() {
                }.parse(strnew);
                // A password-change status logs the user out before the success check, so no data
                // is delivered in that case.
                if (isPasswordChanged(roomMeetingsResponse.getStatus())) {
                    view.loginOut();
                    return;
                }
                if (isResponseSuccess(roomMeetingsResponse.getStatus(), roomMeetingsResponse.getMessage())) {
                    List<Meeting> confs = roomMeetingsResponse.getData();
                    view.getMyselfConfs(confs);
                }
                return;
            }
            if (id == 74) {
                //特殊处理了一下字符
                String strnew = TempUtil.replaceStrangeStrings(response);
                CommonResponse<List<AvaialableTimeBean>> roomMeetingsResponse = new GsonResponseParser<List<AvaialableTimeBean>>() {
                }.parse(strnew);
                if (isPasswordChanged(roomMeetingsResponse.getStatus())) {
                    view.loginOut();
                    return;
                }
                if (isResponseSuccess(roomMeetingsResponse.getStatus(), roomMeetingsResponse.getMessage())) {
                    // The cast needs getData to return an ArrayList; any other List type would
                    // throw ClassCastException, while null passes through to getTimeInfos.
                    ArrayList<AvaialableTimeBean> avaialableTimeBeans = (ArrayList<AvaialableTimeBean>) roomMeetingsResponse.getData();
                    view.getTimeInfos(avaialableTimeBeans);
                }
                return;
            }

            if (id == 6) {
                // Unlike ids 3 and 74, this reply is parsed without replaceStrangeStrings.
                CommonResponse<List<Room>> roomsResponse = new GsonResponseParser<List<Room>>() {
                }.parse(response);
                Logutil.logi(TAG, response);

                // Here the success test comes first and the password check runs only when it
                // fails.
                if (isResponseSuccess(roomsResponse.getStatus(), roomsResponse.getMessage())) {

                    // Any exception thrown while the view renders the rooms is caught and printed,
                    // so it does not escape the callback.
                    try {
                        view.showRoomsAndConfs(roomsResponse.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    if (isPasswordChanged(roomsResponse.getStatus())) {
                        view.loginOut();
                    return;
                    }
                }



            }



        }
    }
}
