/*
 * Shows which rooms are booked on a day chosen from a week calendar. initLogic wires the toolbar,
 * then initCanlendar registers the date listener and jumps to today, then initData attaches a
 * vertical list with its adapter. Picking a date clears the list, records the date in the
 * presenter and asks it to load rooms and meetings. The presenter answers through updateListView,
 * which refills mData and refreshes the adapter. The other view callbacks do nothing or return
 * null.
 */
package cn.priridex.bvnext.module.appointment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityOccupancymeetingBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bizconfvc.databinding.PublicWeekcalendarBinding;
import cn.priridex.bvnext.entity.Room;
import cn.priridex.bvnext.module.appointment.activity.adapter.OccupancyMeetingStatusAdapter;
import cn.priridex.bvnext.module.appointment.presenter.OccupancyMeetingStatusPresenter;
import cn.priridex.bvnext.module.appointment.presenter.OccupancyMeetingStatusView;
import cn.priridex.bvnext.module.base.BaseActivity;

import com.loonggg.weekcalendar.view.WeekCalendar;
import com.prj.sdk.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class OccupancyMeetingStatusActivity extends BaseActivity implements OccupancyMeetingStatusView {
    private ActivityOccupancymeetingBinding binding;
    private PublicToolbarBinding toolbarBinding;
    private PublicWeekcalendarBinding weekcalendarBinding;

    TextView toolbar_back;
    TextView toolbar_title;
    TextView toolbar_save;


    RecyclerView recyclerView;

    WeekCalendar weekCalendar;
    List<Room> mData = new ArrayList<>();
    private OccupancyMeetingStatusAdapter adapter;

    /**
     * Created while the activity is constructed, so it exists before onCreate and receives this
     * activity as its view.
     */
    OccupancyMeetingStatusPresenter presenter = new OccupancyMeetingStatusPresenter(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOccupancymeetingBinding.inflate(getLayoutInflater());
        // Both the toolbar and the week calendar are bound from included views in the root before
        // initLogic reads them.
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        weekcalendarBinding = PublicWeekcalendarBinding.bind(binding.getRoot().findViewById(R.id.public_weekcalendar));
        setContentView(binding.getRoot());
        initLogic();
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        toolbar_back = toolbarBinding.toolbarBack;
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar_title = toolbarBinding.toolbarTitle;
        toolbar_save = toolbarBinding.toolbarSave;

        recyclerView = binding.recyclerView;
        weekCalendar = weekcalendarBinding.weekCalendar;

        toolbar_back.setText("返回");
        toolbar_title.setText("会议室占用情况");
        // This screen has no save action, so the toolbar button is hidden.
        toolbar_save.setVisibility(View.GONE);
        initCanlendar();
        initData();
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new OccupancyMeetingStatusAdapter(this);
        recyclerView.setAdapter(adapter);

        // mData is still empty here; rows appear once updateListView fills it.
        adapter.setData(mData);
    }


    private void initCanlendar() {
        weekCalendar.setVisibility(View.VISIBLE);
        weekCalendar.setOnDateClickListener(new WeekCalendar.OnDateClickListener() {
            @Override
            public void onDateClick(String date) {
                // initCanlendar runs before initData, so the adapter can still be null when a date
                // event arrives, and the check skips clearing in that case.
                if (adapter!= null){
                    adapter.clearData(mData);
                }
                presenter.setCurSelectDate(date);
                presenter.loadAllRoomsAndMeetings(date);
            }
        });


        // Today's date string is parsed with the "yyyy-MM-dd" pattern to move the calendar to the
        // current week.
        weekCalendar.goToDate(DateUtil.str2Date(DateUtil.getTodayStr(), "yyyy-MM-dd"));
    }

    @Override
    public void updateListView(List<Room> list) {
        mData.clear();
        mData.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateResult(String tag, int totalCount, String requiredTotal, int selectPage) {

    }

    @Override
    public void finishWithoutResult() {
    }

    /**
     * Returning null means no error text is supplied for a failed room request; the recommend-list
     * error below is the same.
     */
    @Override
    public String getRequest_rooms_error() {
        return null;
    }

    @Override
    public String getRequest_recomondList_error() {
        return null;
    }

    @Override
    protected void onPermissionsCheckOk() {

    }
}
