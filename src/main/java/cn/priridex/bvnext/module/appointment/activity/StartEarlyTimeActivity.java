/*
 * Offers four fixed start-early choices as a single-choice list and returns the chosen label and
 * its position. The caller passes the previous position in earlyTimePosition, which places the
 * first check mark; tapping a row moves the mark, and the done button returns the label and
 * position as string extras.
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
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.view.adapter.CommonAdapter;
import cn.priridex.bvnext.module.view.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StartEarlyTimeActivity extends BaseActivity  {
    TextView toolBarBack, toolBarTitle, toolBarSave;
    ListView roomListView;

    private ActivityAppointmentNumberPeopleBinding binding;
    private PublicToolbarBinding toolbarBinding;
    private List<String> earlyTimeList = new ArrayList<>();

    private String earlyTime;
    // 选中的列表项位置
    private int checkId = 0;
    public  String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAppointmentNumberPeopleBinding.inflate(getLayoutInflater());
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(binding.getRoot());

        initLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initLogic() {
        super.initLogic();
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
                intent.putExtra("earlyTime", result);
                // The position is sent as a string; for example, the third row gives "2".
                intent.putExtra("earlyTimePosition", checkId+"");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        roomListView = binding.roomsPartiesList;
        toolBarBack.setText("");
        toolBarTitle.setText(R.string.appointment_earlytime);
        toolBarSave.setText(R.string.done);

        Intent incomingintent = getIntent();
        earlyTime = incomingintent.getStringExtra("earlyTime");
        String s = incomingintent.getStringExtra("earlyTimePosition");
        // The literal label "不提前" maps to position 0; any other value is parsed as the row index.
        if(s.equals("不提前")){
            checkId = 0;
        }else {
            checkId = Integer.valueOf(s);
        }
        setListView();
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    public void setListView(){

        // Clearing first keeps repeated calls from duplicating rows. The order of the four entries
        // fixes the positions 0 to 3 returned to the caller.
        earlyTimeList.clear();
        earlyTimeList.add(getResources().getString(R.string.advance_no));
        earlyTimeList.add(getResources().getString(R.string.advance_30));
        earlyTimeList.add(getResources().getString(R.string.advance_60));
        earlyTimeList.add(getResources().getString(R.string.advance_120));

        final CommonAdapter commonAdapter =  new CommonAdapter<String>(StartEarlyTimeActivity.this, R.layout.public_rooms_parties_list_item, earlyTimeList) {
            @Override
            protected void convert(ViewHolder holder, String t, int position) {
                // The check mark is visible only on the row at checkId.
                holder.setVisible(R.id.rooms_parties_image_checked, position == checkId);
                String s = earlyTimeList.get(position);
                holder.setText(R.id.rooms_parties_show, s);
                // result is set on every bind, so pressing done without tapping a row still
                // returns the label at the starting position.
                result = earlyTimeList.get(checkId);
            }
        };
        roomListView.setAdapter(commonAdapter);
        roomListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the new position, then refreshes the list so the check mark moves to it.
                checkId = position;
                result = earlyTimeList.get(checkId);
                commonAdapter.notifyDataSetChanged();
            }
        });

    }
}
