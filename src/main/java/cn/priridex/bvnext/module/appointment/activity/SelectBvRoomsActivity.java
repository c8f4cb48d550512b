/*
 * Loads a meeting's rooms in two steps, then sends the checked rows to the presenter as an
 * invitation. byRoomsByConfNum stores the first list, clears the shared rows and calls
 * getInvitedBvRooms. showWebinarMeeting marks the rooms it receives as checked and appends both
 * lists to the shared rows. The save button turns the checked rows into a JSON array. Confirming
 * either dialog closes the screen.
 */
package cn.priridex.bvnext.module.appointment.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivitySelectwebinarmeetingBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.common.constant.PririDexConstants;
import cn.priridex.bvnext.common.interfaces.DialogInfoClickListener;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.entity.BvRoomsByConfNo;
import cn.priridex.bvnext.module.appointment.activity.adapter.SelectBvRoomsAdapter;
import cn.priridex.bvnext.module.appointment.presenter.SelectWebinarMeetingPresenter;
import cn.priridex.bvnext.module.appointment.presenter.SelectWebinarMeetingView;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;

import com.prj.sdk.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lets the user choose rooms to invite to a meeting. The rows live in the static list
 * PririDexConstants.datas, which the adapter reads directly.
 */
public class SelectBvRoomsActivity extends BaseActivity implements SelectWebinarMeetingView, DialogInfoClickListener {


    private ActivitySelectwebinarmeetingBinding binding;
    private PublicToolbarBinding toolbarBinding;
    SelectWebinarMeetingPresenter presenter = new SelectWebinarMeetingPresenter(this);
    RecyclerView recyclerView;
    private SelectBvRoomsAdapter adapter;
    TextView toolbar_back, toolbar_title, toolbar_save;
    private List<BvRoomsByConfNo> bvRoomsByConfNoList = new ArrayList<>();
    private String meetingID;
    int num;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySelectwebinarmeetingBinding.inflate(getLayoutInflater());
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(binding.getRoot());

        initLogic();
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
                splideJsonArray();
            }
        });

        // The same meetingId is passed to every presenter call on this screen.
        meetingID = getIntent().getStringExtra("meetingId");
        toolbar_back.setText("");
        toolbar_title.setText(R.string.appointment_select_meeting);
        presenter.getBVRoomsByConNo(meetingID, DateUtil.getTimeStamp());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given the static list itself, so later clear and addAll calls on that
        // list appear after notifyDataSetChanged without a new adapter.
        adapter = new SelectBvRoomsAdapter(this, PririDexConstants.datas);
        recyclerView.setAdapter(adapter);
    }


    /**
     * 将选中的会议室信息转换为JSON数组并传给服务器
     */
    private void splideJsonArray() {
        JSONArray InviteBvRoom = new JSONArray();
        try {
            // num is reset on every save. It counts the left-checked rows and is reused later in
            // the success dialog text.
            num = 0;
            for (int i = 0; i < PririDexConstants.datas.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                // Only left-checked rows are sent. A right check gives autoCall 0 and no right
                // check gives 1; for example, a row checked only on the left becomes {"code": its
                // registration code, "autoCall": 1}.
                if (PririDexConstants.datas.get(i).isCheckedLeft()) {
                    num++;
                    if (PririDexConstants.datas.get(i).isCheckedRight()) {
                        jsonObject.put("code", PririDexConstants.datas.get(i).getRegistrationCode());
                        jsonObject.put("autoCall", 0);
                    } else {
                        jsonObject.put("code", PririDexConstants.datas.get(i).getRegistrationCode());
                        jsonObject.put("autoCall", 1);
                    }
                    InviteBvRoom.put(jsonObject);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // With nothing selected, a toast is shown and no request is made.
        if (num == 0) {
            ToastUtil.show(R.string.appointment_please_select_meeting);
            return;
        }
        String InviteBvRoomsList = InviteBvRoom.toString();
        if (!TextUtils.isEmpty(InviteBvRoomsList)) {
            presenter.inviteBvRooms(meetingID, InviteBvRoomsList, DateUtil.getTimeStamp());
        }
    }

    @Override
    public void showWebinarMeeting(List<BvRoomsByConfNo> bvRoomsByConfNoList) {

        // Every room in this list is marked checked before it is added.
        bvRoomsByConfNoList.forEach(beans -> beans.setCheckedLeft(true));
        // The rows from the first list go in first, followed by the rooms passed in here.
        PririDexConstants.datas.addAll(this.bvRoomsByConfNoList);
        PririDexConstants.datas.addAll(bvRoomsByConfNoList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void byRoomsByConfNum(List<BvRoomsByConfNo> bvRoomsByConfNos) {
        // Both lists are emptied before the new one is stored, so repeated loads do not pile up
        // rows.
        bvRoomsByConfNoList.clear();
        PririDexConstants.datas.clear();
        this.bvRoomsByConfNoList = bvRoomsByConfNos;
        presenter.getInvitedBvRooms(meetingID, DateUtil.getTimeStamp());
    }

    @Override
    public void showSuccessDialog() {
        // The message counts num, the number of rooms sent in the last save.
        DialogUtil.showAppointmentSuccessDialog(this, getResources().getString(R.string.appointment_invite_bvrooms_appointment_success), num + getResources().getString(R.string.appointment_invite_bvrooms_numbers), 1, this);
    }

    @Override
    public void showFailDialog() {
        DialogUtil.showAppointmentFailDialog(this, getResources().getString(R.string.appointment_reserved_meeting), 101, this);
    }



    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    public void clickYes(int type) {

        // Finishes for every type, so both the success dialog (type 1) and the fail dialog (type
        // 101) close the screen.
        this.finish();
    }
}
