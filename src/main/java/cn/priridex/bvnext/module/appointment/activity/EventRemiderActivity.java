/*
 * Lets the user pick how long before a meeting a reminder fires, and returns both the shown label
 * and its matching value. initLogic loads the localized labels, fills the list through
 * setRemindTime and setListView, and hides the save button. The toolbar back button returns the
 * result: it sets RESULT_OK with the label and the remindTime entry at checkId. Leaving through it
 * therefore always yields a result, which defaults to the first option.
 */
package cn.priridex.bvnext.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityAppointmentNumberPeopleBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.common.util.LocalUtil;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.view.adapter.CommonAdapter;
import cn.priridex.bvnext.module.view.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 日程提醒选择
 */
public class EventRemiderActivity extends BaseActivity {
    private ActivityAppointmentNumberPeopleBinding binding;

    ListView roomListView;

    TextView toolBarBack;
    TextView toolBarTitle;
    TextView toolBarSave;

    //绑定公共标题栏
    private PublicToolbarBinding toolbarBinding;

    /**
     * Labels shown in the list; any index into it is also an index into remindTime.
     */
    private List<String> roomsList;
    private int checkId = 0;//选择项
    private String[] remind;
    /**
     * Values returned as remindTime, paired by position with the labels from setRemindTime. Index
     * 0 pairs beforeMeetingStart with "0", index 1 pairs min5 with "5", and index 8 pairs oneWeek
     * with "10080". Both arrays hold nine entries and must stay in the same order.
     */
    private String[] remindTime = {"0", "5", "10", "15", "30", "60", "1440", "2880", "10080"};

    String addEventHint, addEvent, back, beforeMeetingStart, min5, min10,
            min15, min30, oneHour, oneDay, TwoDays, oneWeek;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppointmentNumberPeopleBinding.inflate(getLayoutInflater());

        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(binding.getRoot());
        initLogic();
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    protected void initLogic() {
        super.initLogic();
        toolBarBack = toolbarBinding.toolbarBack;
        // Back doubles as confirm: it returns the label and value at checkId, which is 0 (the
        // first option) if the user tapped nothing.
        toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("remind", roomsList.get(checkId));
                intent.putExtra("remindTime", remindTime[checkId]);
                EventRemiderActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        toolBarTitle = toolbarBinding.toolbarTitle;
        toolBarSave = toolbarBinding.toolbarSave;

        addEventHint = getResources().getString(R.string.appointment_success_add_event_remind);
        addEvent = getResources().getString(R.string.appointment_success_add_event);
        back = getResources().getString(R.string.back);
        beforeMeetingStart = getResources().getString(R.string.remind_time_before_start);
        min5 = getResources().getString(R.string.remind_time_before_5_min);
        min10 = getResources().getString(R.string.remind_time_before_10_min);
        min15 = getResources().getString(R.string.remind_time_before_15_min);
        min30 = getResources().getString(R.string.remind_time_before_30_min);
        oneHour = getResources().getString(R.string.remind_time_before_1_hour);
        oneDay = getResources().getString(R.string.remind_time_before_1_day);
        TwoDays = getResources().getString(R.string.remind_time_before_2_day);
        oneWeek = getResources().getString(R.string.remind_time_before_1_week);

        roomListView = binding.roomsPartiesList;
        // The back label depends on LocalUtil's check for a Chinese locale.
        toolBarBack.setText(LocalUtil.isLanguageZH() ? addEvent : back);
        toolBarTitle.setText(addEventHint);
        // The save button is hidden because the back button already returns the choice.
        toolBarSave.setVisibility(View.GONE);
        // roomsList must exist before setListView appends the labels to it.
        roomsList = new ArrayList<>();
        remind = setRemindTime();
        setListView(remind);
    }

    public void setListView(String[] names) {
        // Labels are appended to roomsList, so each call of setListView adds a full set of rows.
        for (String name : names) {
            roomsList.add(name);
        }
        final CommonAdapter adapter = new CommonAdapter<String>(this, R.layout.public_rooms_parties_list_item, roomsList) {
            @Override
            protected void convert(ViewHolder helper, String item, int position) {
                if (position == checkId) {
                    helper.setVisible(R.id.rooms_parties_image_checked, true);
                } else {
                    helper.setVisible(R.id.rooms_parties_image_checked, false);
                }
                helper.setText(R.id.rooms_parties_show, roomsList.get(position).toString());
            }
        };
        roomListView.setAdapter(adapter);
        roomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the index is stored; the label and value are read from it when back is
                // pressed.
                checkId = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    //根据本地语言设置提醒时间
    private String[] setRemindTime() {
        // This order defines each label's index and must match remindTime.
        return new String[]{beforeMeetingStart, min5, min10, min15, min30, oneHour, oneDay, TwoDays, oneWeek};
    }
}
