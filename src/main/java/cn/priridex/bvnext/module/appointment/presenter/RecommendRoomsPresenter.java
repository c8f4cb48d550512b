/*
 * Queries the rooms free for the view's start time, duration and party count, feeds at most three
 * of them to the view's three rulers, and turns a ruler selection back into a start time and a
 * length in minutes. RecommendRooms must run first because it sets curDate, which showRooms and
 * setStartTimeAndDuration both read; until then a selection is ignored. The reply arrives in
 * HttpCallback, which converts each meeting's start time through convert2LocalTime before any
 * blocks are built.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import android.util.Log;

import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.Room;
import cn.priridex.bvnext.module.base.BasePresenter;
import cn.priridex.bvnext.module.view.ruler.Block;
import cn.priridex.bvnext.module.view.ruler.RulerUtil;

import com.prj.sdk.util.DateUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 推荐会议室：按开始时间、时长与方数查询空闲的会议室（至多三个），并把标尺上选中的格子换算成时间
 */
public class RecommendRoomsPresenter extends BasePresenter {

    private final RecommendRoomsView view;
    /**
     * Rooms from the last successful reply; showRooms replaces the whole list and never leaves it
     * null.
     */
    private List<Room> listRooms = new ArrayList<>();
    /**
     * Date part of the last queried start time; every ruler block and every selection is measured
     * from it.
     */
    private String curDate;

    public RecommendRoomsPresenter(RecommendRoomsView view) {
        this.view = view;
    }

    public List<Room> getListRooms() {
        return listRooms;
    }

    /**
     * 查询推荐会议室
     */
    public void RecommendRooms() {
        String startTime = view.getStartTime();
        curDate = DateUtil.getFormatDate(startTime, "yyyy-MM-dd");
        int duration = view.getDurations();
        Map<String, String> params = getRequestBasicInfo();
        params.put("startTime", DateUtil.convert2GMTTime(startTime));
        // A zero or negative duration falls back to 60 minutes, so 0 sends "60" while 90 sends
        // "90".
        params.put("duration", String.valueOf(duration > 0 ? duration : 60));
        params.put("numberParticipant", view.getRoomParties());
        view.showLoadingDialog();
        HttpConnectUtil.request(RecommendRoomsPresenter.class.getName(), params, 11, new HttpCallback());
    }

    /**
     * 由标尺选中的首末格子算出开始时间与时长，交给页面
     */
    public void setStartTimeAndDuration(int startIndex, int endIndex) {
        // A negative start index means no cell is chosen, and without curDate there is no day to
        // count from.
        if (startIndex < 0 || curDate == null) {
            return;
        }
        Calendar calendar = DateUtil.str2Calendar(curDate, "yyyy-MM-dd");
        // Cell 0 is DAYS_BEFORE days before curDate and each cell is 30 minutes, so startIndex 50
        // lands 25 hours after cell 0.
        calendar.add(Calendar.DAY_OF_MONTH, -RulerUtil.DAYS_BEFORE);
        calendar.add(Calendar.MINUTE, startIndex * 30);
        // An end before the start counts as a single cell; indices 4 to 7 give 4 cells, which is
        // 120 minutes.
        int cells = endIndex < startIndex ? 1 : endIndex - startIndex + 1;
        view.getStartTimeAndDuration(DateUtil.date2Str(calendar), cells * 30);
    }

    private void showRooms(List<Room> rooms) {
        // A null reply becomes an empty list, so the size checks below and getListRooms never see
        // null.
        listRooms = rooms == null ? new ArrayList<Room>() : rooms;
        // Only three rulers exist, so a reply of five rooms still shows three.
        view.showRooms(Math.min(3, listRooms.size()));
        for (int i = 0; i < listRooms.size() && i < 3; i++) {
            List<Block> blocks = RulerUtil.getBlocks(listRooms.get(i).getConfs(), curDate);
            if (i == 0) {
                view.updateRuler1(curDate, blocks);
            } else if (i == 1) {
                view.updateRuler2(curDate, blocks);
            } else {
                view.updateRuler3(curDate, blocks);
            }
        }
    }

    private class HttpCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            view.dismissLoadingDialog();
            view.showError(401, null, e);
        }

        @Override
        public void onResponse(String response, int id) {
            view.dismissLoadingDialog();
            // Malformed JSON is reported before any parsing is tried.
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403, null, null);
                return;
            }
            CommonResponse<List<Room>> result = new GsonResponseParser<List<Room>>() {
            }.parse(response);
            if (isResponseCodeSuccess(result.getStatus())) {
                List<Room> rooms = result.getData();
                if (rooms != null) {
                    for (Room room : rooms) {
                        if (room.getConfs() != null) {
                            for (int i = 0; i < room.getConfs().size(); i++) {
                                // Meeting times are rewritten in place before showRooms runs, so
                                // the blocks are built from the converted times.
                                room.getConfs().get(i).setStartTime(DateUtil.convert2LocalTime(room.getConfs().get(i).getStartTime(), null));
                            }
                        }
                    }
                }
                showRooms(rooms);
            } else if (isPasswordChanged(result.getStatus())) {
                view.loginOut();
            } else {
                Log.e(TAG, "recommend rooms refused: " + result.getStatus());
                view.showError(402, view.getRequest_recomondList_error(), null);
            }
        }
    }
}
