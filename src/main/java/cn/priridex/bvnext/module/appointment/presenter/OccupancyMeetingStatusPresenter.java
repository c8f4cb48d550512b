/*
 * Fetches the rooms and their meetings for one selected day, keeps only rooms that have meetings,
 * and pushes that list to an OccupancyMeetingStatusView. loadAllRoomsAndMeetings sends the day's
 * GMT bounds under request id 6; HttpCallback parses the reply, resets both room lists and hands
 * the rooms to handleRoomListResponse. That method rewrites each meeting's start time into local
 * time in place before filtering. No loading dialog is shown for this request.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import android.util.Log;

import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.Room;
import cn.priridex.bvnext.module.base.BasePresenter;

import com.prj.sdk.util.DateUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class OccupancyMeetingStatusPresenter extends BasePresenter {
    private OccupancyMeetingStatusView view;
    private List<Room> originalRooms = new ArrayList<>();
    /**
     * Rooms with at least one meeting, rebuilt on each successful reply and handed to
     * updateListView.
     */
    private List<Room> rooms = new ArrayList<>();

    private int mIndex = 1;

    //当前选中的日期
    private String curSelectDate;

    public OccupancyMeetingStatusPresenter(OccupancyMeetingStatusView view) {
        this.view = view;
    }

    /**
     * 获取当天所有会议室和会议信息
     */
    public void loadAllRoomsAndMeetings(String curSelectDate) {

        // The day bounds come from DateUtil with arguments 0 and 1 on the selected date, each
        // converted to GMT; the argument shadows the curSelectDate field, which is left unchanged
        // here.
        String startDate = DateUtil.convert2GMTTime(DateUtil.getSpecifiedDayZeroTimeStr(curSelectDate, 0));
        String endDate = DateUtil.convert2GMTTime(DateUtil.getSpecifiedDayZeroTimeStr(curSelectDate, 1));
        Log.i("loadAllRoomsAndMeetings", "startDate=" + startDate);
        Log.i("loadAllRoomsAndMeetings", "endDate=" + endDate);
        Map<String, String> param = getRequestBasicInfo();
        param.put("startTime", startDate);
        param.put("endTime", endDate);
        param.put("pageNo", "1");
        // Page 1 with size 10 means only the first 10 rooms of the day are returned in one call.
        param.put("pageSize", String.valueOf(10));
        Log.e("God","获取会议室列表传递的参数为"+param.toString());
        HttpConnectUtil.request(OccupancyMeetingStatusPresenter.class.getName(), param, 6, new HttpCallback());
    }


    public String getCurSelectDate() {
        return curSelectDate;
    }

    public void setCurSelectDate(String curSelectDate) {
        this.curSelectDate = curSelectDate;
    }


    public class HttpCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            view.showError(401, null, e);
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e(TAG, "onResponse：complete: " + response);
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403, null, null);
                return;
            }
            if (id == 6){
                CommonResponse<List<Room>> roomsResponse = new GsonResponseParser<List<Room>>() {
                }.parse(response);
                if (isResponseSuccess(roomsResponse.getStatus(), roomsResponse.getMessage())) {
                    // Both lists are cleared before originalRooms is reassigned, so the old list
                    // object, and any caller reference to it, ends up empty.
                    originalRooms.clear();
                    rooms.clear();
                    originalRooms = roomsResponse.getData();
                    // A success with null data becomes an empty list, so the view still gets an
                    // empty update.
                    if (originalRooms == null) {
                        originalRooms = new ArrayList<>();
                    }
                        handleRoomListResponse(originalRooms);

                } else {
                    if (isPasswordChanged(roomsResponse.getStatus())){
                        view.loginOut();
                        return;
                    }
                    // This test sits inside the id 6 branch, so the rooms error text is the one
                    // shown.
                    if (id == 6) {
                        view.showError(402, view.getRequest_rooms_error(), null);
                    }else {
                        view.showError(402, view.getRequest_recomondList_error(), null);
                    }
                }
            }

        }

        /**
         * 处理返回的会议室列表
         */
        private void handleRoomListResponse(List<Room> rooms) {
            // The parameter shadows the rooms field, so the field is reached through
            // OccupancyMeetingStatusPresenter.this.
            for (Room room : rooms) {
                if (room.getConfs() != null) {
                    for (Meeting conf : room.getConfs()) {
                        String startTime = DateUtil.convert2LocalTime(conf.getStartTime(), null);
                        conf.setStartTime(startTime);
                        Log.e("God","刷新会议列表返回item startTime ： "+conf.getStartTime()+" duration: "+conf.getDuration()+" room名称："+room.getRoomName());

                    }
                }

                // Rooms with null or empty confs are dropped: of rooms A with two meetings, B with
                // none and C with null, only A reaches the list.
                if (room.getConfs() != null && room.getConfs().size() > 0) {
                    OccupancyMeetingStatusPresenter.this.rooms.add(room);
                }
            }
            //处理完数据 显示在 listview
            view.updateListView(OccupancyMeetingStatusPresenter.this.rooms);
        }

    }



    public List<Room> getRooms() {
        return rooms;
    }

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

}
