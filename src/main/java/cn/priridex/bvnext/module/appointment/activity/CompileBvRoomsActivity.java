/*
 * Shows the rooms already invited to the meeting named by the meetingId extra in a vertical list,
 * and opens SelectBvRoomsActivity to add more. Both the invited list and the visibility of the
 * select-more button are requested from the presenter on every onResume and again after a
 * deletion. The presenter answers through showWebinarMeeting and getBVRoomsByConfNo. The adapter
 * holds the datas list, so results are copied into it in place before the adapter is told to
 * refresh.
 */
package cn.priridex.bvnext.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityCompilebvroomsBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.common.interfaces.DialogInfoClickListener;
import cn.priridex.bvnext.entity.BvRoomsByConfNo;
import cn.priridex.bvnext.entity.InviteBvroomsBean;
import cn.priridex.bvnext.module.appointment.activity.adapter.CompileBvroomsAdapter;
import cn.priridex.bvnext.module.appointment.presenter.CompileBvRoomsPresenter;
import cn.priridex.bvnext.module.appointment.presenter.CompileWebinarMeetingView;
import cn.priridex.bvnext.module.base.BaseActivity;

import com.prj.sdk.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class CompileBvRoomsActivity extends BaseActivity implements CompileWebinarMeetingView, DialogInfoClickListener {
    private ActivityCompilebvroomsBinding binding;

    RecyclerView recyclerView;
    TextView toolbar_back;
    TextView toolbar_title;
    TextView toolbar_save;
    private PublicToolbarBinding toolbarBinding;

    private CompileBvroomsAdapter adapter;

    /**
     * Created at field initialization with this activity as its view, so it is ready before
     * onCreate.
     */
    CompileBvRoomsPresenter presenter = new CompileBvRoomsPresenter(this);

    private String meetingID;
    /**
     * Backing list handed to the adapter. It is only cleared and refilled, never replaced, so the
     * adapter always sees the current contents.
     */
    List<InviteBvroomsBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCompilebvroomsBinding.inflate(getLayoutInflater());
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(binding.getRoot());
        initLogic();
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    protected void onResume() {
        // Because the refresh happens here rather than in onCreate, returning from
        // SelectBvRoomsActivity reloads both the invited list and the button state.
        super.onResume();
        refreshInvitedBvroomsList();
        refreshTopRIghtBtn();
    }

    private void refreshTopRIghtBtn() {
        // The reply to this request arrives in getBVRoomsByConfNo and decides whether the
        // select-more button is shown.
        presenter.getBVRoomsByConNo(meetingID, DateUtil.getTimeStamp());
    }

    private void refreshInvitedBvroomsList() {
        presenter.getInvitedBvRooms(meetingID, DateUtil.getTimeStamp());
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        recyclerView = binding.recyclerView;
        toolbar_back = toolbarBinding.toolbarBack;
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar_title = toolbarBinding.toolbarTitle;
        toolbar_save = toolbarBinding.toolbarSave;
        toolbar_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("meetingId", meetingID);
                intent.setClass(CompileBvRoomsActivity.this, SelectBvRoomsActivity.class);
                startActivity(intent);
            }
        });
        // meetingID is read after the save listener is attached; that listener reads the field
        // only when clicked, so it gets this value.
        Intent intent = getIntent();
        meetingID = intent.getStringExtra("meetingId");

        toolbar_back.setText("");
        toolbar_title.setText(R.string.appointment_compile_meeting);
        toolbar_save.setText(R.string.appointment_select_more);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CompileBvRoomsActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built once; later changes reach it through datas and
        // notifyDataSetChanged.
        adapter = new CompileBvroomsAdapter(this, datas, presenter, meetingID);
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void showWebinarMeeting(List<InviteBvroomsBean> list) {
        // A null or empty result still clears the list, so rows from an earlier load do not
        // linger.
        if (list != null && list.size() > 0) {
            datas.clear();
            datas.addAll(list);
        } else {
            datas.clear();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteWebinar() {
        // After a deletion both requests are sent again, so the invited list and the select-more
        // button reflect the new state.
        refreshInvitedBvroomsList();
        refreshTopRIghtBtn();
    }

    @Override
    public void getBVRoomsByConfNo(List<BvRoomsByConfNo> list) {
        // The select-more button shows only when the presenter returns at least one room for this
        // meeting.
        if (list != null && list.size() > 0) {
            toolbar_save.setVisibility(View.VISIBLE);
        } else {
            toolbar_save.setVisibility(View.GONE);
        }
    }

    @Override
    public void clickYes(int flag) {
        // Any confirmation from the dialog closes the screen, whatever the flag.
        finish();
    }
}
