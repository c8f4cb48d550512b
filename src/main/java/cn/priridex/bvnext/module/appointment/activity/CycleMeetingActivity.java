/*
 * Lets the user choose how a meeting repeats from four fixed options and returns the chosen label
 * in the cycleMeeting result extra. The caller passes the current label in the same extra, and
 * setListView matches it against the option labels to place the check mark. A tap updates both the
 * index and the label. Done returns the label itself, not an index, so the caller must compare
 * against the same localized strings.
 */
package cn.priridex.bvnext.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityCycleMeetingBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.view.adapter.CommonAdapter;
import cn.priridex.bvnext.module.view.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 定期会议选择
 */

public class CycleMeetingActivity extends BaseActivity {
    private ActivityCycleMeetingBinding binding;

    ListView cycleMeetingListView;

    TextView toolBarBack;
    TextView toolBarTitle;
    TextView toolBarSave;

    //绑定公共标题栏
    private PublicToolbarBinding toolbarBinding;

    private int checkId = 0;//选择项

    /**
     * Label currently selected; it starts as the caller's value and is what Done returns.
     */
    private String cycleMeeting;

    String day, mouth, week, never;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCycleMeetingBinding.inflate(getLayoutInflater());
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(binding.getRoot());

        initLogic();
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        // initTopbar must run before setListView because it loads the option labels and binds
        // cycleMeetingListView, both of which setListView uses.
        initTopbar();
        Intent intent = getIntent();
        cycleMeeting = intent.getStringExtra("cycleMeeting");
        setListView();
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    public void initTopbar() {
        super.initTopbar();
        // Localized option labels are loaded here because setListView builds the list from these
        // fields.
        never = getResources().getString(R.string.appointment_cycle_meeting_never);
        day = getResources().getString(R.string.appointment_cycle_meeting_day);
        mouth = getResources().getString(R.string.appointment_cycle_meeting_mouth);
        week = getResources().getString(R.string.appointment_cycle_meeting_week);

        toolBarBack = toolbarBinding.toolbarBack;
        toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBarTitle = toolbarBinding.toolbarTitle;
        toolBarSave = toolbarBinding.toolbarSave;
        toolBarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("cycleMeeting", cycleMeeting);
                CycleMeetingActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        cycleMeetingListView = binding.cycleMeetingList;
        toolBarBack.setText(R.string.appointment_appointment);
        toolBarTitle.setText(R.string.regular_meeting);
        toolBarSave.setText(R.string.done);
    }


    private void setListView() {
        List<String> list = new ArrayList<>();
        // The options are ordered never, day, week, month, and checkId becomes the matching
        // position; a passed label equal to the week string gives checkId 2. If nothing matches,
        // checkId stays 0 and "never" is checked. cycleMeeting must not be null, since equals is
        // called on it.
        String[] names = new String[]{never, day, week, mouth};
        for (int i = 0; i < names.length; i++) {
            list.add(names[i]);
            if (cycleMeeting.equals(names[i])) {
                checkId = i;
            }
        }
        // Declared final so the click listener can refresh it; each redraw shows the check only on
        // the row at checkId.
        final CommonAdapter adapter = new CommonAdapter<String>(this, R.layout.public_cyclemeeting_list_item, list) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {
                helper.setVisible(R.id.cycle_meeting_checked, (position == checkId));
                helper.setText(R.id.cycle_meeting_list_item_show, list.get(position));
            }
        };
        cycleMeetingListView.setAdapter(adapter);
        cycleMeetingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkId = position;
                // The label is stored along with the index because Done returns the label.
                cycleMeeting = list.get(position);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
