/*
 * Shows meeting rooms as rows for one day, each row with a time ruler, and returns the chosen room
 * and time slot to the caller. The launching intent picks the mode. Recommend mode loads a
 * suggested list at once and hides the week calendar. The other mode reloads the rooms each time a
 * calendar date is clicked. RoomListPresenter holds the room list, the paging index and the
 * selected date; this activity draws that list, writes ruler scroll offsets and selections back
 * into the Room objects, and exposes updateListView and updateResult for the presenter's results.
 */
package cn.priridex.bvnext.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityRoomsListBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bizconfvc.databinding.PublicWeekcalendarBinding;
import cn.priridex.bvnext.entity.Room;
import cn.priridex.bvnext.module.appointment.presenter.RoomListPresenter;
import cn.priridex.bvnext.module.appointment.presenter.RoomListView;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.view.adapter.CommonAdapter;
import cn.priridex.bvnext.module.view.adapter.ViewHolder;
import cn.priridex.bvnext.module.view.ruler.RulerError;
import cn.priridex.bvnext.module.view.ruler.RulerHandler;
import cn.priridex.bvnext.module.view.ruler.RulerShow;
import cn.priridex.bvnext.module.view.xList.XListView;

import com.loonggg.weekcalendar.view.WeekCalendar;
import com.prj.sdk.util.DateUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class RoomsListActivity extends BaseActivity implements RoomListView, XListView.IXListViewListener {

    private ActivityRoomsListBinding binding;
    private PublicToolbarBinding toolbarBinding;
    private PublicWeekcalendarBinding weekcalendarBinding;

    TextView toolBarBack, toolBarTitle, toolBarSave;
    WeekCalendar weekCalendar;
    XListView listView;

    private CommonAdapter adapter;

    String peopleStr;
    String request_rooms_error;
    String request_recomondList_error;
    private RoomListPresenter presenter = new RoomListPresenter(this);
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Labels are read once here: peopleStr is appended to every row name, and the two error
        // strings are returned by the getters below.
        peopleStr = getResources().getString(R.string.people);
        request_rooms_error = getResources().getString(R.string.request_rooms_error);
        request_recomondList_error = getResources().getString(R.string.request_recomondList_error);
        binding = ActivityRoomsListBinding.inflate(getLayoutInflater());
        // The toolbar and week calendar come from included layouts, so each is bound from its root
        // view, found by id inside the inflated page.
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        weekcalendarBinding = PublicWeekcalendarBinding.bind(binding.getRoot().findViewById(R.id.public_week_calendar));
        setContentView(binding.getRoot());
        initLogic();
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkHttp request tagged with the presenter's class name, so pending room
        // requests stop once the screen is destroyed.
        OkHttpUtils.getInstance().cancelTag(RoomListPresenter.class.getName());
    }

    @Override
    protected void initLogic() {

        Intent intent = getIntent();

        /**
         *点击返回按钮，直接退出当前页面
         */
        toolBarBack = toolbarBinding.toolbarBack;
        toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutResult();
            }
        });

        toolBarTitle = toolbarBinding.toolbarTitle;


        /**
         *点击保存按钮，保存已选择会议室相关信息，退出当前页面
         */
        toolBarSave = toolbarBinding.toolbarSave;
        toolBarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.handleResult();
            }
        });

        weekCalendar = weekcalendarBinding.weekCalendar;
        listView = binding.listView;

        // pageType is -1 when the extra is absent, which selects calendar mode. confParties and
        // durations arrive as strings and are parsed with Integer.parseInt.
        int pageType = intent.getIntExtra("pageType", -1);
        String startTime = intent.getStringExtra("startTime");
        presenter.setParties(Integer.parseInt(intent.getStringExtra("confParties")));
        // Recommend mode sets up and loads the presenter before the calendar and toolbar are set
        // up, because both of those read presenter.getPageType().
        if (pageType == RoomListPresenter.PAGE_RECOMMEND) {
            int durations = Integer.parseInt(intent.getStringExtra("durations"));
            int confParty = Integer.parseInt(intent.getStringExtra("confParties"));
            presenter.initVaribles(pageType, durations, confParty, startTime);
            presenter.loadData();
        } else {
            // Calendar mode only stores the date here; in this activity, rooms for this mode are
            // loaded only from the date click handler in initCanlendar.
            presenter.setCurSelectDate(startTime);
        }

        initCanlendar();
        initTopbar();

        buildListView();

        init(pageType);
        super.initLogic();
    }

    private void init(int pageType) {
        mHandler = new Handler();
        // Pull-down refresh is off, since onRefresh does nothing. Loading at the bottom is on and
        // fires onLoadMore automatically.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);
        if (pageType == RoomListPresenter.PAGE_RECOMMEND) {
            listView.setFooterVisiable(true);
        }
    }


    private void buildListView() {
        // The adapter wraps the presenter's room list. convert writes ruler state back into each
        // Room so that a recycled row can be redrawn from its Room alone.
        adapter = new CommonAdapter<Room>(this, R.layout.public_room_list_item, presenter.getRooms()) {
            @Override
            public void convert(ViewHolder helper, Room room, int position) {

                RulerShow rulerShow = helper.getView(R.id.ruler);
                int curX = 0;
                // A room flagged as newly loaded resets its ruler to the selected date. The
                // returned scroll offset is copied to every room, so all rows start at the same
                // position, and the flag is then cleared so later binds of this room skip the
                // reset.
                if (room.isnewLoading()) {
                    rulerShow.resetRuler(true);
                    curX = rulerShow.updateStartDate(presenter.getCurSelectDate());
                    for (int i = 0; i < presenter.getRooms().size(); i++){
                        Room r = presenter.getRooms().get(i);
                        r.setCurScrollX(curX);
                    }
                    room.setIsnewLoading(false);
                }
                rulerShow.updateOccupyBlocks(room.getBlocks());
                rulerShow.setRoomId(room.getRoomId());
                rulerShow.setRulerHandler(new RulerHandler() {
                    @Override
                    public void markText(String txt, float curScrollX, String roomId) {
                        TextView result = helper.getView(R.id.ruler_result_text);
                        result.setText(txt);
                        // 保存CurScrollX
                        for (int i = 0; i < presenter.getRooms().size(); i++){
                            Room r = presenter.getRooms().get(i);
                            if (r.getRoomId().equals(roomId)) {
                                r.setCurScrollX(curScrollX);
                                break;
                            }
                        }
                    }

                    @Override
                    public void error(RulerError rulerError) {

                    }

                    @Override
                    public void clearSelect() {

                    }

                    @Override
                    public void selectChange(String time, int durations, int parties, String roomId) {
                        // Keeps at most one selection across the list: the room with the matching
                        // id takes the reported values and every other room is set to -1. The
                        // whole list is then redrawn so that old highlights disappear.
                        for (int i = 0; i < presenter.getRooms().size(); i++){
                            Room r = presenter.getRooms().get(i);
                            if (r.getRoomId().equals(roomId)) {
                                r.getSeletedBlock().setStartIndex(durations);
                                r.getSeletedBlock().setEndIndex(parties);
                            } else {
                                r.getSeletedBlock().setStartIndex(-1);
                                r.getSeletedBlock().setEndIndex(-1);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                Log.e("RulerLog", "curX:"+room.getCurScrollX());
                // Restores this room's saved scroll and selection, because the row view may have
                // shown a different room before.
                rulerShow.scrollToCurX(room.getCurScrollX());
                rulerShow.updateSelectBlockOnRuler(room.getSeletedBlock().getStartIndex(), room.getSeletedBlock().getEndIndex());
                TextView result = helper.getView(R.id.ruler_result_text);
                // The result label starts as the selected date formatted MM-dd; markText replaces
                // it once the ruler reports.
                result.setText(DateUtil.getOff0Time(presenter.getCurSelectDate(), 0, "MM-dd"));
                TextView name = helper.getView(R.id.name);
                name.setVisibility(View.VISIBLE);
                // The name row shows capacity as name(parties plus the people label).
                name.setText(room.getRoomName() + "(" + room.getRoomParties() + peopleStr + ")");
            }
        };
        listView.setAdapter(adapter);
    }


    private void initCanlendar() {

        // Recommend mode works on a fixed list, so the date picker is hidden.
        if (presenter.getPageType() == RoomListPresenter.PAGE_RECOMMEND) {
            weekCalendar.setVisibility(View.GONE);
        } else {
            weekCalendar.setVisibility(View.VISIBLE);
            weekCalendar.setOnDateClickListener(new WeekCalendar.OnDateClickListener() {
                @Override
                public void onDateClick(String date) {
                    // A new date starts from scratch. The page index goes back to 1, the rooms are
                    // cleared and the adapter is rebuilt over the emptied list. Then all rooms and
                    // meetings for that date are requested and the load-more footer is reset.
                    adapter = null;
                    presenter.setmIndex(1);
                    presenter.getRooms().clear();
                    presenter.setCurSelectDate(date);
                    buildListView();
                    presenter.loadAllRoomsAndMeetings(date);
                    listView.resetXfooter();

                }
            });
            // Moves the calendar to the stored date, which must be in yyyy-MM-dd form.
            weekCalendar.goToDate(DateUtil.str2Date(presenter.getCurSelectDate(), "yyyy-MM-dd"));
        }
    }


    @Override
    public void initTopbar() {
        super.initTopbar();
        if (presenter.getPageType() == RoomListPresenter.PAGE_RECOMMEND)
            toolBarTitle.setText(R.string.appointment_recommend_rooms);
        else
            toolBarTitle.setText(R.string.appointment_rooms_list);
        toolBarBack.setText(R.string.appointment_appointment);
        toolBarSave.setText(R.string.done);

    }

    private void onLoad() {
        // A last index below 10 shows the nothing-more footer; otherwise the footer only leaves
        // its loading state. Pull load is enabled again in both cases, because onLoadMore turns it
        // off.
        if (presenter.getMeetingLastIndex() < 10) {
            listView.nothingShow();
        } else {
            listView.stopLoadMore();
        }
        listView.setPullLoadEnable(true);
    }

    @Override
    public void updateListView(List<Room> rooms) {

        // Reuses the existing adapter when there is one; otherwise builds a new one over the
        // presenter's list.
        if (adapter != null) {
            adapter.setmDatas(rooms);
        } else {
            buildListView();
        }
        onLoad();
    }


    @Override
    public void updateResult(String startTime, int durations, String roomID, int parties) {
        // Returns confParties and durations as strings, the same form in which initLogic reads
        // them; for example, parties 8 becomes "8".
        Intent i = new Intent();
        i.putExtra("startTime", startTime);
        i.putExtra("confParties", String.valueOf(parties));
        i.putExtra("durations", String.valueOf(durations));
        i.putExtra("roomId", roomID);
        setResult(RESULT_OK, i);
        finish();
    }


    @Override
    public void finishWithoutResult() {
        finish();
    }


    @Override
    public String getRequest_rooms_error() {
        return request_rooms_error;
    }

    @Override
    public String getRequest_recomondList_error() {
        return request_recomondList_error;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // 暂时先禁止
        listView.setPullLoadEnable(false);

        // A zero delay still runs the check on a later pass of the main thread's message loop,
        // after the current callback has returned.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses the same threshold as onLoad: below 10 no further page is requested;
                // otherwise the page index goes up by one before loadData.
                if (presenter.getMeetingLastIndex() < 10) {
                    onLoad();
                    return;
                }
                presenter.setmIndex(presenter.getmIndex() + 1);
                presenter.loadData();
            }
        }, 0);

    }
}
