/*
 * Lets the user pick one party-count entry for a meeting booking and returns it to the caller.
 * onCreate inflates the layout and runs initLogic, which wires the toolbar and list, restores the
 * earlier choice from the "position" extra, and shows the list passed in the intent or asks the
 * presenter to load it. The presenter delivers the list through showRoomsParties. Tapping a row or
 * the done button ends in returnChoice, while back finishes with no result. onDestroy cancels
 * OkHttp requests tagged with the presenter's class name.
 */
package cn.priridex.bvnext.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityAppointmentNumberPeopleBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.entity.AvailableRoomsBean;
import cn.priridex.bvnext.module.appointment.presenter.RoomsPartiesPresenter;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.view.adapter.CommonAdapter;
import cn.priridex.bvnext.module.view.adapter.ViewHolder;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议方数选择：列出各方数会议室是否空闲，选中的一项以 "方数(可用)" 的文字和它的位置返回
 */
public class AppointmentNumberPeopleActivity extends BaseActivity implements RoomsPartiesPresenter.RoomsPartiesView {
    private ActivityAppointmentNumberPeopleBinding binding;
    private PublicToolbarBinding toolbarBinding;

    ListView roomListView;
    TextView toolBarBack;
    TextView toolBarTitle;
    TextView toolBarSave;

    private final List<AvailableRoomsBean.NumPartiesBean> roomsParties = new ArrayList<>();
    private CommonAdapter<AvailableRoomsBean.NumPartiesBean> adapter;
    /**
     * Index into roomsParties of the checked row; it starts at 0, so the first row is checked
     * unless the caller passes a position.
     */
    private int checkId = 0;
    /**
     * Built with this activity as its view, so loaded results come back through showRoomsParties.
     */
    private RoomsPartiesPresenter presenter = new RoomsPartiesPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppointmentNumberPeopleBinding.inflate(getLayoutInflater());
        // The toolbar is an included view inside the root, so it must be bound after inflate and
        // before initLogic reads toolbarBinding.
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(binding.getRoot());
        initLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(RoomsPartiesPresenter.class.getName());
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initLogic() {
        super.initLogic();
        toolBarBack = toolbarBinding.toolbarBack;
        toolBarTitle = toolbarBinding.toolbarTitle;
        toolBarSave = toolbarBinding.toolbarSave;
        toolBarBack.setText(R.string.back);
        toolBarTitle.setText(R.string.number_of_meeting_rooms);
        toolBarSave.setText(R.string.done);
        toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnChoice();
            }
        });
        roomListView = binding.roomsPartiesList;
        adapter = new CommonAdapter<AvailableRoomsBean.NumPartiesBean>(this, R.layout.public_rooms_parties_list_item, roomsParties) {
            @Override
            protected void convert(ViewHolder helper, AvailableRoomsBean.NumPartiesBean item, int position) {
                // Only the row at checkId shows the check mark; each notifyDataSetChanged redraws
                // all rows against the current checkId.
                helper.setVisible(R.id.rooms_parties_image_checked, position == checkId);
                helper.setText(R.id.rooms_parties_show, label(item));
            }
        };
        roomListView.setAdapter(adapter);
        roomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap both selects the row and returns it at once, so the done button is not
                // needed for this path.
                checkId = position;
                adapter.notifyDataSetChanged();
                returnChoice();
            }
        });

        Intent intent = getIntent();
        String position = intent.getStringExtra("position");
        // isDigitsOnly rejects signs and other characters, so only a non-negative number is taken;
        // for example "2" checks the third row.
        if (!TextUtils.isEmpty(position) && TextUtils.isDigitsOnly(position)) {
            checkId = Integer.parseInt(position);
        }
        ArrayList<AvailableRoomsBean.NumPartiesBean> given =
                (ArrayList<AvailableRoomsBean.NumPartiesBean>) intent.getSerializableExtra("confPartiesandavailable");
        // A list passed by the caller avoids a request; a null or empty list falls back to loading
        // with the caller's startTime and durations.
        if (given != null && !given.isEmpty()) {
            showRoomsParties(given);
        } else {
            presenter.getAvailableRooms(intent.getStringExtra("startTime"), intent.getStringExtra("durations"), "0");
        }
    }

    private String label(AvailableRoomsBean.NumPartiesBean item) {
        // A row counts as free when num_counts is non-empty and not "0"; num_partis "10" with
        // num_counts "3" gives "10(" plus the available text plus ")".
        boolean free = !TextUtils.isEmpty(item.getNum_counts()) && !"0".equals(item.getNum_counts());
        return item.getNum_partis() + "(" + getResources().getString(free ? R.string.available : R.string.be_reserved) + ")";
    }

    private void returnChoice() {
        // With no loaded rows or an out-of-range index it closes without setResult, so the caller
        // gets RESULT_CANCELED.
        if (checkId < 0 || checkId >= roomsParties.size()) {
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("confParties", label(roomsParties.get(checkId)));
        // Sent back as a string in the same form read at startup, so the caller can pass it back
        // to restore the check mark.
        intent.putExtra("position", String.valueOf(checkId));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showRoomsParties(List<AvailableRoomsBean.NumPartiesBean> numParties) {
        roomsParties.clear();
        roomsParties.addAll(numParties);
        // A restored position beyond the new list is reset, for example position 5 with 3 rows
        // becomes 0.
        if (checkId >= roomsParties.size()) {
            checkId = 0;
        }
        adapter.notifyDataSetChanged();
    }
}
