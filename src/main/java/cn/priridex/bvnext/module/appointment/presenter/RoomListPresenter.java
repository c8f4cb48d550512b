/*
 * Loads rooms page by page and builds each room's ruler blocks around curSelectDate, either from a
 * recommendation query (PAGE_RECOMMEND) or from the meetings in a date range. In recommend mode,
 * initVaribles must run before loadData, because it sets the start time, duration, party count and
 * curSelectDate. Every page that arrives is appended to rooms; mIndex picks the page and is
 * changed only by the caller. handleResult turns the first room that has a selected block into a
 * start time and duration for the view.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.Meeting;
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
 * 会议室列表：按日期分页加载会议室及其会议（pageType 701 为按时间推荐的会议室），选中标尺上的时段后返回
 */
public class RoomListPresenter extends BasePresenter {

    /**
     * pageType value that switches loadData to the recommendation query and preselects a block in
     * every loaded room.
     */
    public static final int PAGE_RECOMMEND = 701;
    private static final int PAGE_SIZE = 10;

    private final RoomListView view;
    private final List<Room> rooms = new ArrayList<>();
    private String curSelectDate;
    /**
     * Stays -1 until initVaribles runs; any value other than PAGE_RECOMMEND loads rooms by date.
     */
    private int pageType = -1;
    /**
     * Sent as pageNo; it starts at 1 and changes only through setmIndex.
     */
    private int mIndex = 1;
    private int meetingLastIndex = 0;
    private int parties;
    private int durations;
    private String startTime;

    public RoomListPresenter(RoomListView view) {
        this.view = view;
    }

    /**
     * 推荐模式的条件：页面类型、时长（分钟）、方数、开始时间 yyyy-MM-dd HH:mm:ss
     */
    public void initVaribles(int pageType, int durations, int parties, String startTime) {
        this.pageType = pageType;
        this.durations = durations;
        this.parties = parties;
        this.startTime = startTime;
        this.curSelectDate = DateUtil.getFormatDate(startTime, "yyyy-MM-dd");
    }

    public void loadData() {
        // Recommend mode sends no page or date range, so each reply is appended whole.
        if (pageType == PAGE_RECOMMEND) {
            Map<String, String> params = getRequestBasicInfo();
            params.put("startTime", DateUtil.convert2GMTTime(startTime));
            params.put("duration", String.valueOf(durations));
            params.put("numberParticipant", String.valueOf(parties));
            HttpConnectUtil.request(RoomListPresenter.class.getName(), params, 11, new HttpCallback());
        } else {
            loadAllRoomsAndMeetings(curSelectDate);
        }
    }

    /**
     * 加载该日期前后两天内会议室的会议（第 mIndex 页）
     */
    public void loadAllRoomsAndMeetings(String date) {
        curSelectDate = date;
        Map<String, String> params = getRequestBasicInfo();
        // The range runs from the day DAYS_BEFORE days before date to the day DAYS_BEFORE + 1 days
        // after it, so date's own day is covered; with DAYS_BEFORE at 2, that spans five whole
        // days.
        params.put("startTime", DateUtil.convert2GMTTime(DateUtil.getSpecifiedDayZeroTimeStr(date, -RulerUtil.DAYS_BEFORE)));
        params.put("endTime", DateUtil.convert2GMTTime(DateUtil.getSpecifiedDayZeroTimeStr(date, RulerUtil.DAYS_BEFORE + 1)));
        params.put("pageNo", String.valueOf(mIndex));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // parties stays 0 unless it has been set, and it is sent either way.
        params.put("numberParticipant", String.valueOf(parties));
        HttpConnectUtil.request(RoomListPresenter.class.getName(), params, 6, new HttpCallback());
    }

    /**
     * 选中时段的会议室交给页面返回；没有选中则直接关闭
     */
    public void handleResult() {
        // Only the first room with a selection is returned, and selections in later rooms are
        // ignored.
        for (Room room : rooms) {
            Block block = room.getSeletedBlock();
            // A start index of -1 marks a room with no selected block.
            if (block.getStartIndex() != -1) {
                Calendar calendar = DateUtil.str2Calendar(curSelectDate, "yyyy-MM-dd");
                calendar.add(Calendar.DAY_OF_MONTH, -RulerUtil.DAYS_BEFORE);
                calendar.add(Calendar.MINUTE, block.getStartIndex() * 30);
                // Uses the same cell arithmetic as the ruler: indices 2 to 3 give 2 cells, which
                // is 60 minutes, starting one hour after the ruler's first cell.
                int cells = block.getEndIndex() < block.getStartIndex() ? 1 : block.getEndIndex() - block.getStartIndex() + 1;
                view.updateResult(DateUtil.date2Str(calendar), cells * 30, room.getRoomId(), room.getRoomParties());
                return;
            }
        }
        view.finishWithoutResult();
    }

    private void addRooms(List<Room> loaded) {
        // Set before the null check, so a null page counts as 0 rooms.
        meetingLastIndex = loaded == null ? 0 : loaded.size();
        if (loaded == null) {
            view.updateListView(rooms);
            return;
        }
        for (Room room : loaded) {
            // Null meetings are treated as an empty list, so the loop and getBlocks always receive
            // a list.
            List<Meeting> confs = room.getConfs() == null ? new ArrayList<Meeting>() : room.getConfs();
            for (Meeting meeting : confs) {
                meeting.setStartTime(DateUtil.convert2LocalTime(meeting.getStartTime(), null));
            }
            room.setBlocks(RulerUtil.getBlocks(confs, curSelectDate));
            room.setIsnewLoading(true);
            if (pageType == PAGE_RECOMMEND) {
                Calendar start = DateUtil.str2Calendar(startTime);
                // An unparsable start time skips preselection and leaves the room's block as it
                // was.
                if (start != null) {
                    // Every room is preselected from the requested start. The block spans
                    // durations / 30 cells, at least one: 90 minutes gives first to first + 2, and
                    // 20 or 45 minutes gives a single cell.
                    int first = RulerUtil.getBlockStartIndex(curSelectDate, start, false);
                    room.getSeletedBlock().setStartIndex(first);
                    room.getSeletedBlock().setEndIndex(first + Math.max(1, durations / 30) - 1);
                }
            }
            rooms.add(room);
        }
        view.updateListView(rooms);
    }

    public List<Room> getRooms() {
        return rooms;
    }

    public String getCurSelectDate() {
        return curSelectDate;
    }

    public void setCurSelectDate(String curSelectDate) {
        this.curSelectDate = curSelectDate;
    }

    public int getPageType() {
        return pageType;
    }

    public int getmIndex() {
        return mIndex;
    }

    public void setmIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    /** How many rooms the last page held; fewer than a page means there is no more. */
    public int getMeetingLastIndex() {
        return meetingLastIndex;
    }

    public void setParties(int parties) {
        this.parties = parties;
    }

    private class HttpCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // No loading dialog is dismissed here because this presenter never shows one.
            view.showError(401, null, e);
        }

        @Override
        public void onResponse(String response, int id) {
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403, null, null);
                return;
            }
            CommonResponse<List<Room>> result = new GsonResponseParser<List<Room>>() {
            }.parse(response);
            if (isResponseCodeSuccess(result.getStatus())) {
                addRooms(result.getData());
            } else if (isPasswordChanged(result.getStatus())) {
                view.loginOut();
            } else {
                // The same callback serves both queries; an id of 11 picks the recommendation
                // error text, and any other id picks the room-list text.
                view.showError(402, id == 11 ? view.getRequest_recomondList_error() : view.getRequest_rooms_error(), null);
            }
        }
    }
}
